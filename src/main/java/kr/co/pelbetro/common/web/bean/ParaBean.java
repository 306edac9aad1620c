/*
 * Holds one web request's list and search state: the command, keys, search fields, date range,
 * sorting and paging. getParameter copies request parameters onto a bean, and falls back to a
 * "paraBean" request attribute when no pmKey was sent. The bean then builds SQL order-by text,
 * list and sort query strings, and HTML paging links. getStrPageLink needs rowCount, maxList,
 * maxPage and pageNo to be set first. Two-digit padded date strings come from the integer year,
 * month and day fields.
 */
package kr.co.pelbetro.common.web.bean;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import kr.co.pelbetro.common.util.StrUtil;
import kr.co.pelbetro.common.web.WEBCONSTANT;

public class ParaBean {
	/**
	 * Each bean makes its own WEBCONSTANT, and the field initialisers below read from it, so it
	 * must stay declared first.
	 */
	WEBCONSTANT CONST = new WEBCONSTANT();
	
	/**
	 * Prefix put directly before the page_first/prev/next/last image file names in getStrPageLink.
	 */
	private String imgPath = CONST.getENV_PAGEMOVE_IMG();

	// 현재 command
	private String command = "";
	private boolean searchMode = false;
	private String pmKey = "";
	private int type = 0;
	private int viewType = 0;

	private String field = "";
	private String keyword = "";
	private ArrayList aryField = new ArrayList();
	private ArrayList aryKeyword = new ArrayList();
	private ArrayList aryOp = new ArrayList();

	// search date
	private String from = "";
	private String to = "";
	private int pageCount = 0;
	// paging 부분
	private int pageNo = 1;
	/**
	 * Total number of matching rows; it must be set before getStrPageLink, because the page count
	 * comes from it.
	 */
	private int rowCount = 0;
	private String sortField;
	private String sortOrder;
	private int maxList;
	/**
	 * Number of page links shown in one block of the pager.
	 */
	private int maxPage;
	private String pgMode = "";
	private int pgType;
	private String addVar1 = "";
	private String addVar2 = "";
	
	private int sYear;
	private int sMonth;
	private int sDay;
	private int eYear;
	private int eMonth;
	private int eDay;
	
	/**
	 * Left null unless setCheckedCat is called; nothing in this class fills it.
	 */
	private int[] checkedCat;
	
	// 자식키
	private String pmKey2 = "";


	/**
	 * Repeats the field defaults. sortOrder starts as the descending constant, and maxPage and
	 * maxList come from the board settings in WEBCONSTANT.
	 */
	public ParaBean() {
		// 기본값 setting
		type = 0;
		viewType = 0;
		field = "";
		keyword = "";
		aryField = new ArrayList();
		aryKeyword = new ArrayList();
		aryOp = new ArrayList();

		// search date
		from = "";
		to = "";
		pageCount = 0;
		// paging 부분
		pageNo = 1;
		rowCount = 0;
		sortOrder = CONST.getT_SORT_DESC();
		sortField = "";
		maxPage = CONST.getENV_BOARD_MAXPAGE();
		maxList = CONST.getENV_BOARD_MAXLIST();
		pgMode = "";
		addVar1 = "";
		addVar2 = "";
	}

	/**
	 * getSession(true) creates a session when none exists, so a new visitor gets null back rather
	 * than an exception.
	 */
	public Object checkSession(HttpServletRequest req, String s_id) {
		Object result = null;
		HttpSession session = req.getSession(true);
		result = session.getAttribute(s_id);

		return result;
	}

