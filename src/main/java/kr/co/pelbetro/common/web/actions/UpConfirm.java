/*
 * Applies an update by handing the object stored under the bean request attribute, and the parsed
 * ParaBean, to DataMgr.update. It then forwards to the command's success key or to
 * upconfirm.error.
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

public class UpConfirm implements Action {

	public UpConfirm() {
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

			// The bean comes from an earlier step in the same request; this action never creates
			// it, so whatever was stored is passed on as is, and may be null.
			bean = request.getAttribute("bean");

			DataMgr mgr = new DataMgr();
			mgr.update(bean, para);

			// Set only after update returns, so on failure the error page gets exception and
			// errors but no paraBean.
			request.setAttribute("paraBean", para);
			returnStr = new StringBuffer().append(para.getCommand()).append(".success").toString();

		} catch (Exception e) {
			errors.add(e.getMessage());
			request.setAttribute("exception", e);
			returnStr = "upconfirm.error";
		}
		request.setAttribute("errors", errors);
		return returnStr;
	}
}
