package kr.co.pelbetro.common.db;

import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Process-wide holder of named connection pools, built once from the properties file at
 * DBCONSTANT.DB_PATH. Obtain it only through getInstance().
 */
public class DBConnectionPoolMgr {

	static private DBConnectionPoolMgr instance = null; // DBConnectionManager

														// 유일한 인스턴스

	private String dbPath = DBCONSTANT.DB_PATH; // DB 환경파일
												// 경로

	private Vector drivers = new Vector(); // DBirver 정보를 저장할 벡터

	private Hashtable pools = new Hashtable(); // 풀들을 저장할 해쉬 테이블

	// 생성자
	// 초기화 작업
	// 객체 생성은 getInstance()를 사용한다.

	public static synchronized DBConnectionPoolMgr getInstance() throws DBPoolException {
		// 인스턴스가 생성되지 않았다면,,,
		if (instance == null) {
			// 객체를 생성한다.
			synchronized (DBConnectionPoolMgr.class) {
				// This is checked again under the class lock. If the constructor throws, instance
				// stays null, so the next call retries the whole load.
				if (instance == null) {
					instance = new DBConnectionPoolMgr();
				}
			}
		}
		return instance;
	}

	private DBConnectionPoolMgr() throws DBPoolException {

		// A bad file path or a failing driver throws out of the constructor, so no half-built
		// instance is kept.
		initialize();
	}

	// 초기화 메소드
	private void initialize() throws DBPoolException {

		// 파일리더를 위한 객체 생성
		Properties dbProps = new Properties();

		try {
			System.out.println("path: " + dbPath);
			FileInputStream is = new FileInputStream(dbPath);
			try {
				dbProps.load(is);
			} finally {
				is.close();
			}
		} catch (IOException e) {

			throw new DBPoolException("DB 환경파일 경로가 잘못되었습니다. " + dbPath);
		}

		// DBirver 등록 // 메소드로 분리함.
		loadDrivers(dbProps);
		// 풀 만들기
		createPools(dbProps);
	}

	private void loadDrivers(Properties props) throws DBPoolException {
		// Driver class names are separated by whitespace. Without a "drivers" key, the class in
		// the default value is loaded.
		String driverClasses = props.getProperty("drivers", "com.sybase.jdbc2.jdbc.SybDriver");

		// 파일에서 읽어온 Driver class name을 공백으로 구분해서 나눈다.
		// 그리고 벡터에 넣는다.
		StringTokenizer st = new StringTokenizer(driverClasses);
		while (st.hasMoreElements()) {
			String driverClassName = st.nextToken().trim();

			// The first driver that fails aborts the loop. Drivers registered before it stay
			// registered and listed.
			try {
				Driver driver = (Driver) Class.forName(driverClassName).newInstance();
				// 1)driver 를 만듭니다.
				// 패키지 경로가 붙은 문자열을 가지고 클래스의 정보를 얻어낸다.
				// 이렇게 얻은 Class 인스턴스의 newInstance()를 실행해 객체를 얻어낸다.
				//
				// forName()메소드를 사용하면 Class형의 객체 생성,
				// 그리고 newInstance()를 사용하면 Class에 설정된 객체 생성.
				// forName().newInstance() 만 사용하면 클래스형 변수를 객체로 변환하는 효과와 같음.

				DriverManager.registerDriver(driver);
				// 2)만든 driver를 driverManager에 등록합니다.
				// registerDriver(driver인스턴스) : 해당 드라이버를 드라이버 매니저에 등록

				drivers.addElement(driver);
				// 3)등록한 driver 를 driver 객체가 있는 변수에 저장합니다.
			} catch (ClassNotFoundException ex) {
				throw new DBPoolException("Can't find JDBC Driver class: " + ex.getMessage());
			} catch (InstantiationException ex) {
				throw new DBPoolException("Can't instantiate JDBC Driver class: " + ex.getMessage());
			} catch (SQLException ex) {
				throw new DBPoolException("Exception occured in DriverManager: " + ex.getMessage());
			} catch (Exception ex) {
				throw new DBPoolException("Exception: " + ex.getMessage());
			}
		}
	}

