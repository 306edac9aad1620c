/*
 * Tests ParaBean's request parsing and the sort, list and page link strings it builds.
 * getParameter copies the command, key, paging, search and sort fields from the request. Sort
 * values are checked before they can reach the order-by clause. When no pmKey is sent, command and
 * key come from a ParaBean stored in the paraBean attribute.
 */
package kr.co.pelbetro.common.web.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class ParaBeanTest {

	private ParaBean read(MockHttpServletRequest req) {
		ParaBean para = new ParaBean();
		para.getParameter(req, para);
		return para;
	}

	@Test
	public void readsParametersAndChecksSort() {
		MockHttpServletRequest req = new MockHttpServletRequest();
		req.addParameter("command", "user.search");
		req.addParameter("pmKey", "7");
		req.addParameter("pageNo", "3");
		req.addParameter("keyword", "kim");
		req.addParameter("s_month", "4");
		req.addParameter("sortField", "reg_date");
		req.addParameter("sortOrder", "ASC");
		ParaBean para = read(req);
		assertEquals("user.search", para.getCommand());
		assertEquals("7", para.getPmKey());
		assertEquals(3, para.getPageNo());
		assertEquals("kim", para.getKeyword());
		// A one-digit month is zero-padded to two digits in its string form.
		assertEquals("04", para.getS_monthStr());
		assertTrue(para.isSearchMode());
		assertEquals(" order by reg_date ASC", para.getStrOrderBy());

		req = new MockHttpServletRequest();
		// A sort field with other characters is cleared and an unknown order falls back to desc,
		// so no order-by clause is built.
		req.addParameter("sortField", "name;drop table user");
		req.addParameter("sortOrder", "sideways");
		para = read(req);
		assertEquals("", para.getSortField());
		assertEquals("desc", para.getSortOrder());
		assertEquals("", para.getStrOrderBy());
	}

	@Test
	public void missingKeyTakesRequestParaBean() {
		MockHttpServletRequest req = new MockHttpServletRequest();
		ParaBean old = new ParaBean();
		old.setCommand("p_log.view");
		old.setPmKey("9");
		req.setAttribute("paraBean", old);
		ParaBean para = read(req);
		assertEquals("p_log.view", para.getCommand());
		assertEquals("9", para.getPmKey());
	}

	@Test
	public void sortAndPageLinks() {
		ParaBean para = new ParaBean();
		para.setSortInfo("id", "asc");
		// The current field, sorted asc, flips to desc; another field starts at desc; the page
		// size 20 is always appended.
		assertEquals("list?x=1&sortField=id&sortOrder=desc&maxList=20", para.getStrSortLink("list?x=1", "id"));
		assertEquals("list?x=1&sortField=user_name&sortOrder=desc&maxList=20", para.getStrSortLink("list?x=1", "user_name"));
		assertEquals("l?&sortField=id&sortOrder=asc&maxList=20&pageNo=1", para.getStrListLink("l?"));

		// At 20 rows a page, 130 rows round up to seven pages; the first bar shows pages 1 to 5, a
		// next arrow to page 6 and a last arrow to page 7.
		para.setRowCount(130); // 7쪽
		String links = para.getStrPageLink("l?");
		assertTrue(links.startsWith("[ <span class=txt1> 1 </span> ]<a href=l?&pageNo=2&sortField=id"));
		assertTrue(links.contains(">[ <span class=txt> 5 </span> ]</a>"));
		assertTrue(links.contains("&pageNo=6&sortField=id&sortOrder=asc&maxList=20><img src=image/list_icon/img/page_next.gif"));
		assertTrue(links.endsWith("&pageNo=7&sortField=id&sortOrder=asc&maxList=20><img src=image/list_icon/img/page_last.gif border=0 hspace=5></a>"));

		// On the last page the bar shows first and previous arrows, a link to page 6, and page 7
		// as plain text with class txt1.
		para.setPageNo(7);
		links = para.getStrPageLink("l?");
		assertTrue(links.startsWith("<a href=l?&pageNo=1&sortField=id&sortOrder=asc&maxList=20><img src=image/list_icon/img/page_first.gif"));
		assertTrue(links.contains("&pageNo=5&sortField=id&sortOrder=asc&maxList=20><img src=image/list_icon/img/page_prev.gif"));
		assertTrue(links.endsWith("<a href=l?&pageNo=6&sortField=id&sortOrder=asc&maxList=20>[ <span class=txt> 6 </span> ]</a>[ <span class=txt1> 7 </span> ]"));
	}
}
