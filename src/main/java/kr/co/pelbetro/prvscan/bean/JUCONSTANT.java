package kr.co.pelbetro.prvscan.bean;

/**
 * The leading [^0-9] and the trailing (?=[^0-9]) parts stop a match from starting or ending inside
 * a longer digit run. Only the leading non-digit belongs to the matched text, so the one after a
 * number can still start the next. Classes that concatenate these fields copy their values at
 * initialisation.
 */
public class JUCONSTANT {

	public static String All_First_Jumin = "[^0-9]+[0-9]{6}";
	public static String All_Center_Jumin = "[ ]?[-]?[ ]?";
	public static String All_Last_Jumin = "[1-4][0-9]{6}";
	public static String Token_Bar = "[-]+";
	public static String Token_Space = "[ ]+";
	
	public static String All_Pattern_Jumin = All_First_Jumin+All_Center_Jumin+All_Last_Jumin;

	public static String Part_First_Jumin = "[^0-9]+[0-9]{2}[01][0-9][0-3][0-9]";
	/**
	 * Accepts a masked tail such as "-1******" or "-*******".
	 */
	public static String Part_Last_Jumin = All_Center_Jumin+"[1-4]?[*#]{6,7}";
	public static String Part_Pattern_Jumin = Part_First_Jumin+Part_Last_Jumin;	
	
	public static String First_Mail = "\\w+[@]\\w+[.]\\w+[.]*\\w*";
	
	public static String First_Bubin = "[^0-9]+[01][0-9][0-9][0-9][0-9][0-9]";
	public static String Last_Bubin = "[0-9]{7}(?=[^0-9])";
	
	public static String First_Saup = "[^0-9]+[1-6][0-9]{2}";
	public static String Center_Saup = "[0-9]{2}";
	public static String Last_Saup = "[0-9]{5}(?=[^0-9])";
	
	/**
	 * 01x prefix, then a 3 or 4 digit middle group, then 4 digits.
	 */
	public static String First_HP = "[^0-9][0][1][016789]";
	public static String Center_HP = "\\d{3}[0-9]?";
	public static String Last_HP = "\\d{4}(?=[^0-9])";
	
	public static String First_Sinyong = "[^0-9][459]\\d{3}";
	public static String Second_Sinyong = "\\d{4}";
	public static String third_Sinyong = "\\d{4}";
	public static String four_Sinyong = "\\d{4}(?=[^0-9])";
	
	public static String First_Bank = "[^0-9][0-9]{3,5}";
	public static String Second_Bank = "[0-9]{2,7}";
	public static String Third_Bank = "[0-9]+(?=[^0-9])";
	
	
	
}
