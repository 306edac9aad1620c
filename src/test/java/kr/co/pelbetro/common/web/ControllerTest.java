/*
 * Drives the Controller servlet with mock POST requests and checks the key it stores and that it
 * always forwards to /manage/result.jsp. Allowed command pairs return the command plus .success
 * with an empty errors list. A refused pair returns its action part plus .error. A missing or
 * unknown command returns command.nullaction.
 */
package kr.co.pelbetro.common.web;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import kr.co.pelbetro.common.web.bean.ParaBean;
import kr.co.pelbetro.common.web.dao.DataMgr;

public class ControllerTest {

	private MockHttpServletRequest request;

	// command를 컨트롤러에 보내고 화면에 넘긴 key를 돌려준다.
	private String run(String command) throws Exception {
		request = new MockHttpServletRequest("POST", "/manage/controller");
		if (command != null)
			request.addParameter("command", command);
		request.addParameter("pmKey", "1");
		MockHttpServletResponse response = new MockHttpServletResponse();
		new Controller().service(request, response);
		assertEquals("/manage/result.jsp", response.getForwardedUrl());
		// Reads the key that process stores on the request before it forwards.
		return (String) request.getAttribute("key");
	}

	private void assertSuccess(String command) throws Exception {
		assertEquals(command + ".success", run(command));
		// An empty errors list is what marks a clean run, beside the .success key.
		assertEquals(new ArrayList(), request.getAttribute("errors"));
	}

	@Test
	public void list() throws Exception {
		assertSuccess("p_log.list");
	}

	@Test
	public void form() throws Exception {
		assertSuccess("p_log.form");
	}

	@Test
	public void register() throws Exception {
		assertSuccess("p_hist.regconfirm");
	}

	@Test
	public void view() throws Exception {
		assertSuccess("p_log.view");
	}

	@Test
	public void delete() throws Exception {
		assertSuccess("p_hist.delete");
		ParaBean para = new ParaBean();
		para.setCommand("p_hist.delete");
		new DataMgr().delete(para);
	}

	@Test
	public void updateForm() throws Exception {
		assertSuccess("user.upform");
	}

	@Test
	public void update() throws Exception {
		assertSuccess("user.upconfirm");
	}

	@Test
	public void search() throws Exception {
		assertSuccess("user.search");
	}

	@Test
	public void mail() throws Exception {
		assertSuccess("p_log.mail");
	}

	@Test
	public void commandNotAllowed() throws Exception {
		// The errors list holds one message naming the refused command.
		assertEquals("list.error", run("foo.list"));
		assertEquals(Arrays.asList("명령오류: (foo.list)"), request.getAttribute("errors"));
		// user.regconfirm is refused while p_hist.regconfirm succeeds, so which actions are
		// allowed depends on the prefix.
		assertEquals("regconfirm.error", run("user.regconfirm"));
	}

	@Test
	public void noCommand() throws Exception {
		assertEquals("command.nullaction", run(null));
		// An unknown action under a known prefix gives the same key as no command at all.
		assertEquals("command.nullaction", run("p_log.unknown"));
	}
}
