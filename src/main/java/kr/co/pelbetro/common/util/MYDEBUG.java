/*
 * Console logging helpers: the static methods write labeled debug lines to standard output and
 * error blocks to standard error, while instances expose two flags that other code reads.
 */
package kr.co.pelbetro.common.util;

public class MYDEBUG {

	/**
	 * Both flags are fixed at true, since the class has no setters.
	 */
	private boolean debug = true;

	private boolean error = true;

	public MYDEBUG() {
	}

	public static void printOut(String method, String variable, String value) {
		StringBuffer sb = new StringBuffer();
		sb.append("\n ******* DEBUG PRINT *******");
		sb.append("\n [ " + method + ": " + variable + " ] ");
		sb.append("\n :: " + value);
		System.out.println(sb.toString());
	}

	public static void valueOut(String variable, String value) {
		StringBuffer sb = new StringBuffer();
		sb.append(" ** " + variable + ": " + value);
		System.out.println(sb.toString());
	}

	public static void errorOut(String method, Exception e) {
		StringBuffer sb = new StringBuffer();
		sb.append("\n ======== ERROR PRINT =========");
		sb.append("\n METHOD[ " + method + " ] ");
		// e.toString() gives the exception class name followed by its message.
		sb.append("\n Exception Message: " + e.toString());
		System.err.println(sb.toString());
	}

	public static void errorQuery(String method, String query, Exception e) {
		StringBuffer sb = new StringBuffer();
		sb.append("\n ======== ERROR PRINT =========");
		sb.append("\n METHOD[ " + method + " ] ");
		sb.append("\n Exception Message: " + e.toString());
		// A null query makes query.toString() throw NullPointerException before anything is
		// printed.
		sb.append("\n query: " + query.toString());
		System.err.println(sb.toString());
	}

	public boolean isDEBUG() {
		return debug;
	}

	public boolean isERROR() {
		return error;
	}

}
