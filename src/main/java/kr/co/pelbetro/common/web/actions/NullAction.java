/*
 * Fallback for a blank or unrecognised command: it records the raw command parameter and forwards
 * to the fixed command.nullaction key.
 */
package kr.co.pelbetro.common.web.actions;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class NullAction implements Action {

	public NullAction() {
		super();
	}

	public String perform(HttpServlet originator, HttpServletRequest request, HttpServletResponse response)
				throws IOException, ServletException {
		// Reads the parameter directly rather than through ParaBean, so the value may be null;
		// unlike the other actions it sets no errors attribute.
		request.setAttribute("command", request.getParameter("command"));
		return "command.nullaction";
	}
}