	/**
	 * Writes into the passed bean, not into this one. A parameter that is absent leaves the field
	 * unchanged. Numeric parameters are also skipped when empty, but any other non-number makes
	 * Integer.parseInt throw NumberFormatException, and the fields after it stay unread.
	 */
	public void getParameter(HttpServletRequest req, ParaBean para) {
		String tmp = null;

		tmp = req.getParameter("command");
		if (tmp != null)
			para.setCommand(tmp);

		tmp = req.getParameter("pmKey");
		if (tmp != null)
			para.setPmKey(tmp);
		
		tmp = req.getParameter("pmKey_2");
		if (tmp != null)
			para.setPmKey_2(tmp);

		tmp = req.getParameter("pgMode");
		if (tmp != null)
			para.setPgMode(tmp);

		tmp = req.getParameter("pgType");
		if (tmp != null && !tmp.equals(""))
			para.setPgType(Integer.parseInt(tmp));

		tmp = req.getParameter("type");
		if (tmp != null && !tmp.equals(""))
			para.setType(Integer.parseInt(tmp));
		
		tmp = req.getParameter("pageNo");
		if (tmp != null && !tmp.equals(""))
			para.setPageNo(Integer.parseInt(tmp));

		tmp = req.getParameter("sortField");
		// Only names made of letters, digits, '_' or '.' (or an empty name) are stored, so other
		// text cannot reach the order-by clause built later.
		if (tmp != null && isSortField(tmp))
			para.setSortField(tmp);

		tmp = req.getParameter("sortOrder");
		if (tmp != null && isSortOrder(tmp))
			para.setSortOrder(tmp);

		tmp = req.getParameter("maxList");
		if (tmp != null && !tmp.equals(""))
			para.setMaxList(Integer.parseInt(tmp));

		tmp = req.getParameter("keyword");
		if (tmp != null)
			para.setKeyword(tmp);

		tmp = req.getParameter("field");
		if (tmp != null)
			para.setField(tmp);

		tmp = req.getParameter("searchMode");
		// Any value other than exactly "true" leaves searchMode as it was; it never turns the flag
		// off.
		if (tmp != null && tmp.equals("true"))
			para.setSearchMode(true);

		tmp = req.getParameter("from");
		if (tmp != null)
			para.setFrom(tmp);

		tmp = req.getParameter("to");
		if (tmp != null)
			para.setTo(tmp);

		tmp = req.getParameter("addVar1");
		if (tmp != null)
			para.setAddVar1(tmp);

		tmp = req.getParameter("addVar2");
		if (tmp != null)
			para.setAddVar2(tmp);
		
		tmp = req.getParameter("s_year");
		if (tmp != null && !tmp.equals(""))
			para.setS_year(Integer.parseInt(tmp));
		
		tmp = req.getParameter("s_month");
		if (tmp != null && !tmp.equals(""))
			para.setS_month(Integer.parseInt(tmp));
		
		tmp = req.getParameter("s_day");
		if (tmp != null && !tmp.equals(""))
			para.setS_day(Integer.parseInt(tmp));
		
		tmp = req.getParameter("e_year");
		if (tmp != null && !tmp.equals(""))
			para.setE_year(Integer.parseInt(tmp));
		
		tmp = req.getParameter("e_month");
		if (tmp != null && !tmp.equals(""))
			para.setE_month(Integer.parseInt(tmp));
		
		tmp = req.getParameter("e_day");
		if (tmp != null && !tmp.equals(""))
			para.setE_day(Integer.parseInt(tmp));

		// pmkey가 없을경우 paraBean이 request에 있으면 이값들을 복사해서 사용한다.
		if (para.getPmKey().equals("")) {
			ParaBean tmp2 = (ParaBean) req.getAttribute("paraBean");

			if (tmp2 != null && !tmp2.getPmKey().equals("")) {
				para.command = tmp2.command;
				para.pmKey = tmp2.pmKey;
				para.pgType = tmp2.pgType;

				para.type = tmp2.type;

				para.pgMode = tmp2.pgMode;
				para.pageNo = tmp2.pageNo;
				para.sortField = tmp2.sortField;
				para.sortOrder = tmp2.sortOrder;

				para.searchMode = tmp2.searchMode;
				para.from = tmp2.from;
				para.to = tmp2.to;
				
				para.sYear = tmp2.sYear;
				para.sMonth = tmp2.sMonth;
				para.sDay = tmp2.sDay;
				
				para.eYear = tmp2.eYear;
				para.eMonth = tmp2.eMonth;
				para.eDay = tmp2.eDay;
			}
		}
	}

