/*
 * Checks the single detectors: what each demo main prints, and the date, gender and check-digit
 * rules for resident numbers. It also covers business and corporate check digits, bank name
 * matching and card prefixes. CheckJumin returns 1 or 0, while the other checks return booleans or
 * counts.
 */
package kr.co.pelbetro.prvscan.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import kr.co.pelbetro.Console;

public class DetectorRulesTest {

	@Test
	public void eachDetectorMainPrintsItsResult() throws Exception {
		// The card demo is expected to print nothing at all.
		assertTrue(Console.capture(() -> CheckJumin.main(null)).contains("STAT: 0"));
		assertEquals("0", Console.capture(() -> CheckBubin.main(null)).trim());
		assertEquals("0", Console.capture(() -> CheckSaup.main(null)).trim());
		assertEquals("", Console.capture(() -> CheckSinyong.main(null)).trim());
		String phone = Console.capture(() -> CheckHandPhone.main(null));
		assertTrue(phone, phone.contains("검출결과 : 01012345678"));
		assertTrue(Console.capture(() -> CheckMail.main(null)).contains("검출결과 : sample002@gmail.co.kr"));
		assertEquals("123454123451234", Console.capture(() -> CheckBank.main(null)).trim());
	}

	@Test
	public void residentNumberChecksumAndDateRules() {
		CheckJumin chk = new CheckJumin();
		assertEquals(1, chk.CheckJumin("9001011234568".toCharArray()));
		// Only the last digit differs, and the valid one agrees with the usual weighted sum:
		// weights 2 to 9 then 2 to 5 over the first twelve digits give 124, 124 mod 11 is 3, and
		// 11 minus 3 is 8.
		assertEquals(0, chk.CheckJumin("9001011234567".toCharArray())); // 검증번호
		assertEquals(0, chk.CheckJumin("9013011234568".toCharArray())); // 13월
		assertEquals(0, chk.CheckJumin("9000011234568".toCharArray())); // 0월
		assertEquals(0, chk.CheckJumin("9001321234568".toCharArray())); // 32일
		assertEquals(0, chk.CheckJumin("9001015234568".toCharArray())); // 성별 5
		// A space among the digits makes the number invalid.
		assertEquals(0, chk.CheckJumin("90010 1234568".toCharArray()));
		// 앞자리만 볼 때는 날짜만 본다.
		assertEquals(1, chk.CheckJumin2("901231".toCharArray()));
		// CheckJumin2 rejects month 13 and day 00.
		assertEquals(0, chk.CheckJumin2("901300".toCharArray()));
		assertEquals(0, chk.CheckJumin2("900100".toCharArray()));
	}

	@Test
	public void businessAndCorporateCheckDigits() {
		CheckSaup saup = new CheckSaup();
		assertTrue(saup.check_busino("3148142683"));
		// Changing the last digit, or dropping a digit, fails the check.
		assertFalse(saup.check_busino("3148142684"));
		assertFalse(saup.check_busino("314814268"));
		// 한 칸 띄운 두 번호를 모두 찾는다.
		JuminBean jb = new JuminBean();
		// The method returns 1 while the bean's count records both numbers found.
		assertEquals(1, saup.CheckBusN("314-81-42683 215-81-21834", jb));
		assertEquals(2, jb.getCount());

		CheckBubin bubin = new CheckBubin();
		assertTrue(bubin.check_CorpNo("1101111234569"));
		assertFalse(bubin.check_CorpNo("1101111234568"));
		// Fails on a wrong last digit, a changed first digit or twelve digits.
		assertFalse(bubin.check_CorpNo("3101111234569"));
		assertFalse(bubin.check_CorpNo("110111123456"));
	}

	@Test
	public void bankNameTakesTheFullestName() {
		CheckBank bank = new CheckBank();
		// The longest matching name wins over shorter names inside it, and the result carries a
		// trailing space.
		assertEquals("한국수출입은행 ", bank.check_bankname("한국수출입은행 계좌"));
		assertEquals("한국산업은행 ", bank.check_bankname("한국산업은행"));
		assertEquals("한국은행 ", bank.check_bankname("한국은행"));
	}

	@Test
	public void cardPrefixes() {
		CheckSinyong card = new CheckSinyong();
		// Prefixes 40 and 94 are accepted; 45 and 59 are not.
		assertTrue(card.checkCredit("4012345678901234"));
		assertTrue(card.checkCredit("9412345678901234"));
		assertFalse(card.checkCredit("4512345678901234"));
		assertFalse(card.checkCredit("5912345678901234"));
	}
}
