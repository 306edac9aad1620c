/*
 * Loads a list of records for the parsed parameters through DataMgr.getList. The returned array is
 * exposed as list, next to paraBean, for the command's success page.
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

public class List implements Action {

	public List() {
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
			Object[] list = null;

			DataMgr mgr = new DataMgr();
			// The whole ParaBean is passed in, so the fields it parsed from the request decide
			// what getList returns.
			list = mgr.getList(para);

			// list and paraBean are set only after getList returns, so a failed query leaves
			// neither attribute on the request.
			request.setAttribute("list", list);
			request.setAttribute("paraBean", para);
			returnStr = new StringBuffer().append(para.getCommand()).append(".success").toString();

		} catch (Exception e) {
			request.setAttribute("exception", e);
			errors.add(e.getMessage());
			returnStr = "list.error";
		}
		// Always set after either path, so the error and success pages both find an errors list.
		request.setAttribute("errors", errors);
		return returnStr;
	}
}
