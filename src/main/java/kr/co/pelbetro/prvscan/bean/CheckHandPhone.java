/*
 * Scans text for phone-number-shaped strings with a regex assembled from JUCONSTANT pieces,
 * reduces each match to its digits, drops entries that PSCheck.checkIgnoreString filters out, and
 * records what is left in a JuminBean.
 */
package kr.co.pelbetro.prvscan.bean;

import java.util.ArrayList;

import kr.co.pelbetro.prvscan.PSCheck;

public class CheckHandPhone {
    public static String First_HP = JUCONSTANT.First_HP;
    public static String Center_HP = JUCONSTANT.Center_HP;
    public static String Last_HP = JUCONSTANT.Last_HP;
    public static String Center_Token_HP = JUCONSTANT.All_Center_Jumin;
    /**
     * Full pattern: head, separator, middle, separator, tail, with the same separator piece used
     * twice.
     */
    public static String HP = First_HP+Center_Token_HP+Center_HP+Center_Token_HP+Last_HP;
    public static String[] headPnum = {"010", "011", "016", "017", "018", "019"};
    
	/**
	 * True only when every character is 0-9; an empty string returns false because the loop never
	 * runs.
	 */
	public boolean StrInNum(String str){
		boolean data = false;
		for(int i = 0 ;  i<  str.length() ; i++){
			if(str.charAt(i) < '0' || str.charAt(i) > '9'){
				data = false;
				break;
            }else{
                data = true;
            }
		}
		return data;
	}
	
	
	public int CheckPhone(String text, JuminBean bean){
	    CheckPattern ch = new CheckPattern();
        int result = 0;
        String[] juminStr = null;
        // The text is padded with one space on each side; each hit has '_' and every non-digit
        // removed, so "010-1234-5678" becomes "01012345678".
        ArrayList alist = ch.PatternCheck(HP, "[^0-9]", " "+text+" ");
        PSCheck ps = new PSCheck();
        alist = ps.checkIgnoreString(alist);
        // 공백문자 및 특수문자를 삭제하고 걸러진다.
        result = alist.size(); 
        // Return is 1 for any hit and 0 for none; the count itself goes into the bean.
        if (result > 0) {
            juminStr = new String[result];
            alist.toArray(juminStr);
            bean.setNewJumin(juminStr);
            bean.setJumin(juminStr[0]);
            bean.setCount(result);
            result = 1;
        }
        return result;
	}
	
	
	public static void main(String[] args) {
	    CheckHandPhone cp = new CheckHandPhone();
	    JuminBean jb = new JuminBean();
	    
	    String s = "010-1234-5678 011-2345-6789  016-345-6789 1011-1019-1234";
	    
	    int r = cp.CheckPhone(s, jb);
	    System.out.println(r);
	    String[] str = jb.getNewJumin();
	    
	    for(int i=0;i<str.length;i++){
	    	System.out.println("검출결과 : "+str[i]);
	    }
	    
	}
}
