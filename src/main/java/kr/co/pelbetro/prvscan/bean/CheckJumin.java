/*
 * Finds 13-digit and shorter partial number candidates in text, checks their date-like digit
 * fields and, for full numbers, a weighted mod-11 check digit, and stores surviving hits in a
 * JuminBean. CheckJumin2(String) handles full numbers and returns 1; CheckJumin3 handles partial
 * ones and returns 2, so callers can tell the two kinds apart; 0 means nothing was found.
 */
package kr.co.pelbetro.prvscan.bean;

import java.util.ArrayList;

import kr.co.pelbetro.prvscan.PSCheck;

public class CheckJumin {

	private CheckPattern checkPattern;
	private String nonDigitPattern;
	private String partPattern;
	private String allPattern;
	public CheckJumin() {
		this.checkPattern = new CheckPattern();
		this.nonDigitPattern = "[^0-9]";
		this.partPattern = JUCONSTANT.Part_Pattern_Jumin;
		this.allPattern = JUCONSTANT.All_Pattern_Jumin;
	}
	/**
	 * Needs at least 13 chars; returns 1 only if digits 3-4 form a month 01-12, digits 5-6 a day
	 * 01-31, digit 7 is 1-4 and the check digit matches.
	 */
	int CheckJumin(char key[]) {
		int i, n, c, sum;
		for (int t = 0; t < 13; t++)
			if (key[t] == ' ')
				return 0;
		if (key[0] == '1' || key[0] == '2')
			return 0;
		if (key[2] > '1')
			return 0;
		if (key[2] == '1') {
			if (key[3] > '2')
				return 0;
		}
		if (key[2] == '0') {
			if (key[3] == '0')
				return 0;
		}
		if (key[4] > '3')
			return 0;
		if (key[4] == '3') {
			if (key[5] > '1')
				return 0;
		}
		if (key[4] == '0') {
			if (key[5] == '0')
				return 0;
		}
		if (key[6] != '1' && key[6] != '2' && key[6] != '3' && key[6] != '4')
			return 0;
		n = 2;
		sum = 0;
		// Weights run 2..9 and then restart at 2, so the first 12 digits get
		// 2,3,4,5,6,7,8,9,2,3,4,5.
		for (i = 0; i < 12; i++) {
			sum += (key[i] - 48) * n++;
			if (n == 10)
				n = 2;
		}
		// Example: sum % 11 = 1 gives 10 and then 0; sum % 11 = 0 gives 11 and then 1.
		c = 11 - (sum % 11);
		c %= 10;

		if (c != key[12] - 48)
			return 0;

		return 1;
	}
	/**
	 * Checks only month and day in the first 6 chars; a space among them accepts the key without
	 * those checks.
	 */
	int CheckJumin2(char key[]) {
		for (int t = 0; t < 6; t++)
			if (key[t] == ' ')
				return 1;
		if (key[2] > '1')
			return 0;
		if (key[2] == '1') {
			if (key[3] > '2')
				return 0;
		}
		if (key[2] == '0') {
			if (key[3] == '0')
				return 0;
		}
		if (key[4] > '3')
			return 0;
		if (key[4] == '3') {
			if (key[5] > '1')
				return 0;
		}
		if (key[4] == '0') {
			if (key[5] == '0')
				return 0;
		}
		
		return 1;
	}

    public int CheckJumin2(String text, JuminBean bean) {
        int result = 0;
        String[] juminStr = null;
        ArrayList alist = checkPattern.PatternCheck(this.allPattern, this.nonDigitPattern, " "+text+" ");
        ArrayList blist = new ArrayList();
        String tmps = "";
        for (int i = 0; i < alist.size(); i++) {
            tmps = String.valueOf(alist.get(i));
            // Each stripped match must be at least 13 chars long, or CheckJumin throws
            // ArrayIndexOutOfBoundsException.
            if (this.CheckJumin(tmps.toCharArray()) == 1) {
            	blist.add(tmps);
            }
        }
        PSCheck ps = new PSCheck();
        blist = ps.checkIgnoreString(blist);
        // 공백문자 및 특수문자를 삭제하고 걸러진다.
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
    
    public int CheckJumin3(String text, JuminBean bean) {
        int result = 0;
        String[] juminStr = null;
        ArrayList alist = checkPattern.PatternCheck(this.partPattern, this.nonDigitPattern, " "+text+" ");
        // After a removal, i-- re-examines the index that the next element shifted into, so no
        // element is skipped.
        for(int i = 0; i < alist.size(); i++) {
        	if(this.CheckJumin2(String.valueOf(alist.get(i)).toCharArray()) != 1) {
        		alist.remove(i);
        		i--;
        	}
        }
        // Unlike CheckJumin2, these hits are not passed through checkIgnoreString.
        result = alist.size(); 
        if (result > 0) {
            juminStr = new String[result];
            alist.toArray(juminStr);
            bean.setNewJumin(juminStr);
            bean.setJumin(juminStr[0]);
            bean.setCount(result);
            result = 2;
        }
        return result;
    }
    
	public static void main(String[] args) throws Exception {
		CheckJumin chk = new CheckJumin();
		JuminBean bean = new JuminBean();
		String data = " resume - [ ?? ???? BETA ]830816-*******. education. Graduated from Han-Sung";
		data = "주민등록번호ㅓㅓ900101-1234568 테스트합니다. asdf 910202-1234567";
		try{
			int stat = chk.CheckJumin2("125211 1645032", bean);
			System.out.println("STAT: " + stat);
		}
		catch(Exception e){
			System.out.println("에러 : " + e.getMessage());
		}
	}
}
