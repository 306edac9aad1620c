/*
 * Manual check of database connectivity: main runs poolTest, which gets the shared pool manager,
 * borrows a connection from the pool named by DBCONSTANT and hands it back, while localTest opens
 * one direct JDBC connection and closes it.
 */
package kr.co.pelbetro.common.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DBTest {

	DBCONSTANT DBCONST = new DBCONSTANT();

	private String dbName; // 불러올 풀의 이름

	public DBTest() {
		dbName = DBCONST.DB_NAME;
	}

	public static void main(String args[]) {

		DBTest dbtest = new DBTest();

		dbtest.poolTest();
	}

	public void localTest() {

		Connection conn = null;
		PreparedStatement pstmt = null;

		try {

			// Loading the driver class registers it with DriverManager, so the getConnection call
			// below can find a driver for the URL.
			Class.forName("org.gjt.mm.mysql.Driver");
			System.out.println("JDBC 드라이버 인스턴스 객체 생성\n");

			String dbUrl = "jdbc:mysql://127.0.0.1:3306/googledb";

			conn = DriverManager.getConnection(dbUrl, "root", "");

			System.out.println("localTest 커넥션 성공");

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception sx) {
				}
			}
		}
	}

	public void poolTest() {

		DBConnectionPoolMgr dbMgr = null;

		Connection conn = null;

		try {
			dbMgr = DBConnectionPoolMgr.getInstance();
			// 유일한 DBConnectionPoolMgr 인스턴스를 얻는다.

			conn = dbMgr.getConnection(dbName);
			// 지정된 이름으로 해당 풀을 가져와 커넥션을 얻어온다.

			System.out.println("poolTest 연결성공");

		} catch (Exception e) {
			e.printStackTrace();
			return;
		} finally {
			if (conn != null) {
				try {
					// Autocommit is set back to true before the connection returns to the pool, so
					// the next borrower gets the default mode.
					conn.setAutoCommit(true);
				} catch (SQLException sx) {
					// ignore
				}
			}
			if (dbMgr != null) {
				dbMgr.returnConnection(dbName, conn);
			}
			// 이름과 커넥션을 전달해 적절한 풀에 커넥션을 반환한다.
		}
	}
}
