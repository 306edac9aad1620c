/*
 * Stateless static helpers for text: reading one key from a properties file, substring
 * replacement, re-decoding text between ISO-8859-1 and Korean charsets, trimming domain names,
 * number formatting, converting newlines to and from <br> markup, linking http URLs, byte-aware
 * truncation, a reversible character shift and a truncated MD5 hex digest. The methods share no
 * state and can be called in any order. Only encryption creates an instance, so that it can reach
 * the private toHex.
 */
package kr.co.pelbetro.common.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;

public class StrUtil {	
	/**
	 * Loads the whole file on every call and returns the key's value, or an empty string if the
	 * key is absent. A missing file throws FileNotFoundException from the stream constructor,
	 * before the try, so there is nothing to close in that case.
	 */
	public static String loadProps(String file, String key)
		throws FileNotFoundException, Exception {
		String value = "";
		Properties props = new Properties();
		FileInputStream in = new FileInputStream(file);		
		try {
			props.load(in);
		} finally {
			in.close();
		}
		value = props.getProperty(key);
		if(value == null) value = "";
		return value;
	}

	/**
	 * Replaces every occurrence of oldWord, scanning left to right; a null buffer gives an empty
	 * string.
	 */
	public static String repWord(String buffer, String oldWord, String newWord) {	 
		int sp = 0;
		int ep = 0;
		
		if(buffer == null) return "";
		
		while(ep <= buffer.length()) {
			ep = buffer.indexOf(oldWord,sp);
			// sp is set before the -1 check and points just past where newWord will sit, so the
			// next search skips the inserted text; for buffer "aXbX", old "X" and new "YY", the
			// match at 1 gives "aYYbX" with sp 3, and the match at 4 gives "aYYbYY".
			sp = ep + newWord.length();
			if(ep == -1) break;
			buffer = (new StringBuffer()).append(buffer.substring(0, ep)).append(newWord).append(buffer.substring(ep + oldWord.length())).toString();
		}
		return buffer;
	}
   	
	/**
	 * Any character at or above '가' means the text is taken as already decoded and is returned as
	 * is. Otherwise its chars are turned back into ISO-8859-1 bytes and re-read as KSC5601, and
	 * any encoding error returns the input.
	 */
	public static String korEnc(String s) {
		if( (s==null) || s.equals("")) return "";
		for(int i=0; i<s.length(); i++) {
			if(s.charAt(i) >= '가') return s;
		}	 
		try {
			return new String(s.getBytes("ISO-8859-1"), "KSC5601");
		}
		catch(Exception ex) { 
			return s; 
		}
	}
	
    // 도메인의 마지막 두 부분(kr 도메인은 세 부분)을 구한다.
    public static String getUniqueDomain(String s) { 
        StringBuffer sb = new StringBuffer();
	    ArrayList al  = new ArrayList();
        ArrayList al2 = new ArrayList();

        try {	    
		    if(s.endsWith("kr")) {
		        StringTokenizer st = new StringTokenizer(s,".");
		        while (st.hasMoreElements()) {
		            al.add(st.nextElement());
		        }
				// al2 collects labels from the right, so it is walked backwards below to restore
				// the original order; names with fewer labels keep all of them.
				for(int i=al.size()-1, x=0; i>=0 && x<3; i--,x++) {
					al2.add(al.get(i));
			    }
		    } else {
		        StringTokenizer st = new StringTokenizer(s, ".");
		        while (st.hasMoreElements()) {
		            al.add(st.nextElement());
		        }

				for(int i=al.size()-1, x=0; i>=0 && x<2; i--, x++) {
					al2.add(al.get(i));
				}
		    }
			
			for (int k = (al2.size()-1); k >= 0; k--) {
                sb.append(al2.get(k));

				if(k != 0) {
					sb.append(".");
				}
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        };

        return sb.toString();
    }

	/**
	 * Builds mantissa-and-exponent text from String.valueOf. A plain form gets a point after its
	 * first digit and an exponent equal to its integer digit count minus one, so 123.45 becomes
	 * "1.2345E2" and is returned as "1.2345 x10E2". A form already in E notation, such as
	 * "1.0E10", gives "1.0 x10E10".
	 */
	public static String doubleToEStr(double d) {
		String dd = String.valueOf(d);
		String s = "";

		if(dd.indexOf("E") == -1) {
			int point_idx = 0;
			boolean point_flag = false;
			StringBuffer sb = new StringBuffer();

			for(int i = 0; i < dd.length(); i++) {
				if(dd.charAt(i) == '.') {
					point_flag = true;
					continue;
				}
				sb.append(dd.charAt(i));

				if(i == 0)
					sb.append('.');
				
				if(!point_flag) point_idx++;
			}
			point_idx--;
			sb.append('E');
			sb.append(point_idx);

			s = sb.toString();
		} else {
			s = dd;
		}

		int idx = s.indexOf("E");
		String exp = s.substring(idx, s.length());

		System.out.println("idx: " + idx + ", exp: " + exp);

		// At most eight characters before the E are kept, so a longer mantissa is cut, not
		// rounded.
		int size = 8;
		if(idx < 8) {
			size = idx;
		}
		
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < size; i++) {
			sb.append(s.charAt(i));
		}
		sb.append(" x10");
		sb.append(exp);

		s = sb.toString();
		return s;
	}

