/*
 * Finds corporate registration numbers in text. CheckCorN matches the Bubin pattern against the
 * space-padded text, keeps only hits that pass check_CorpNo's check digit, removes ignored strings
 * through PSCheck and writes the rest into a JuminBean. It returns 1 if any remain and 0
 * otherwise.
 */
package kr.co.pelbetro.prvscan.bean;

import java.util.ArrayList;

import kr.co.pelbetro.prvscan.PSCheck;

public class CheckBubin
{
    public String Bubin;
    public String First_Bubin;
    public String Last_Bubin;
    public String Center_Bubin;
    
    public CheckBubin() {
	this.First_Bubin = JUCONSTANT.First_Bubin;
	this.Last_Bubin = JUCONSTANT.Last_Bubin;
	this.Center_Bubin = JUCONSTANT.Token_Bar;
	// The first and last parts are joined with the Token_Bar constant between them.
	this.Bubin = this.First_Bubin + this.Center_Bubin + this.Last_Bubin;
    }
    
    public boolean StrInNum(final String str) {
	boolean data = false;
	for (int i = 0; i < str.length(); ++i) {
	    if (str.charAt(i) < '0' || str.charAt(i) > '9') {
		data = false;
		break;
	    }
	    data = true;
	}
	return data;
    }
    
    public boolean check_CorpNo(final String value) {
	boolean res = false;
	int digit = 0;
	int summode = 0;
	// Needs exactly 13 characters starting with 1 or 2, and any other length returns false. Every
	// character must be a digit, or parseInt throws NumberFormatException.
	if (value.length() == 13 && (value.startsWith("1") || value.startsWith("2"))) {
	    // The first 12 digits are weighted 1,2,1,2,... and a doubled digit is added whole, so a 9
	    // in an even position adds 18.
	    summode += Integer.parseInt(value.substring(0, 1)) * 1;
	    summode += Integer.parseInt(value.substring(1, 2)) * 2;
	    summode += Integer.parseInt(value.substring(2, 3)) * 1;
	    summode += Integer.parseInt(value.substring(3, 4)) * 2;
	    summode += Integer.parseInt(value.substring(4, 5)) * 1;
	    summode += Integer.parseInt(value.substring(5, 6)) * 2;
	    summode += Integer.parseInt(value.substring(6, 7)) * 1;
	    summode += Integer.parseInt(value.substring(7, 8)) * 2;
	    summode += Integer.parseInt(value.substring(8, 9)) * 1;
	    summode += Integer.parseInt(value.substring(9, 10)) * 2;
	    summode += Integer.parseInt(value.substring(10, 11)) * 1;
	    summode += Integer.parseInt(value.substring(11, 12)) * 2;
	    if (summode % 10 == 10) {
		digit = 0;
	    }
	    else if (summode % 10 != 0) {
		digit = 10 - summode % 10;
	    }
	    if (Integer.parseInt(value.substring(12, 13)) != digit) {
		res = false;
	    }
	    else {
		res = true;
	    }
	}
	return res;
    }
    
    public int CheckCorN(final String text, final JuminBean bean) {
	final CheckPattern ch = new CheckPattern();
	int result = 0;
	String[] juminStr = null;
	final ArrayList alist = ch.PatternCheck(this.Bubin, "[^0-9]", " " + text + " ");
	ArrayList blist = new ArrayList();
	String tmps = "";
	for (int i = 0; i < alist.size(); ++i) {
	    tmps = String.valueOf(alist.get(i));
	    // Check-digit filtering happens before the ignore list is applied.
	    if (this.check_CorpNo(tmps)) {
		blist.add(tmps);
	    }
	}
	final PSCheck ps = new PSCheck();
	blist = ps.checkIgnoreString(blist);
	result = blist.size();
	if (result > 0) {
	    juminStr = new String[result];
	    blist.toArray(juminStr);
	    bean.setNewJumin(juminStr);
	    bean.setJumin(juminStr[0]);
	    bean.setCount(result);
	    result = 1;
	}
	return result;
    }
    
    public static void main(final String[] args) {
	final CheckBubin cc = new CheckBubin();
	final JuminBean jb = new JuminBean();
	// Sample with spaces around the hyphen, whose digits 1101410001429 pass check_CorpNo.
	final String s = "110141    -     0001429";
	final int r = cc.CheckCorN(s, jb);
	System.out.println(r);
	final String[] str = jb.getNewJumin();
	for (int i = 0; i < str.length; ++i) {
	    System.out.println("검출결과 : " + str[i]);
	}
    }
}
