/*
 * Checks DateUtil's calendar arithmetic and formatting. isLeapYear returns 1 or 0, and monthMaxDay
 * follows it for February. first_day gives a weekday index from 0 to 6. The numbered modes of
 * DateToString and strDate produce fixed patterns, and an unknown mode or a null time yields an
 * empty string.
 */
package kr.co.pelbetro.common.util;

import static org.junit.Assert.assertEquals;

import java.sql.Timestamp;

import org.junit.Test;

public class DateUtilTest {

	@Test
	public void leapYearsAndMonthLengths() {
		// 1900 is divisible by 100 but not by 400, so it is not a leap year; 2000 is divisible by
		// 400, so it is.
		assertEquals(0, DateUtil.isLeapYear(1900));
		assertEquals(1, DateUtil.isLeapYear(2000));
		assertEquals(1, DateUtil.isLeapYear(2024));
		assertEquals(0, DateUtil.isLeapYear(2023));
		assertEquals(29, DateUtil.monthMaxDay(2024, 2));
		assertEquals(28, DateUtil.monthMaxDay(2023, 2));
		assertEquals(31, DateUtil.monthMaxDay(2023, 12));
		assertEquals(30, DateUtil.monthMaxDay(2023, 11));
	}

	@Test
	public void firstDayCountsDaysFrom1900() {
		// 1900-01-01 월요일이 0
		assertEquals(0, DateUtil.first_day(1900, 1));
		assertEquals(1, DateUtil.first_day(1901, 1));
		assertEquals(6, DateUtil.first_day(2023, 1)); // 일요일
		assertEquals(0, DateUtil.first_day(2024, 1)); // 월요일
		assertEquals(4, DateUtil.first_day(2024, 3)); // 금요일
	}

	@Test
	public void formatModes() {
		Timestamp t = Timestamp.valueOf("2024-03-05 14:07:09");
		// Mode 1 zero-pads month and day to two digits, while strDate mode 2 writes them unpadded.
		assertEquals("2024년 03월 05일", DateUtil.DateToString(1, t));
		assertEquals("2024-03-05", DateUtil.DateToString(2, t));
		assertEquals("20240305", DateUtil.DateToString(4, t));
		assertEquals("03-05 14:07", DateUtil.DateToString(15, t));
		assertEquals("20240305140709", DateUtil.DateToString(20, t));
		assertEquals("", DateUtil.DateToString(99, t));
		assertEquals("", DateUtil.DateToString(2, null));
		assertEquals("", DateUtil.DateToStringFormat("yyyy", null));
		assertEquals("2024/3/5", DateUtil.strDate(2, 2024, 3, 5, 14, 7, 9));
		assertEquals("2024:3:5,14:7:9", DateUtil.strDate(5, 2024, 3, 5, 14, 7, 9));
		assertEquals("", DateUtil.strDate(4, 2024, 3, 5, 14, 7, 9));
	}
}
