/*
 * Fetches one full record by command, key and mode, the same getFull lookup that View and UpForm
 * use. It exposes the record as bean and the parameters as paraBean for the mail page.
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

public class Mail implements Action {

	public Mail() {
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

			Object bean = null;
			DataMgr mgr = new DataMgr();
			// The three arguments all come from the ParaBean, so they depend only on the request
			// parameters it parsed.
			bean = mgr.getFull(para.getCommand(), para.getPmKey(), para.getPgMode());

			request.setAttribute("bean", bean);
			request.setAttribute("paraBean", para);
			returnStr = new StringBuffer().append(para.getCommand()).append(".success").toString();

		} catch (Exception e) {
			errors.add(e.getMessage());
			request.setAttribute("exception", e);
			// The failure key is always mail.error, while the success key changes with the
			// command; both need entries wherever these keys are resolved.
			returnStr = "mail.error";
		}
		request.setAttribute("errors", errors);
		return returnStr;
	}
}
