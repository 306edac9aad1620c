/*
 * Finds hyphenated business registration numbers in text and keeps those with a valid check digit.
 * CheckBusN matches the Saup regex through CheckPattern, tests each match with check_busino, drops
 * ignored strings through PSCheck and records the rest in the caller's JuminBean.
 */
package kr.co.pelbetro.prvscan.bean;

import java.util.ArrayList;

import kr.co.pelbetro.prvscan.PSCheck;

public class CheckSaup {

	public static String First_Saup = JUCONSTANT.First_Saup;
	public static String Center_Saup = JUCONSTANT.Center_Saup;
	public static String Last_Saup = JUCONSTANT.Last_Saup;
	public static String Center_Token_Saup = JUCONSTANT.Token_Bar;
	
	/**
	 * Three digits starting 1 to 6, then two digits, then five digits, joined by runs of hyphens.
	 * The trailing lookahead needs a non-digit after the number. The pieces are copied from
	 * JUCONSTANT when the class initialises.
	 */
	public static String Saup = First_Saup+Center_Token_Saup+Center_Saup+Center_Token_Saup+Last_Saup;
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
	
	// 사업자번호 체크 
	public boolean check_busino(String vencod) {
    	boolean result = false;
    	// Only ten-character input is checked; anything else returns false, and a non-digit among
    	// the ten makes parseInt throw. For 3148142683 the weighted sum is 133, plus 8*5/10 = 4
    	// gives 137, so the check digit is 10 - 7 = 3, matching the last digit.
    	if(vencod.length() == 10) {
    		int sum = 0;
    		String[] getlist = new String[vencod.length()];
        	String[] chkvalue = {"1","3","7","1","3","7","1","3","5"};
        	for(int i=0; i<10; i++){					getlist[i] = vencod.substring(i, i+1);		    }
        	for(int i=0; i<9; i++){				sum += Integer.parseInt(getlist[i]) * Integer.parseInt(chkvalue[i]);			    }
        	sum += Integer.parseInt(getlist[8])*5/10;       	
        	int sidliy = sum % 10;
        	int sidchk = 0;
        	if(sidliy!=0){ 
        	    sidchk = 10 - sidliy;
        	}else {
        	    sidchk = 0;
        	}
        	if(sidchk!=Integer.parseInt(getlist[9])){
        		result = false;
        	} else {
        		result = true;
        	}
    	}    
    	return result;
	}

	/**
	 * Returns 1 when at least one number survives and 0 otherwise; the count itself goes to the
	 * bean, and on 0 the bean is left untouched.
	 */
	public int CheckBusN(String text,JuminBean bean) {
		
		CheckPattern ch = new CheckPattern();
		int result = 0;			
		String[] juminStr = null;
		
		
		// Padding with spaces lets the pattern's leading [^0-9] and trailing lookahead match a
		// number at the very start or end of the text.
		ArrayList alist = ch.PatternCheck(Saup, "[^0-9]", " "+text+" ");
		
		ArrayList blist = new ArrayList();
		String tmps = "";
		
		for(int i=0;i<alist.size();i++) {			
			tmps = String.valueOf(alist.get(i));
			
			if(check_busino(tmps)) {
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
		CheckSaup cb = new CheckSaup();
		JuminBean jb = new JuminBean();
		
		String s="소 : 예시시 예시구 예시동 1-1 예시빌딩 (000-000) 대표전화 :";
		s += "02-000-0000 예시데이타(주) 사업자등록번호 : 314-81-42683 / (주)예시상사";
		s += "사업자등록번호 215-81-21834 부가통신사업 등록번호 충청 제182호 / e-Mail : webmaster@mail.example";
		s += "\t...";
		// This assignment replaces the sample built above; it has no hyphens, so it cannot match
		// Saup and 0 is printed.
		s="1252111645032";
		int r = cb.CheckBusN(s, jb);		
		System.out.println(r);
		
		String[] str = jb.getNewJumin();
		for(int i=0;i<str.length;i++) {
			System.out.println("검출결과 : "+str[i]);
		}		
	}
}
