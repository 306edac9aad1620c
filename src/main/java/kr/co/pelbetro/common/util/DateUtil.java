/*
 * Static date helpers that build Timestamp or Calendar values from year, month and day strings,
 * format Timestamps with SimpleDateFormat through a caller pattern or a numbered mode, and compute
 * leap years, month lengths and the weekday a month starts on. The Calendar helpers convert to
 * Timestamp and pass it to DateToStringFormat, and first_day builds on monthMaxDay, which builds
 * on isLeapYear. Each formatter is created inside its call, so no state is shared.
 */
package kr.co.pelbetro.common.util;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

	public static Timestamp getCurrDate(String year, String month, String day) {

		// 문자열을 타임 객체로 변경
		String curr = year + "-" + month + "-" + day + " 00:00:00";

		// Timestamp.valueOf expects the yyyy-[m]m-[d]d hh:mm:ss layout, so a month of "3" works
		// without a leading zero; a part that does not parse throws IllegalArgumentException.
		Timestamp t = Timestamp.valueOf(curr);
		return t;
	}

	public static String getCalToStringFormat(Calendar cal, String format) {
		Timestamp time = new Timestamp(cal.getTime().getTime());
		return (DateToStringFormat(format, time));
	}

	public static String getCalToString(Calendar cal) {
		Timestamp time = new Timestamp(cal.getTime().getTime());
		return DateToStringFormat("yyyyMMdd", time);
	}

	public static Calendar getStringToCalendar(String year, String month,
			String day) {
		// 문자열을 타임 객체로 변경
		String curr = year + "-" + month + "-" + day + " 00:00:00";
		Timestamp t = Timestamp.valueOf(curr);
		// Calendar.getInstance uses the default time zone and locale, and setTime then moves it to
		// midnight of the given day.
		Calendar cal = Calendar.getInstance();
		cal.setTime(t);
		return cal;
	}

	/**
	 * 현재 DB TIME을 구한다.
	 */
	public static Timestamp getCurDBTime() {
		// Reads the local JVM clock; no database is queried.
		Calendar cal = Calendar.getInstance();
		Timestamp time = new Timestamp(cal.getTime().getTime());
		return time;
	}

	public static String getCurrentDate() {
		Date now = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String Thedate = sdf.format(now);
		return Thedate;
	}

	public static String getCurrentDate(String format) {
		Date now = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		String Thedate = sdf.format(now);
		return Thedate;
	}

	public static String strDate(int mode, int year, int month, int day,
			int hour, int min, int sec) {
		String TheDate = "";

		// Numbers are not zero-padded, hour, min and sec are read only by mode 5, and any mode
		// other than 1, 2, 3 or 5 returns an empty string.
		if (mode == 1)
			TheDate = year + "년 " + month + "월 " + day + "일";
		else if (mode == 2)
			TheDate = year + "/" + month + "/" + day;
		else if (mode == 3)
			TheDate = year + "-" + month + "-" + day;
		else if (mode == 5)
			TheDate = year + ":" + month + ":" + day + "," + hour + ":" + min
					+ ":" + sec;
		return TheDate;
	}

	public static String DateToStringFormat(String format, Timestamp nowDate) {
		String dataString = "";
		SimpleDateFormat dateFormatter = null;

		// A null timestamp gives an empty string instead of an exception.
		if (nowDate != null) {
			dateFormatter = new SimpleDateFormat(format);
			dataString = dateFormatter.format(nowDate);
		}

		return dataString;
	}

	public static String DateToString(int mode, Timestamp nowDate) {
		String dataString = "";
		SimpleDateFormat dateFormatter = null;

		// The three chains test disjoint modes, so at most one pattern applies; an unlisted mode,
		// or a null timestamp, returns an empty string.
		if (nowDate != null) {
			if (mode == 1) {
				dateFormatter = new SimpleDateFormat("yyyy년 MM월 dd일");
				dataString = dateFormatter.format(nowDate);
			} else if (mode == 2) {
				dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
				dataString = dateFormatter.format(nowDate);
			} else if (mode == 3) {
				dateFormatter = new SimpleDateFormat("yyyy/MM/dd");
				dataString = dateFormatter.format(nowDate);
			} else if (mode == 4) {
				dateFormatter = new SimpleDateFormat("yyyyMMdd");
				dataString = dateFormatter.format(nowDate);
			}

			// Modes 5 to 7 pair hh with the aaa marker, a 12-hour clock with the locale's AM/PM
			// text.
			if (mode == 5) {
				dateFormatter = new SimpleDateFormat(
						"yyyy년 MM월 dd일 aaa hh시 mm분 ss초");
				dataString = dateFormatter.format(nowDate);
			} else if (mode == 6) {
				dateFormatter = new SimpleDateFormat("yyyy/MM/dd aaa hh:mm:ss");
				dataString = dateFormatter.format(nowDate);
			} else if (mode == 7) {
				dateFormatter = new SimpleDateFormat("yyyy-MM-dd aaa hh:mm:ss");
				dataString = dateFormatter.format(nowDate);
			}

			// 연,월,일
			if (mode == 11) {
				dateFormatter = new SimpleDateFormat("yyyy");
				dataString = dateFormatter.format(nowDate);
			} else if (mode == 12) {
				dateFormatter = new SimpleDateFormat("MM");
				dataString = dateFormatter.format(nowDate);
			} else if (mode == 13) {
				dateFormatter = new SimpleDateFormat("dd");
				dataString = dateFormatter.format(nowDate);
			} else if (mode == 14) {
				dateFormatter = new SimpleDateFormat("MM-dd");
				dataString = dateFormatter.format(nowDate);
			} else if (mode == 15) {
				// Modes 15 to 18 and 20 use HH, a 24-hour clock, unlike modes 5 to 7.
				dateFormatter = new SimpleDateFormat("MM-dd HH:mm");
				dataString = dateFormatter.format(nowDate);
			} else if (mode == 16) {
				dateFormatter = new SimpleDateFormat("MM-dd HH:mm:ss");
				dataString = dateFormatter.format(nowDate);
			} else if (mode == 17) {
				dateFormatter = new SimpleDateFormat("HH:mm:ss");
				dataString = dateFormatter.format(nowDate);
			} else if (mode == 18) {
				dateFormatter = new SimpleDateFormat("HH:mm");
				dataString = dateFormatter.format(nowDate);
			} else if (mode == 19) {
				dateFormatter = new SimpleDateFormat("mm:ss");
				dataString = dateFormatter.format(nowDate);
			} else if (mode == 20) {
				dateFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
				dataString = dateFormatter.format(nowDate);
			}
		}
		return dataString;
	}

	public static int isLeapYear(int year) { // 윤년검사
		// Divisible by 400 is leap, otherwise divisible by 100 is not, otherwise divisible by 4
		// is; 2000 gives 1, 1900 gives 0, 1996 gives 1.
		if (year % 4 == 0) {
			if (year % 400 == 0)
				return 1;
			else if (year % 100 == 0)
				return 0;
			else
				return 1;
		} else
			return 0;
	}

	public static int monthMaxDay(int year, int month) {

		int monthDay;

		// Any other month, including out-of-range values such as 0 or 13, falls through to 30.
		if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8
				|| month == 10 || month == 12)
			monthDay = 31;
		else if (month == 2) {
			if (isLeapYear(year) == 1)
				monthDay = 29;
			else
				monthDay = 28;
		} else
			monthDay = 30;
		return (monthDay);
	}

	/**
	 * Counts the days from the start of 1900, then takes the remainder by 7, giving 0–6 for years
	 * from 1900, where 0 is a Monday. Leap years are counted before the given year. Example: year
	 * 1901, month 1 gives 0 leap years, 365 days, and 365 % 7 = 1.
	 */
	public static int first_day(int year, int month) {

		int sYear = year - 1900;
		int sMonth = 0;
		int i = 0;
		int leapYear = 0;

		// For a year before 1900 this loop does not run and sYear is negative, so the sign-keeping
		// % can return a negative result.
		for (i = 1900; i < year; i++)
			leapYear += isLeapYear(i);

		// Only months before the given one are summed, using the given year, so month 3 of a leap
		// year adds 31 + 29 = 60.
		for (i = 1; i < (month); i++)
			sMonth += monthMaxDay(year, i);

		int sDay = leapYear * 366 + (sYear - leapYear) * 365 + sMonth;
		int firstDay = sDay % 7;

		return firstDay;
	}
}
