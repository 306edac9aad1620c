/*
 * Finds card-style numbers written as four hyphen-separated groups of four digits, the first
 * starting with 4, 5 or 9, and keeps those whose first two digits are in a fixed list. CheckCNs
 * matches the Sinyong regex through CheckPattern, filters by checkCredit, drops ignored strings
 * through PSCheck and records the rest in a JuminBean.
 */
package kr.co.pelbetro.prvscan.bean;

import java.util.ArrayList;

import kr.co.pelbetro.prvscan.PSCheck;

public class CheckSinyong {

	public String token = JUCONSTANT.Token_Bar;
	
	/**
	 * Built per instance from JUCONSTANT; the last group's lookahead needs a non-digit after the
	 * number.
	 */
	public String Sinyong = JUCONSTANT.First_Sinyong +token+
								   JUCONSTANT.Second_Sinyong+token+
								   JUCONSTANT.third_Sinyong+token+
								   JUCONSTANT.four_Sinyong;
								   
	
	public boolean StrInNum(String str) {
		boolean data = false;
		for(int i=0;i<str.length();i++) {
			if(str.charAt(i)<'0' || str.charAt(i)>'9') {
				data = false;
				break;
			} else {
				data = true;
			}
		}
		return data;
	}
	// 첫 자리 값을 검증함.
	public boolean check_firstnum(String cnum) {
		
		// Empty input makes charAt(0) throw; otherwise the result is true only for an all-digit
		// string starting with 4, 5 or 9.
		boolean result = false;
		char tmp = cnum.charAt(0);
		
		if(StrInNum(cnum)) {
			if(tmp=='4'||tmp=='5'||tmp=='9') {
				result = true;
			} else {
				result = false;
			}	
		} else {
			result = false;
		}
		
		return result;
	}	
	// 앞 두 자리 값을 검증함.
	public boolean check_secnum(String cnum) {
		
		boolean result = false;
		int ftmp = 0;
		int rtmp = 0;		
		char tmpcnum = ' ';
		
		if(StrInNum(cnum)) {
			ftmp = Integer.parseInt(String.valueOf(cnum.charAt(0)));
			rtmp = Integer.parseInt(String.valueOf(cnum.charAt(1)));
			tmpcnum = cnum.charAt(1);
			
		}
		
		// A first digit of 9 gives false; otherwise the second digit selects a case, and values
		// with no case of their own are accepted.
		if(ftmp>=0 && ftmp<9) {
			switch(rtmp) {
				case 1 : 
					if(tmpcnum=='8') {
						result = false;
					}
					result = true;
				break;
				case 4 : 
					if(tmpcnum=='4'||tmpcnum=='5'||tmpcnum=='8'||tmpcnum=='9') {
						result = true;
					} else {
						result = false;
					}
				break;
				case 6 : 
					if(rtmp>0&&rtmp<10) {
						result = true;
					} else {
						result = false;
					}
				break;
				case 7 : 
					if(rtmp>0&&rtmp<8) {
						result = true;
					} else {
						result = false;
					}
				break;
				case 8 : 
					if(rtmp>=0&&rtmp<5) {
						result = true;
					} else {
						result = false;
					}
				break;				
				default : result = true;
			}	
		} else {
			result = false;
		}
		
		return result;
	}	
	
	boolean checkCredit(String str) {
		
		boolean stat = false;		
		// Parses the first two characters, so the input must start with two digits or parseInt
		// throws; for "5412-..." chk is 54, which is in the list.
		int chk = Integer.parseInt(str.substring(0, 2));
		int[] credit = {94,54,43,53,49,40};
		for(int i=0;i<credit.length;i++) {
			if(chk==credit[i]) {
				stat = true;
				break;
			}
			
		}			
		return stat;
	}

	/**
	 * Returns 1 if any number survives filtering and 0 otherwise, with the count stored in the
	 * bean; on 0 the bean is not changed.
	 */
	public int CheckCNs(String text,JuminBean bean) {
		
		CheckPattern ch = new CheckPattern();
		int result = 0;			
		String[] juminStr = null;
		
		
		// Spaces around the text let a number at either end meet the pattern's leading and
		// trailing non-digit.
		ArrayList alist = ch.PatternCheck(Sinyong, "[^0-9]", " "+text+" ");
		
		ArrayList blist = new ArrayList();
		String tmps = "";
		
		for(int i=0;i<alist.size();i++) {			
			tmps = String.valueOf(alist.get(i));
			
			if(checkCredit(tmps)) {
				blist.add(tmps);
			}
		}
		
		PSCheck ps = new PSCheck();
		blist = ps.checkIgnoreString(blist);  // 무시할 문자열 제거
		result = blist.size();
		
		if(result>0) {
			juminStr = new String[result];
			blist.toArray(juminStr);
			bean.setNewJumin(juminStr);
			bean.setJumin(juminStr[0]);
			bean.setCount(result);
			result = 1;
		}
		
		return result;
	}


	public static void main(String[] args) {
		CheckSinyong cn2 = new CheckSinyong();
		JuminBean bean = new JuminBean();
		
		String data = "54-400196-02-101. \u31539844-4319-6021-0123. 하나은행. 301-910162-24907. 30191016224907. 신한은행. 502-12-384728. 50212384728. 외환은행. 039-38-18970-5. 03938189705. 제일은행. 504-20-234493. 50420234493. 부산은행. 021-12-104742-5. 021121047425 ...<br><font";
		
		// The return value is ignored; the loop reads the count and the matches from the bean
		// instead.
		cn2.CheckCNs(data,bean);

		for(int i1=0;i1<bean.getCount();i1++) {
			System.out.println(bean.getNewJumin()[i1]);
		}
		
	}
}
