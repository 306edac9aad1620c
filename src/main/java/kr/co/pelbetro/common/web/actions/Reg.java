/*
 * Inserts a record from an object already stored under the bean request attribute; this action
 * does not build that object. It needs a raw command parameter, passes it with the bean to
 * DataMgr.insertData, and forwards using the ParaBean command's success key.
 */
package kr.co.pelbetro.common.web.actions;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kr.co.pelbetro.common.web.bean.ParaBean;
import kr.co.pelbetro.common.web.dao.DataMgr;

public class Reg implements Action {

	public Reg() {
		super();
	}

	public String perform(HttpServlet originator, HttpServletRequest request, HttpServletResponse response)
				throws IOException, ServletException {

		String returnStr = null;
		ArrayList errors = new ArrayList();
		Object bean = null;
		ParaBean para = null;

		try {
			para = new ParaBean();
			para.getParameter(request, para);

			// getAttribute returns null when nothing was stored, and that null is passed on to
			// insertData unchanged.
			bean = request.getAttribute("bean");

			// insertData gets the raw parameter, not ParaBean's command. A missing parameter
			// throws here, so the catch turns it into regconfirm.error with the message in errors.
			String command = request.getParameter("command");
			if (command == null) {
				throw new Exception("command 정보가 없습니다.");
			}

			String dummy = (String) request.getAttribute("dummy");

			DataMgr mgr = new DataMgr();
			mgr.insertData(bean, command);

			request.setAttribute("paraBean", para);
			request.setAttribute("dummy", dummy);
			returnStr = new StringBuffer().append(para.getCommand()).append(".success").toString();

		} catch (Exception e) {
			errors.add(e.getMessage());
			request.setAttribute("exception", e);
			returnStr = "regconfirm.error";
		}
		request.setAttribute("errors", errors);
		return returnStr;
	}
}
