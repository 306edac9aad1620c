/*
 * Pulls e-mail-like matches from text with the JUCONSTANT.First_Mail regex, keeps those that
 * CheckEMs accepts, filters them through PSCheck.checkIgnoreString and records the rest in a
 * JuminBean, returning 1 on any hit and 0 otherwise.
 */
package kr.co.pelbetro.prvscan.bean;

import java.util.ArrayList;

import kr.co.pelbetro.prvscan.PSCheck;

public class CheckMail {

    public String First_Mail = JUCONSTANT.First_Mail;
    /**
     * The suffix test is case-sensitive, so ".COM" is rejected.
     */
    public static String[] endStr = { ".com", ".net", ".kr" };
	
    public boolean CheckEMs(String str){
		boolean result = false;
		int pos = str.indexOf("@");
		if ( pos > 0 )
		{
			for ( int i = 0 ; i < endStr.length ; i ++ )
			{
				if ( str.endsWith(endStr[i]) )
				{
					result = true;
					return result;
				}
			}
			return result;
		}else{
			return result;
		}
	}
    
    public int CheckMail(String text, JuminBean bean) {
        CheckPattern ch = new CheckPattern();
        int result = 0;
        String[] juminStr = null;
        // With an empty token, splitting and rejoining returns the match unchanged, so only '_'
        // characters are removed.
        ArrayList alist = ch.PatternCheck(First_Mail, "", " "+text+" ");
        ArrayList blist = new ArrayList();
        String tmps = "";
        for (int i = 0 ; i < alist.size() ; i++ )
        {
        	tmps = String.valueOf(alist.get(i));
        	if ( CheckEMs(tmps) == true)
            {
            	blist.add(tmps);
            	
            }
        }
        PSCheck ps = new PSCheck();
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
    
    public static void main(String[] args) {
        CheckMail ce = new CheckMail();
        JuminBean jb = new JuminBean();
        
        String s = "asdfasdfasdf sample001@gmail.comaasdf@asdfasdf.new.om sample002@gmail.co.kr";
        
        int r = ce.CheckMail(s, jb);
        System.out.println(r);
        String[] str = jb.getNewJumin();
        
        for(int i=0;i<str.length;i++){
        	System.out.println("검출결과 : "+str[i]);
        }
        
    }
}
