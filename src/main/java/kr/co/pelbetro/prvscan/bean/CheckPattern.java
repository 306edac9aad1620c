/*
 * Collects every regex match in text, deleting '_' and then every match of a token regex from each
 * one; errors are printed and the list built so far is returned.
 */
package kr.co.pelbetro.prvscan.bean;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckPattern {
    
    public ArrayList PatternCheck(String pattern, String token, String text) {
        ArrayList alist = new ArrayList();

        try {
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(text);

            while (m.find()) {
                alist.add( removeToken(token,  m.group().replaceAll("_", "") ) );
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return alist;
    }

    /**
     * Splitting on token and concatenating the pieces deletes each token match; "010-1234" with
     * "[^0-9]" gives "0101234".
     */
    private String removeToken(String token, String text) {
        String result = "";
        String[] tmpStr = null;

        try {
            Pattern p = Pattern.compile(token);
            tmpStr = p.split(text);
            for (int i = 0; i < tmpStr.length; i++) {
                result += tmpStr[i];
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }
}
