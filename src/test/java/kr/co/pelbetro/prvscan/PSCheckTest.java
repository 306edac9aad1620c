/*
 * Tests PSCheck, which scans text or files for personal numbers, phone, mail and forbidden words.
 * Each kind stays off until its setter turns it on. Each hit comes back as a PSResult with a type
 * code and the value without separators. Before each test DIR_FILTER points to a temporary folder,
 * which holds the ignore list and the scanned files.
 */
package kr.co.pelbetro.prvscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import kr.co.pelbetro.Console;

public class PSCheckTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private PSCheck ps = new PSCheck();

	@Before
	public void confDir() {
		PCONSTANT.DIR_FILTER = tmp.getRoot().getPath() + File.separator;
	}

	private void assertFound(PSResult[] list, int type, String value) {
		assertEquals(1, list.length);
		assertEquals(type, list[0].getType());
		assertEquals(value, list[0].getValue());
	}

	@Test
	public void mainMasksBothResidentNumbers() throws Exception {
		// main masks the last seven digits of both resident numbers in its sample text.
		String out = Console.capture(() -> PSCheck.main(new String[0]));
		assertTrue(out, out.contains("900101-******* 테스트합니다. asdf 850505-*******"));
		assertTrue(out, out.contains("result3 : 01112345678"));
	}

	@Test
	public void eachKindIsFoundOnlyWhenEnabled() throws Exception {
		String text = "a 900101-1234568 b 110111-1234569 c 314-81-42683 d 4012-3456-7890-1234"
				+ " e 010-1234-5678 f tester@example.com g";
		// With no kind turned on, nothing is reported, although the text holds one sample of each
		// kind.
		assertEquals(0, ps.checkPrivacy(text).length);

		ps.setJuminAll(true);
		// Type codes seen here: 0 full resident number, 1 front half, 2 corporate, 3 business, 4
		// card, 5 phone, 6 mail, 7 bank account.
		assertFound(ps.checkPrivacy(text), 0, "9001011234568");
		ps = new PSCheck();
		ps.setBubin(true);
		assertFound(ps.checkPrivacy(text), 2, "1101111234569");
		ps = new PSCheck();
		ps.setSaup(true);
		assertFound(ps.checkPrivacy(text), 3, "3148142683");
		ps = new PSCheck();
		ps.setSinyong(true);
		assertFound(ps.checkPrivacy(text), 4, "4012345678901234");
		ps = new PSCheck();
		ps.setHandphone(true);
		assertFound(ps.checkPrivacy(text), 5, "01012345678");
		ps = new PSCheck();
		ps.setBank(true);
		// Account digits on their own are not reported; the same digits count when a bank name
		// appears in the text.
		assertEquals(0, ps.checkPrivacy("1234-54-123451234").length);
		PSResult[] bank = ps.checkPrivacy("국민은행 1234-54-123451234 입금");
		assertFound(bank, 7, "123454123451234");
		assertEquals("은행계좌번호", bank[0].getTypeStr());
	}

	@Test
	public void partSearchFindsMaskedAndFullNumbers() throws Exception {
		ps.setJuminPart(true);
		// Part search reports a masked number by its first six digits as type 1, still reports a
		// full number as type 0, and rejects month 13.
		assertFound(ps.checkPrivacy("주민 900101-******* 끝"), 1, "900101");
		assertFound(ps.checkPrivacy("주민 900101-1234568 끝"), 0, "9001011234568");
		assertEquals(0, ps.checkPrivacy("주민 901301-******* 끝").length);
	}

	@Test
	public void mailIsReportedOnlyWhenFound() throws Exception {
		ps.setHandphone(true);
		ps.setMail(true);
		PSResult[] list = ps.checkPrivacy("010-1234-5678 tester@example.com");
		assertEquals(2, list.length);
		// The mail hit comes after the phone hit in the result array.
		assertEquals(6, list[1].getType());
		assertEquals("tester@example.com", list[1].getValue());

		list = ps.checkPrivacy("010-1234-5678 no address");
		assertEquals(1, list.length);
		assertEquals(5, list[0].getType());
	}

	@Test
	public void ignoreListDropsListedValues() throws Exception {
		Files.write(new File(tmp.getRoot(), "ignore.txt").toPath(), "\n  9001011234568  \n\n".getBytes());
		ps.setJuminAll(true);
		PSResult[] list = ps.checkPrivacy("900101-1234568 850505-2345674");
		// Ignore-file lines are trimmed and blank lines skipped, so the listed number is dropped
		// and only the other one remains.
		assertEquals(1, list[0].getValueArray().length);
		assertFound(list, 0, "8505052345674");
		assertEquals(0, ps.checkPrivacy("900101-1234568").length);
	}

	@Test
	public void replaceJuminMasksEveryFullNumber() throws Exception {
		ps.setJuminAll(true);
		// Numbers are masked with or without the hyphen, and the separator is kept as written.
		assertEquals("a 900101-******* b 900101******* c 850505-*******",
				ps.checkReplaceJumin("a 900101-1234568 b 9001011234568 c 850505-2345674"));
	}

	@Test
	public void forbiddenWordAtStartInsideOrAbsent() throws Exception {
		assertEquals(0, ps.checkForbidden("금지된 말").length);
		ps.setForbidden(true);
		assertEquals("금지", ps.checkForbidden("금지된 말")[0].getValue());
		assertEquals("싫어", ps.checkForbidden("나는 싫어요")[0].getValue());
		// Two forbidden words in one text still give a single result, and it holds the later word.
		PSResult[] list = ps.checkForbidden("싫어 뭐여");
		assertEquals(1, list.length);
		assertEquals("뭐여", list[0].getValue());
		assertEquals(0, ps.checkForbidden("깨끗한 글").length);
	}

	@Test
	public void filePrivacyGoesThroughTheFilter() throws Exception {
		PCONSTANT.FILTER_CMD = "stubs/sn3f_exe ";
		String dir = tmp.getRoot().getPath() + File.separator;
		Files.write(new File(dir, "my doc.txt").toPath(), "주민 900101-1234568\n전화 010-1234-5678\ntester@example.com\n".getBytes("UTF-8"));
		Files.write(new File(dir, "plain.txt").toPath(), "nothing here\n".getBytes("UTF-8"));
		ps.setJuminAll(true);
		ps.setHandphone(true);
		ps.setMail(true);

		// Each kind that is turned on and present in the file yields one result; a file with none
		// of them yields an empty array.
		PSResult[] list = ps.checkFilePrivacy(dir, "my doc.txt");
		assertEquals(3, list.length);
		assertEquals("9001011234568", list[0].getValue());
		assertEquals("01012345678", list[1].getValue());
		assertEquals("tester@example.com", list[2].getValue()); // 줄이 바뀐 곳에서 끊긴다
		assertEquals(0, ps.checkFilePrivacy(dir, "plain.txt").length);
	}
}
