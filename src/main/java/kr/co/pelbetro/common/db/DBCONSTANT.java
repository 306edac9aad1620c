/*
 * Mutable static settings for the pool properties file path and the pool name inside it.
 */
package kr.co.pelbetro.common.db;

/**
 * DB 환경 상수.
 */
public class DBCONSTANT {

	public static String DB_PATH = "conf/db.properties"; // 풀 환경파일 경로

	public static String DB_NAME = "googledb"; // 환경파일에 있는 풀 이름
}
