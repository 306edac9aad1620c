/*
 * Keeps one named pool of JDBC connections. getConnection reuses an idle connection that is still
 * open, or opens a new one through DriverManager, and counts it as checked out. returnConnection
 * puts a connection back on the idle list and lowers the count, and close shuts only the idle
 * ones. All three methods synchronize on the pool, so the idle list and the count change together.
 */
package kr.co.pelbetro.common.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Vector;

/**
 * 이름 붙은 커넥션 풀 하나. DBConnectionPoolMgr가 만들고 관리한다.
 */
public class DBConnectionPool {

	private String name; // 풀 이름

	private String url;

	private String user;

	private String password;

	private int max; // 최대 커넥션 수, 0 이하이면 제한 없음

	private int checkedOut; // 사용 중인 커넥션 수

	private Vector freeConnections = new Vector(); // 쉬고 있는 커넥션

	public DBConnectionPool(String name, String url, String user, String password, int max) {
		this.name = name;
		this.url = url;
		this.user = user;
		this.password = password;
		this.max = max;
	}

	// 쉬고 있는 커넥션 중 열린 것을 주고, 없으면 새로 연다.
	public synchronized Connection getConnection() throws SQLException {
		Connection con = null;
		// Closed or unreadable idle connections are taken off the list and dropped, so the loop
		// ends with an open connection or with none.
		while (con == null && freeConnections.size() > 0) {
			con = (Connection) freeConnections.remove(0);
			try {
				if (con.isClosed())
					con = null;
			} catch (SQLException e) {
				con = null;
			}
		}
		if (con == null) {
			// The limit is checked only before opening a new connection, so reusing an idle one
			// never throws; with max 1 and one connection out, a second call throws.
			if (max > 0 && checkedOut >= max) {
				throw new SQLException("Connection pool exhausted: " + name);
			}
			con = DriverManager.getConnection(url, user, password);
		}
		checkedOut++;
		return con;
	}

	// 커넥션을 쉬는 커넥션으로 돌려놓는다.
	public synchronized void returnConnection(Connection con) {
		if (con == null)
			return;
		freeConnections.addElement(con);
		checkedOut--;
	}

	// 쉬고 있는 커넥션을 모두 닫는다.
	public synchronized void close() {
		for (int i = 0; i < freeConnections.size(); i++) {
			try {
				((Connection) freeConnections.get(i)).close();
			} catch (SQLException e) {
			}
		}
		freeConnections.removeAllElements();
	}
}
