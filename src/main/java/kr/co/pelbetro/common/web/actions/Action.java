/*
 * Defines the single entry point every command handler implements; the caller runs perform and
 * uses the returned string as the key of the page to forward to.
 */
package kr.co.pelbetro.common.web.actions;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface Action {

	/**
	 * Handles the request and returns the key of the forward target.
	 */
	public String perform(HttpServlet servlet, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException;
}
