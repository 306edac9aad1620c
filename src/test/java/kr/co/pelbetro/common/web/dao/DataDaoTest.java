/*
 * Runs DataDao's query and update helpers against a three-row dao_test table. The table is created
 * before each test and dropped after it, on a pooled connection that is handed back at the end.
 * TestDao is a bare subclass that passes the connection to DataDao's constructor.
 */
package kr.co.pelbetro.common.web.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import kr.co.pelbetro.common.db.DBCONSTANT;
import kr.co.pelbetro.common.db.DBConnectionPoolMgr;
import kr.co.pelbetro.common.exception.MgrException;

public class DataDaoTest {

	static class TestDao extends DataDao {
		TestDao(Connection con) {
			super(con);
		}
	}

	private Connection conn;
	private TestDao dao;

	@Before
	public void createTable() throws Exception {
		conn = DBConnectionPoolMgr.getInstance().getConnection(DBCONSTANT.DB_NAME);
		conn.createStatement().execute("drop table if exists dao_test");
		conn.createStatement().execute("create table dao_test (no int, name varchar(20), reg_date datetime)");
		conn.createStatement().execute("insert into dao_test values (1, 'kim', '2024-01-02 03:04:05'),"
				+ " (2, 'kang', '2024-02-03 04:05:06'), (3, 'lee', '2024-03-04 05:06:07')");
		dao = new TestDao(conn);
	}

	@After
	public void dropTable() throws Exception {
		conn.createStatement().execute("drop table dao_test");
		DBConnectionPoolMgr.getInstance().returnConnection(DBCONSTANT.DB_NAME, conn);
	}

	@Test
	public void readers() throws Exception {
		// A value with % acts as a LIKE pattern: k% matches two names, giving 2; the second form
		// takes a complete where clause.
		assertEquals(2, dao.getTotal("dao_test", "name", "k%"));
		assertEquals(2, dao.getTotal("dao_test", " where no > 1"));
		assertEquals(Timestamp.valueOf("2024-02-03 04:05:06"), dao.getRegDate("dao_test", "reg_date", "name", "kang"));
		assertEquals(3, dao.getMaxNo("dao_test", "no"));
	}

	@Test
	public void updaters() throws Exception {
		// Afterwards row 3 is park, the kim row is choi and the kang row is han with no 7, so the
		// largest no becomes 7.
		dao.updateTable("dao_test", "set name='park' where no=3");
		dao.updateField("dao_test", "name", "choi", "name", "kim");
		dao.updateFieldArray("dao_test", new String[] { "name", "no" }, new String[] { "han", "7" },
				new String[] { "name", "no" }, new String[] { "kang", "2" });
		assertEquals(1, dao.getTotal("dao_test", "name", "park"));
		assertEquals(1, dao.getTotal("dao_test", "name", "choi"));
		assertEquals(7, dao.getMaxNo("dao_test", "no"));
	}

	@Test
	public void statements() throws Exception {
		ResultSet rs = dao.getPstmt("dao_test", "name", "lee").executeQuery();
		assertTrue(rs.next());
		assertEquals(3, rs.getInt("no"));

		// An int value is matched exactly and the trailing text is appended as the order clause.
		rs = dao.getPstmtList("dao_test", "no", 2, "order by no").executeQuery();
		assertTrue(rs.next());
		assertEquals("kang", rs.getString("name"));

		// With k% and no descending, the row with no 2 comes before the row with no 1.
		rs = dao.getPstmtList("dao_test", "name", "k%", "order by no desc").executeQuery();
		assertTrue(rs.next());
		assertEquals("kang", rs.getString("name"));
		assertTrue(rs.next());
		assertEquals("kim", rs.getString("name"));
	}

	@Test
	public void badTableRaisesMgrException() throws Exception {
		try {
			// The SQL error for a missing table comes back as MgrException whose message names the
			// table.
			dao.getTotal("no_such_table", "name", "x");
			fail();
		} catch (MgrException e) {
			assertTrue(e.getMessage().contains("no_such_table"));
		}
	}
}
