/*
 * Checked exception carrying only a message, thrown by the pool manager.
 */
package kr.co.pelbetro.common.db;

public class DBPoolException extends Exception {

	public DBPoolException(String msg) {
		super(msg);
	}
}