	public static String strDouble(double d){
		// Every # allows integer digits without grouping and .000000 forces six decimals, so
		// 1234.5 gives "1234.500000"; the decimal sign follows the default locale.
		DecimalFormat df = new DecimalFormat("#########################.000000");
	
		return df.format(d).toString();
	}

   	
   	/**
   	 * Reinterprets chars that hold ISO-8859-1 bytes as EUC-KR text, and kscToasc below is its
   	 * inverse. Null gives null, and an unsupported charset returns the input.
   	 */
   	public static String ascToksc(String str) {
   		try{
   			if (str == null) return null;
   			return new String(str.getBytes("8859_1"),"euc-kr");
   		}catch(UnsupportedEncodingException e){
   			return str;
   		}
   	}
   	
   	public static String kscToasc(String str) {
   		try{
   			if (str == null) return null;
   			return new String(str.getBytes("euc-kr"),"8859_1");
   		}catch(UnsupportedEncodingException e){
   			return str;
   		}
   	}
/*******************************************
  텍스트 에리어에 텍스트를 입력할때 입력된텍스트가
  개행되는 문자를 인식한후 엔터키 들어간 부분에
  <br> 태그를 추가하는 메소드
 ********************************************/
    public static String toHTML(String buffer) {
		if(buffer == null || buffer.equals("")) return "";
		StringBuffer str = new StringBuffer();
		// StringTokenizer drops empty lines, and every kept line gets a leading <br>, so "a\n\nb"
		// becomes "<br>a<br>b" and the result always starts with <br>.
		StringTokenizer st = new StringTokenizer(buffer,"\n");
		while(st.hasMoreTokens()) {
			str.append("<br>").append(st.nextToken());
		}
		return str.toString();
	}

/*******************************************
  텍스트 에리어에 저장된 텍스트를 <br>태그로 엔터키를
  표현한부분을 '\n'으로 변환하는메소드
 ********************************************/
    public static String fromHTML(String buffer) {
		StringBuffer str = new StringBuffer();
		// buffer must not be null. Empty pieces are skipped and each kept piece is prefixed with a
		// newline, so "<br>a<br>b" from toHTML gives "\na\nb".
		String[] lines = buffer.split("<br>");
		for(int i = 0; i < lines.length; i++) {
			if(lines[i].length() == 0) continue;
			str.append('\n').append(lines[i]);
		}
		return str.toString();
	}

/*******************************************
  인용하고자 하는 부분앞에 > 를 붙이고
  줄바뀜을 태그를 달아주는 메소드
 ********************************************/
    public static String toReply(String buffer) {
		StringBuffer str = new StringBuffer();
		// The tokenizer drops blank lines; each kept line becomes "> " plus the line plus a
		// newline.
		StringTokenizer st = new StringTokenizer(buffer,"\n");
		while (st.hasMoreTokens()) {
			str.append("> ").append(st.nextToken()).append("\n");
		}
		return str.toString();
    }

/********************************************
 주어진 텍스트에서 "http://" 가 시작되는곳을 찾아서
 다음에 나타나는 <br> 태그나 띄엄표시("&nbsp;")가 나타나는 곳까지
 태그를 붙여주고 다시 리턴한다.
 *********************************************/
    public static String repUrl(String buffer) {
		int sp = 0;
		int ep = 0;
		int cp = 0;
		while(ep <= buffer.length()) {
			ep = buffer.indexOf("http://",sp);
			if(ep == -1) break;
			int nbsp = buffer.indexOf("&nbsp;",ep);
			int br = buffer.indexOf("<br>",ep);
			if(nbsp != -1 && br != -1){
				if(nbsp > br){
					cp = br;
				}else{
					cp = nbsp;
				}
			}else{
				if(nbsp != -1){
					cp = nbsp;
				}else{
					if(br != -1){
						cp = br;
					}else{
						cp = buffer.length();
					}
				}
			}
			String oldUrl = buffer.substring(ep,cp);
			String newUrl = (new StringBuffer()).append("<a href='").append(oldUrl).append("' target='_blank'>").append(oldUrl).append("</a>").toString();
			buffer = (new StringBuffer()).append(buffer.substring(0, ep)).append(newUrl).append(buffer.substring(cp)).toString();
			// Resuming after the whole anchor keeps the URL, now copied into both href and the
			// link text, from being matched again.
			sp = ep + newUrl.length();
		}
		return buffer;
    }

/*****************************************************************************
  문자형태로 이루어진 숫자를 3자리 마다 comma를 표시 시키는 메서드
 *****************************************************************************/
    public static String getMoneyFormat(String s) {
		String temp = "";
		boolean chk = true;
		while (chk) {
			// Three trailing characters are peeled off while at least four remain besides a
			// leading minus, so "-1234567" yields "567", then "234,567", then "-1,234,567". An
			// empty input gives "0", and characters are not checked to be digits.
			if (s.length() - (s.startsWith("-") ? 1 : 0) >= 4) {
				if (temp.length() > 0) {
					temp = (new StringBuffer()).append(",").append(temp).toString();
				}
				temp = (new StringBuffer()).append(s.substring(s.length() - 3)).append(temp).toString();
				s = s.substring(0, s.length() - 3);
			}else {
				if (temp.length() > 0) {
					temp = (new StringBuffer()).append(s).append(",").append(temp).toString();
				}else {
					temp = s.length() > 0 ? s : "0";
				}
				chk = false;
			}
		}
		return temp;
    }

/****************************************************************************
  숫자형태로 이루어진 숫자를 3자리 마다 comma를 표시 시키는 메서드
 ****************************************************************************/
    public static String getMoneyFormat(int s) {
		String str = "" + s;
		return getMoneyFormat(str);
    }
/*******************************************************************
 텍스트형태의 데이터를 인자로 넘어온 필요길이로 자르기 위한 메소드
 *******************************************************************/
    public static String getSubByteString(String content, int limit_size) { 
		String target = "";
		// cntlen uses the platform default charset, while the loop counts any char above 127 as
		// two bytes and any other char as one.
		int cntlen = content.getBytes().length;
		if(cntlen <= 0) 
			return target;
		int bylen = 0;
		int strlen = 0;

		if(cntlen > limit_size) {
			while(bylen < limit_size && strlen < content.length()) {
				char c = content.charAt(strlen);
				strlen++;
				bylen++;
				// A wide char that would overshoot is backed out. With limit 5, "가나다" counts 2,
				// then 4, then 6 at the third char, so "가나 ..." is returned.
				if(c > 127 && ++bylen > limit_size) {
					--strlen;
					break;
				}
			}
			// If the counted width fits, the loop reaches the end and the text is returned whole,
			// without the ellipsis.
			if(strlen == content.length())
				return content;
			target = (new StringBuffer()).append(content.substring(0,strlen)).append(" ...").toString();
			return target;
		}
		target = content;
		return target;
    }