	/**
	 * Returns an empty string unless both sort values are non-empty and pass the same checks as
	 * getParameter. This repeats the check for values set through setSortField or setSortOrder.
	 */
	public String getStrOrderBy() {
		String field = sortField;
		String order = sortOrder;

		String orderby = "";
		if (field != null && order != null && !field.equals("") && !order.equals("")
				&& isSortField(field) && isSortOrder(order)) {
			orderby = new StringBuffer().append(" order by ").append(field).append(" ").append(order).toString();
		}
		return orderby;
	}

	private boolean isSortField(String value) {
		// Accepts the empty string too, so getParameter can store an empty field to clear the
		// sort.
		return value.equals("") || value.matches("[A-Za-z0-9_.]+");
	}

	private boolean isSortOrder(String value) {
		// Comparison ignores case, so "asc" and "ASC" both pass when the constant is either form.
		return value.equals("") || value.equalsIgnoreCase(CONST.getT_SORT_ASC())
				|| value.equalsIgnoreCase(CONST.getT_SORT_DESC());
	}

	/**
	 * Changes both values only when both are non-empty, so a half-specified sort never replaces
	 * the current one.
	 */
	public void setSortInfo(String sortField, String sortOrder) {
		if (sortField != null && !sortField.equals("") && sortOrder != null && !sortOrder.equals("")) {
			this.sortField = sortField;
			this.sortOrder = sortOrder;
		}
	}

	/**
	 * The url is expected to already contain a query string, since every added parameter starts
	 * with '&'.
	 */
	public String getStrListLink(String url) {
		String sortLink = new StringBuffer().append("&sortField=").append(sortField).append("&sortOrder=").append(sortOrder).append("&maxList=").append(maxList).toString();
		String listLink = new StringBuffer().append(url).append(sortLink).append("&pageNo=").append(pageNo).toString();
		return listLink;
	}

	/**
	 * Clicking the current sort column flips ASC to DESC and anything else to ASC. A different
	 * column always starts descending.
	 */
	public String getStrSortLink(String url, String sortField) {
		String order = "";
		if (this.sortField.equals(sortField)) {
			if (sortOrder.equals(CONST.getT_SORT_ASC()))
				order = CONST.getT_SORT_DESC();
			else
				order = CONST.getT_SORT_ASC();
		} else {
			order = CONST.getT_SORT_DESC();
		}
		String sortLink = new StringBuffer().append(url).append("&sortField=").append(sortField).append("&sortOrder=").append(order).append("&maxList=").append(maxList).toString();
		return sortLink;
	}

	/**
	 * Example: rowCount=45 and maxList=10 give 4 full pages plus a remainder, so totalpage=5. With
	 * pageNo=12 and maxPage=10, startpage=11 and endpage=20, and endpage is then cut to 5. The
	 * first/prev links appear because 12>10, with prev pointing to page 10.
	 */
	public  String getStrPageLink(String url) {

		// Integer division rounds down, and the following check adds one page for a partial last
		// page.
		int totalpage = rowCount / maxList;
		if ((totalpage * maxList) != rowCount)
			totalpage++;

		int startpage = (pageNo - 1) / maxPage * maxPage + 1;
		// Last page number of the block that starts at startpage. For example, startpage=11 with
		// maxPage=10 gives 20.
		int endpage = ((startpage - 1) + maxPage) / maxPage * maxPage;
		String sort = new StringBuffer().append("&sortField=").append(sortField).append("&sortOrder=").append(sortOrder).append("&maxList=").append(maxList).toString();
		String pagecut = "";

		int curpage = 1;

		if (totalpage <= endpage)
			endpage = totalpage;

		// Pages 1..maxPage make up the first block, which has no earlier block to jump back to.
		if (pageNo > maxPage) {
			pagecut =new StringBuffer().append(pagecut).append( "<a href=").append(url).append("&pageNo=").append(1).append(sort).append("><img src=").append(imgPath).append("page_first.gif border=0 hspace=5></a>").toString();
			curpage = startpage - 1;
			pagecut =new StringBuffer().append(pagecut).append( "<a href=").append(url).append("&pageNo=").append(curpage).append(sort).append("><img src=").append(imgPath).append("page_prev.gif border=0 hspace=5></a>").toString();
		}

		for (curpage = startpage; curpage <= endpage; curpage++) {
			// The current page is shown as plain marked-up text with no link.
			if (curpage == this.pageNo)
				pagecut = new StringBuffer().append(pagecut).append("[ <span class=txt1> ").append(curpage).append(" </span> ]").toString();
			else
				pagecut = new StringBuffer().append(pagecut).append( "<a href=").append(url).append("&pageNo=").append(curpage).append(sort).append(">[ <span class=txt> ").append(curpage).append(" </span> ]</a>").toString();
		}

		// Next jumps to the first page of the following block, and last jumps to totalpage.
		if (totalpage > endpage) {
			curpage = endpage + 1;
			pagecut =new StringBuffer().append(pagecut).append( "<a href=").append(url).append("&pageNo=").append(curpage).append(sort).append("><img src=").append(imgPath).append("page_next.gif border=0 hspace=5></a>").toString();
			pagecut =new StringBuffer().append(pagecut).append( "<a href=").append(url).append("&pageNo=").append(totalpage).append(sort).append("><img src=").append(imgPath).append("page_last.gif border=0 hspace=5></a>").toString();
		}
		return pagecut;
	}

