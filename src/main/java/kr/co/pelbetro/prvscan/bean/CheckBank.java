/*
 * Finds bank account numbers in free text: checkACs scans only when checkBankName sees a known
 * bank name, then matches the combined Bank pattern against the text, drops ignored strings
 * through PSCheck and stores what is left in a JuminBean. The other helpers test digit-only
 * strings and map bank keywords to display names, and checkACs calls none of them. Besides the
 * fixed Bank pattern built once in the constructor, instances keep no state.
 */
package kr.co.pelbetro.prvscan.bean;

import java.util.ArrayList;

import kr.co.pelbetro.prvscan.PSCheck;

public class CheckBank
{
    /**
     * Three JUCONSTANT pieces joined with "[-]", handed to CheckPattern.PatternCheck as the
     * pattern to search for.
     */
    public String Bank;
    public CheckBank() {
	this.Bank = JUCONSTANT.First_Bank + "[-]" + JUCONSTANT.Second_Bank + "[-]" + JUCONSTANT.Third_Bank;
    }
    
    /**
     * True only when str has at least one character and every character is an ASCII digit 0-9. An
     * empty string returns false because the loop never sets data, and "12a4" returns false at the
     * 'a'.
     */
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
    
    boolean check_bank(final String bname) {
	boolean data = false;
	// One keyword anywhere in bname is enough, so the order of keywords here does not change the
	// result.
	if (bname.indexOf("한국") != -1 || bname.indexOf("국민") != -1 || bname.indexOf("우리") != -1 || bname.indexOf("조흥") != -1 || bname.indexOf("기업") != -1 || bname.indexOf("하나") != -1 || bname.indexOf("한미") != -1 || bname.indexOf("서울") != -1 || bname.indexOf("금융") != -1 || bname.indexOf("제일") != -1 || bname.indexOf("외환") != -1 || bname.indexOf("신한") != -1 || bname.indexOf("우체국") != -1 || bname.indexOf("경남") != -1 || bname.indexOf("대구") != -1 || bname.indexOf("광주") != -1 || bname.indexOf("부산") != -1 || bname.indexOf("전북") != -1 || bname.indexOf("제주") != -1 || bname.indexOf("한국수출입") != -1 || bname.indexOf("한국산업") != -1 || bname.indexOf("농협") != -1 || bname.indexOf("수협") != -1 || bname.indexOf("축협") != -1 || bname.indexOf("신협") != -1) {
	    data = true;
	}
	else {
	    data = false;
	}
	return data;
    }
    
    String check_bankname(final String str) {
	// Stays empty when no keyword matches, and every returned name ends with a space.
	String bname = "";
	// The longer "한국" keywords come first because "한국" is a substring of both. Checked later,
	// "한국산업은행" would map to 한국은행 instead.
	if (str.indexOf("한국수출입") != -1) {
	    bname = "한국수출입은행 ";
	}
	else if (str.indexOf("한국산업") != -1) {
	    bname = "한국산업은행 ";
	}
	else if (str.indexOf("한국") != -1) {
	    bname = "한국은행 ";
	}
	else if (str.indexOf("국민") != -1) {
	    bname = "국민은행 ";
	}
	else if (str.indexOf("우리") != -1) {
	    bname = "우리은행 ";
	}
	else if (str.indexOf("조흥") != -1) {
	    bname = "조흥은행 ";
	}
	else if (str.indexOf("기업") != -1) {
	    bname = "기업은행 ";
	}
	else if (str.indexOf("하나") != -1) {
	    bname = "하나은행 ";
	}
	else if (str.indexOf("한미") != -1) {
	    bname = "한미은행 ";
	}
	else if (str.indexOf("서울") != -1) {
	    bname = "서울은행 ";
	}
	else if (str.indexOf("금융") != -1) {
	    bname = "금융은행 ";
	}
	else if (str.indexOf("제일") != -1) {
	    bname = "제일은행 ";
	}
	else if (str.indexOf("외환") != -1) {
	    bname = "외환은행 ";
	}
	else if (str.indexOf("신한") != -1) {
	    bname = "신한은행 ";
	}
	else if (str.indexOf("우체국") != -1) {
	    bname = "우체국 ";
	}
	else if (str.indexOf("경남") != -1) {
	    bname = "경남은행 ";
	}
	else if (str.indexOf("대구") != -1) {
	    bname = "대구은행 ";
	}
	else if (str.indexOf("광주") != -1) {
	    bname = "광주은행 ";
	}
	else if (str.indexOf("부산") != -1) {
	    bname = "부산은행 ";
	}
	else if (str.indexOf("전북") != -1) {
	    bname = "전북은행 ";
	}
	else if (str.indexOf("제주") != -1) {
	    bname = "제주은행 ";
	}
	else if (str.indexOf("농협") != -1) {
	    bname = "농협(농업협동조합) ";
	}
	else if (str.indexOf("수협") != -1) {
	    bname = "수협(수업협동조합) ";
	}
	else if (str.indexOf("축협") != -1) {
	    bname = "축협(축산업협동조합) ";
	}
	else if (str.indexOf("신협") != -1) {
	    bname = "신협(신용협동조합) ";
	}
	return bname;
    }
    
    boolean checkBankName(final String str) {
	boolean stat = false;
	// Gate for checkACs: a substring hit on any of these names returns true at once, and text with
	// no listed name is not scanned.
	final String[] bank = { "국민은행", "신한은행", "우리은행", "농협", "축협", "신협", "제주은행", "수출입은행", "산업은행", "한국은행", "경남은행", "시티은행", "외환은행", "기업은행", "하나은행" };
	for (int i = 0; i < bank.length; ++i) {
	    if (str.indexOf(bank[i]) != -1) {
		stat = true;
		break;
	    }
	}
	return stat;
    }
    
    /**
     * Scans only when checkBankName finds a bank name. Returns 1 if any match survives ignore
     * filtering, otherwise 0. On 0, bean is left unchanged.
     */
    public int checkACs(final String text, final JuminBean bean) {
	final CheckPattern ch = new CheckPattern();
	int result = 0;
	if (this.checkBankName(text)) {
	    String[] juminStr = null;
	    // The added spaces give the text a non-digit character before its first and after its last
	    // character.
	    ArrayList alist = ch.PatternCheck(this.Bank, "[^0-9]", " " + text + " ");
	    final PSCheck ps = new PSCheck();
	    alist = ps.checkIgnoreString(alist);
	    result = alist.size();
	    if (result > 0) {
		juminStr = new String[result];
		alist.toArray(juminStr);
		// All surviving matches go to the bean, and the first one also becomes its single jumin
		// value.
		bean.setNewJumin(juminStr);
		bean.setJumin(juminStr[0]);
		bean.setCount(result);
		// Callers get a found flag here. The real number of matches is kept in bean's count.
		result = 1;
	    }
	}
	return result;
    }
    
    public static void main(final String[] args) {
	// Sample run that prints each match stored in the bean, one per line.
	final CheckBank ca = new CheckBank();
	final JuminBean bean = new JuminBean();
	final String Data = "국민은행 1234-54-123451234 asdf";
	ca.checkACs(Data, bean);
	for (int i = 0; i < bean.getCount(); ++i) {
	    System.out.println(bean.getNewJumin()[i]);
	}
    }
}
