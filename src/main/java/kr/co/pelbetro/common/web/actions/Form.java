/*
 * Prepares an input form. It only parses the request into a ParaBean, exposes it as paraBean and
 * returns the command's success key, with no data access.
 */
package kr.co.pelbetro.common.web.actions;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kr.co.pelbetro.common.web.bean.ParaBean;

public class Form implements Action {

	public Form() {
		super();
	}

	public String perform(HttpServlet originator, HttpServletRequest request, HttpServletResponse response)
				throws IOException, ServletException {

		String returnStr = null;
		ParaBean para = null;
		ArrayList errors = new ArrayList();

		try {
			para = new ParaBean();
			para.getParameter(request, para);
			request.setAttribute("paraBean", para);
			returnStr = new StringBuffer().append(para.getCommand()).append(".success").toString();
		} catch (Exception e) {
			errors.add(e.getMessage());
			request.setAttribute("exception", e);
			// If parsing throws, paraBean is never set, only exception and errors, so the error
			// page cannot count on it.
			returnStr = "form.error";
		}
		// Always set, and empty on success, so the form page can test it without a null check.
		request.setAttribute("errors", errors);
		return returnStr;
	}
}