	public String getField() {
		return field;
	}

	public String getKeyword() {
		// Search text passes through StrUtil.korEnc; use getKeywordNotEnc for the stored value
		// unchanged.
		return StrUtil.korEnc(keyword); // 검색어때문에 StrUtil 사용함
	}
	
	public String getKeywordNotEnc() {
		return keyword;
	}

	public int getMaxList() {
		return maxList;
	}

	public int getMaxPage() {
		return maxPage;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getPageNo() {
		return pageNo;
	}

	public int getRowCount() {
		return rowCount;
	}

	public String getSortField() {
		return sortField;
	}

	public String getSortOrder() {
		return sortOrder;
	}

	public void setField(String field) {
		this.field = field;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setMaxList(int maxList) {
		this.maxList = maxList;
	}

	public void setMaxPage(int maxPage) {
		this.maxPage = maxPage;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public void setSortField(String sortField) {
		this.sortField = sortField;
	}

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}

	/**
	 *         getter, setter
	 */

	public String getPmKey() {
		return pmKey;
	}

	public void setPmKey(String pmKey) {
		this.pmKey = pmKey;
	}

	public String getFrom() {
		// Cuts the value at its first '.' and stores the trimmed value back into the field, so
		// "10:15:00.0" becomes "10:15:00" from then on. getTo does the same.
		if (from.endsWith(".0")) {
			int idx = from.indexOf(".");
			from = from.substring(0, idx);
		}

		return from;
	}

	public String getTo() {
		if (to.endsWith(".0")) {
			int idx = to.indexOf(".");
			to = to.substring(0, idx);
		}

		return to;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public java.util.ArrayList getAryField() {
		return aryField;
	}

	public java.util.ArrayList getAryKeyword() {
		return aryKeyword;
	}

	public java.util.ArrayList getAryOp() {
		return aryOp;
	}

	public void setAryField(java.util.ArrayList list) {
		this.aryField = list;
	}

	public void setAryKeyword(java.util.ArrayList list) {
		this.aryKeyword = list;
	}

	public void setAryOp(java.util.ArrayList list) {
		this.aryOp = list;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	/**
	 * True when the flag is set, or when the command ends with ".search", even with the flag off.
	 */
	public boolean isSearchMode() {
		boolean mode = false;

		if (!searchMode) {
			if (command.endsWith(".search")) {
				mode = true;
			}
		} else {
			mode = true;
		}

		return mode;
	}

	public String getPgMode() {
		return pgMode;
	}

	public String getAddVar1() {
		return addVar1;
	}

	public String getAddVar2() {
		return addVar2;
	}
	
	public int getType(){
		return this.type;
	}
	
	public int getS_year() {
		return sYear;
	}
	
	public int getS_month() {
		return sMonth;
	}
	
	public int getS_day() {
		return sDay;
	}
	
	/**
	 * A value of 0 means the year was not given and yields "".
	 */
	public String getS_yearStr() {
		if(sYear == 0)
			return "";
		return String.valueOf(sYear);
	}
	
	/**
	 * Pads to two digits, so 3 becomes "03", and 0 yields "". The day and end-date getters follow
	 * the same rule.
	 */
	public String getS_monthStr() {
		if(sMonth == 0)
			return "";
		String value = String.valueOf(sMonth);
		if(value.length() == 1)
			value = new StringBuffer().append("0").append(value).toString();
		return value;
	}
	
	public String getS_dayStr() {
		if(sDay == 0)
			return "";
		String value = String.valueOf(sDay);
		if(value.length() == 1)
			value = new StringBuffer().append("0").append(value).toString();
		return value;
	}
	
	/**
	 * Joins the year, the two-digit month and the two-digit day with no separators. Unset parts
	 * add nothing, so the length varies when any part is 0.
	 */
	public String getS_DateStr() {
		return new StringBuffer().append(getS_yearStr()).append(getS_monthStr()).append(getS_dayStr()).toString();
	}
	
	public int getE_year() {
		return eYear;
	}
	
	public int getE_month() {
		return eMonth;
	}
	
	public int getE_day() {
		return eDay;
	}
	
	public String getE_yearStr() {
		if(eYear == 0)
			return "";
		return String.valueOf(eYear);
	}
	
	public String getE_monthStr() {
		if(eMonth == 0)
			return "";
		String value = String.valueOf(eMonth);
		if(value.length() == 1)
			value = new StringBuffer().append("0").append(value).toString();
		return value;
	}
	
	public String getE_dayStr() {
		if(eDay == 0)
			return "";
		String value = String.valueOf(eDay);
		if(value.length() == 1)
			value = new StringBuffer().append("0").append(value).toString();
		return value;
	}
	
	/**
	 * Builds the end date the same way as getS_DateStr, from eYear, eMonth and eDay.
	 */
	public String getE_DateStr() {
		return new StringBuffer().append(getE_yearStr()).append(getE_monthStr()).append(getE_dayStr()).toString();
	}
	
	public int getPgType(){
		return this.pgType;
	}
	
	public int getViewType(){
		return this.viewType;
	}
	
	public int[] getCheckedCat(){
		return this.checkedCat;
	}
	
	/**
	 * Read from the "pmKey_2" request parameter. The getParameter fallback does not copy it.
	 */
	public String getPmKey_2(){
		return this.pmKey2;
	}
	
	
	
	public void setSearchMode(boolean searchMode) {
		this.searchMode = searchMode;
	}

	public void setPgMode(String pgMode) {
		this.pgMode = pgMode;
	}

	public void setAddVar1(String addVar1) {
		this.addVar1 = addVar1;
	}

	public void setAddVar2(String addVar2) {
		this.addVar2 = addVar2;
	}
	
	public void setType(int type){
		this.type = type;
	}
	
	public void setS_year(int s_year) {
		this.sYear = s_year;
	}
	
	public void setS_month(int s_month) {
		this.sMonth = s_month;
	}
	
	public void setS_day(int s_day) {
		this.sDay = s_day;
	}
	
	public void setE_year(int e_year) {
		this.eYear = e_year;
	}
	
	public void setE_month(int e_month) {
		this.eMonth = e_month;
	}
	
	public void setE_day(int e_day) {
		this.eDay = e_day;
	}
	
	public void setPgType(int pgType){
		this.pgType = pgType;
	}
	
	public void setViewType(int viewType){
		this.viewType = viewType;
	}
	
	public void setCheckedCat(int[] checkedCat){
		this.checkedCat = checkedCat;
	}
	
	/**
	 * Stores the value in pmKey2, which getPmKey_2 returns.
	 */
	public void setPmKey_2(String pmKey_2){
		this.pmKey2 = pmKey_2;
	}

}
