/*
 * Servlet front end: GET and POST both go to process. process sets the request's parameter map as
 * the bean attribute unless a bean is already there. It lets the Action chosen by the command
 * parameter handle the request, stores the returned key and forwards to result.jsp under the base
 * path from CONST.
 */
package kr.co.pelbetro.common.web;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kr.co.pelbetro.common.web.actions.Action;
import kr.co.pelbetro.common.web.actions.ActionFactory;

/**
 * command 파라미터로 Action을 골라 실행하고, 돌려받은 key로 화면에 넘긴다.
 */
public class Controller extends HttpServlet {

	/**
	 * Supplies the base folder put in front of result.jsp; ControllerTest expects the forward to
	 * go to /manage/result.jsp.
	 */
	WEBCONSTANT CONST = new WEBCONSTANT();

	protected void doGet(HttpServletRequest request, HttpServletResponse response)
				throws ServletException, IOException {
		process(request, response);
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response)
				throws ServletException, IOException {
		process(request, response);
	}

	private void process(HttpServletRequest request, HttpServletResponse response)
				throws ServletException, IOException {
		// 저장할 bean이 없으면 넘어온 입력값을 bean으로 넘긴다.
		if (request.getAttribute("bean") == null) {
			request.setAttribute("bean", request.getParameterMap());
		}

		Action action = ActionFactory.getInstance().getAction(request.getParameter("command"));
		String key = action.perform(this, request, response);

		request.setAttribute("key", key);
		request.getRequestDispatcher("/" + CONST.getENV_COM_BASE() + "result.jsp").forward(request, response);
	}
}
