/*
 * Tests the pool manager and a single pool against the database named in the properties file. The
 * manager is a singleton that reads the file once, so restore puts DB_PATH back and clears the
 * instance after each test.
 */
package kr.co.pelbetro.common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;

import kr.co.pelbetro.Console;

public class DBConnectionPoolMgrTest {

	// 다음 getInstance가 환경파일을 다시 읽게 한다.
	private static void resetInstance() throws Exception {
		// setAccessible lets the test write the static field whatever its access; null makes the
		// next getInstance load DB_PATH again.
		Field f = DBConnectionPoolMgr.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
	}

	@After
	public void restore() throws Exception {
		DBCONSTANT.DB_PATH = "conf/db.properties";
		resetInstance();
	}

	@Test
	public void dbTestConnectsThroughPoolAndDirectly() throws Exception {
		assertTrue(Console.capture(() -> DBTest.main(null)).contains("poolTest 연결성공"));
		assertTrue(Console.capture(() -> new DBTest().localTest()).contains("localTest 커넥션 성공"));
	}

	@Test
	public void returnedConnectionIsHandedOutAgainUntilClose() throws Exception {
		DBConnectionPoolMgr mgr = DBConnectionPoolMgr.getInstance();
		Connection con = mgr.getConnection(DBCONSTANT.DB_NAME);
		mgr.returnConnection(DBCONSTANT.DB_NAME, con);
		// The same object comes back because the returned connection is still open and is first on
		// the idle list.
		assertSame(con, mgr.getConnection(DBCONSTANT.DB_NAME));
		mgr.returnConnection(DBCONSTANT.DB_NAME, con);
		mgr.close();
		// close shuts idle connections, and con was returned just before it, so con is closed.
		assertTrue(con.isClosed());
	}

	@Test
	public void unknownPoolAndMissingSettingsFail() throws Exception {
		try {
			DBConnectionPoolMgr.getInstance().getConnection("nopool");
			fail();
		} catch (DBPoolException e) {
			assertEquals("Not exist pool name: nopool", e.getMessage());
		}
		resetInstance();
		DBCONSTANT.DB_PATH = "conf/missing.properties";
		try {
			DBConnectionPoolMgr.getInstance();
			fail();
		} catch (DBPoolException e) {
			assertTrue(e.getMessage().endsWith("conf/missing.properties"));
		}
	}

	@Test
	public void poolKeepsToItsLimitAndSkipsClosedConnections() throws Exception {
		Properties p = new Properties();
		p.load(new FileInputStream(DBCONSTANT.DB_PATH));
		String name = DBCONSTANT.DB_NAME;
		// Built directly with max 1 so that the second getConnection reaches the limit.
		DBConnectionPool pool = new DBConnectionPool(name, p.getProperty(name + ".url"), "root", "", 1);
		Connection con = pool.getConnection();
		try {
			pool.getConnection();
			fail();
		} catch (SQLException e) {
			assertTrue(e.getMessage().contains("exhausted"));
		}
		// Closing con before returning it makes the next call drop it and open a new connection,
		// hence assertNotSame.
		con.close();
		pool.returnConnection(con);
		Connection next = pool.getConnection();
		assertNotSame(con, next);
		pool.returnConnection(next);
		pool.returnConnection(null);
		pool.close();
		assertTrue(next.isClosed());
	}
}
