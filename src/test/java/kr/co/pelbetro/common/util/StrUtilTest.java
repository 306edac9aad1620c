/*
 * Pins the output StrUtil's text helpers give for small inputs, including null, empty and
 * missing-file cases. A temporary folder holds the properties file.
 */
package kr.co.pelbetro.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StrUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void replaceAndMoney() {
		assertEquals("a+b+c", StrUtil.repWord("a-b-c", "-", "+"));
		// Replacement does not rescan inserted text: each a becomes aa once, so two a give four.
		assertEquals("aaaa", StrUtil.repWord("aa", "a", "aa"));
		assertEquals("", StrUtil.repWord(null, "a", "b"));
		assertEquals("1,234,567", StrUtil.getMoneyFormat("1234567"));
		assertEquals("123", StrUtil.getMoneyFormat("123"));
		// An empty amount is shown as 0 rather than as an empty string.
		assertEquals("0", StrUtil.getMoneyFormat(""));
		assertEquals("1,000", StrUtil.getMoneyFormat(1000));
	}

	@Test
	public void subByteStringCountsTwoBytesForHangul() {
		// Hangul counts as two bytes per syllable, so a 5-byte limit keeps two syllables (4 bytes)
		// and adds the ellipsis; abc fits in 5 bytes and stays whole.
		assertEquals("가나 ...", StrUtil.getSubByteString("가나다라", 5));
		assertEquals("ab ...", StrUtil.getSubByteString("abcdef", 2));
		assertEquals("abc", StrUtil.getSubByteString("abc", 5));
	}

	@Test
	public void htmlLinesRepliesAndLinks() {
		assertEquals("<br>a<br>b", StrUtil.toHTML("a\nb"));
		assertEquals("\na\nb", StrUtil.fromHTML("<br>a<br>b"));
		assertEquals("> a\n> b\n", StrUtil.toReply("a\nb"));
		assertEquals("see <a href='http://x.kr' target='_blank'>http://x.kr</a><br>end",
				StrUtil.repUrl("see http://x.kr<br>end"));
		// Link detection stops at an entity such as &nbsp;, which stays outside the anchor.
		assertEquals("<a href='http://a.com' target='_blank'>http://a.com</a>&nbsp;",
				StrUtil.repUrl("http://a.com&nbsp;"));
	}

	@Test
	public void uniqueDomain() {
		// Leading labels are dropped down to the registered domain, keeping three labels under
		// co.kr and two under com.
		assertEquals("example.co.kr", StrUtil.getUniqueDomain("www.mail.example.co.kr"));
		assertEquals("example.com", StrUtil.getUniqueDomain("www.mail.example.com"));
	}

	@Test
	public void ciphers() {
		String s = "privacy 개인정보";
		assertNotEquals(s, StrUtil.Encrypt(s));
		assertEquals(s, StrUtil.Decrypt(StrUtil.Encrypt(s)));
		assertEquals("90150983c", StrUtil.encryption("abc"));
	}

	@Test
	public void loadProps() throws Exception {
		File f = tmp.newFile("env.properties");
		Files.write(f.toPath(), "name=kim\n".getBytes());
		assertEquals("kim", StrUtil.loadProps(f.getPath(), "name"));
		assertEquals("", StrUtil.loadProps(f.getPath(), "none"));
		try {
			StrUtil.loadProps(new File(tmp.getRoot(), "no.properties").getPath(), "name");
			fail();
		} catch (FileNotFoundException e) {
		}
	}
}
