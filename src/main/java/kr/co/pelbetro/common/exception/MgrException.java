/*
 * Checked exception made from a message, or wrapping an exception that getException returns.
 */
package kr.co.pelbetro.common.exception;

public class MgrException extends Exception {

	private Exception cause;

	public MgrException(Exception ex) {
		super(ex.getMessage());
		this.cause = ex;
	}

	public MgrException(String msg) {
		super(msg);
	}

	public Exception getException() {
		return cause;
	}

}