	/**
		문자열을 암호화 한다.
			
	*/
	public static String Encrypt(String enc_str) {
			
		// Each char is shifted by key1's char minus key2's char at the same index. Char arithmetic
		// wraps modulo 65536, so Decrypt's opposite shift over the same index sequence restores
		// the input exactly.
		String key1 = "KEY1_PLACEHOLDER";
		String key2 = "KEY2_PLACEHOLDER";
			
		char c;
		StringBuffer res = new StringBuffer();
			
		int len = enc_str.length();
		int j = 0;
			
		for(int i = 0; i < len; i++){
			// The index restarts when it reaches the length of either key, so the shift pattern
			// repeats with the shorter key's length.
			if(j == key1.length() || j == key2.length()){
				j = 0;	
			}
			c = enc_str.charAt(i);
			c += key1.charAt(j);
			c -= key2.charAt(j);
			res.append(c);
			j++;
		}
		return res.toString();
	}

	/**
		암호화된 문자열을 해독한다.
	*/
	public static String Decrypt(String str) {
			
		String key1 = "KEY1_PLACEHOLDER";
		String key2 = "KEY2_PLACEHOLDER";
			
		char c;
		StringBuffer res = new StringBuffer();
			
		int len = str.length();
		int j = 0;
			
		for(int i = 0; i < len; i++){
			if(j == key1.length() || j == key2.length()){
				j = 0;	
			}
			c = str.charAt(i);
			// Same indexing as Encrypt with the signs swapped.
			c -= key1.charAt(j);
			c += key2.charAt(j);
			res.append(c);
			j++;
		}
		return res.toString();
	}

	/**
		문자열을 단방향암호화 한다.
	*/	
	public static String encryption(String originStr){
		String encStr = null;
		// getBytes uses the platform default charset, so the digest of non-ASCII text depends on
		// that charset.
		byte[] originByte = originStr.getBytes();

		try{
			MessageDigest md =MessageDigest.getInstance("MD5");
			StrUtil su = new StrUtil();
			// Only the first ten digest bytes are hex-encoded. If MD5 is unavailable, the
			// exception is swallowed and null is returned.
			encStr = su.toHex(md.digest(originByte),10);
		}catch (Exception ex){}
		return encStr;
	}

	private String toHex(byte bytes[],int len){
		StringBuffer sb = new StringBuffer();
		int max = len;
		if(bytes.length <= max) max = bytes.length;
		for(int i=0;i<max;i++){
			// toHexString writes no leading zero, so byte 0x0a gives "a" and each byte adds one or
			// two characters.
			sb.append(Integer.toHexString(bytes[i]&0xff));
		}
		// The result is the first max-1 characters, for example nine when max is 10; the hex text
		// is long enough because every byte adds at least one character.
		return sb.toString().substring(0,max-1);
	}
}