	// 각 커넥션 풀을 생성하는 메소드
	private void createPools(Properties props) {

		try {

			Enumeration propNames = props.propertyNames();

			while (propNames.hasMoreElements()) {
				// 속성 이름을 읽어옴
				String name = (String) propNames.nextElement();

				// A pool is built for every key ending in ".url", and the text before the last dot
				// is the pool name. For example, "main.url" gives pool "main", which reads
				// "main.user", "main.password" and "main.maxconn".
				if (name.endsWith(".url")) {

					// 현재 ".url"이란 이름을 가지고 있는 프로퍼티의 위치 구하기.
					// lastIndexOf 메소드는 가장 마지막 위치를 가르킨다.
					String poolName = name.substring(0, name.lastIndexOf("."));

					String url = props.getProperty(poolName + ".url");

					if (url == null) {
						continue;
					}

					// A missing user defaults to "root", a missing password to empty, and a
					// missing maxconn to 20. A non-numeric maxconn also falls back to 20, while
					// zero or negative numbers pass through unchanged.
					String user = props.getProperty(poolName + ".user", "root");
					String password = props.getProperty(poolName + ".password", "");
					String maxconn = props.getProperty(poolName + ".maxconn", "20");
					int max = 0;

					try {
						max = Integer.valueOf(maxconn);
					} catch (NumberFormatException e) {
						max = 20;
					}
					// 주어진 이름으로 풀 생성.
					DBConnectionPool pool;
					pool = new DBConnectionPool(poolName, url, user, password, max);
					// 풀을 이름으로 해쉬 테이블에 저장.
					pools.put(poolName, pool);
				}
			}
		} // end of try

		catch (Exception e) {
			// Failures here are only printed. Pools already created are kept and the manager still
			// finishes initializing.
			e.printStackTrace();
		}
	}

	// 현재 사용할 커넥션 풀의 이름(매개변수)
	// 지정된 커넥션 풀에서 커넥션을 얻는 메소드
	public Connection getConnection(String name) throws DBPoolException {
		try {

			// An unknown name raises DBPoolException. Any other failure from the pool is rethrown
			// carrying only its message.
			if (pools.get(name) == null) {
				throw new DBPoolException("Not exist pool name: " + name);
			}

			DBConnectionPool pool = (DBConnectionPool) pools.get(name);

			// 등록된 풀들 중에서 현재 사용하고자 하는 커넥션 풀을 찾는다.
			return pool.getConnection();
			// 그리고 그 풀에서 커넥션을 얻어온다.

		}

		catch (Exception e) {
			e.printStackTrace();
			throw new DBPoolException(e.getMessage());
		}

	}

	// 풀에 커넥션을 반환하는 메소드
	// ( 커넥션을 객체로 만들어둔 것이기 때문에 말 그대로 반환하는 게 아니라 객체인 풀에 다시 추가한다는 뜻)
	public void returnConnection(String name, Connection con) {

		// With an unknown pool name the call does nothing with the connection.
		DBConnectionPool pool = (DBConnectionPool) pools.get(name);

		// 반환하려는 커넥션이 포함된 커넥션풀을 찾는다.
		if (pool != null) {
			pool.returnConnection(con);
			// 그 풀에 해당 커넥션을 반환한다.
		}
	}

	// 모든 커넥션 풀들을 닫는 메소드
	public synchronized void close() {
		// Pools are closed before drivers are deregistered. instance is not cleared, so
		// getInstance afterwards returns this same manager.
		Enumeration allPools = pools.elements();

		// 등록된 모든 풀을 닫는다.
		while (allPools.hasMoreElements()) {
			DBConnectionPool pool = (DBConnectionPool) allPools.nextElement();
			pool.close();
		}

		// 등록된 모든 driver도 내린다.
		Enumeration allDrivers = drivers.elements();

		while (allDrivers.hasMoreElements()) {

			Driver driver = (Driver) allDrivers.nextElement();
			// 객체타입을 명시해서 적용해야 한다.

			try {
				// Errors are ignored so that every listed driver is still attempted.
				DriverManager.deregisterDriver(driver);
			} catch (SQLException ex) {
			}
		}
	}
}
