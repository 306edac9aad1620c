/*
 * Sends mail through a GreenMail SMTP server on localhost and reads back what arrived. mail()
 * fills in every field a send needs. One test checks that subject, sender name and body come
 * through and are EUC-KR encoded. The other checks that a malformed recipient throws
 * AddressException and that nothing reaches the server.
 */
package kr.co.pelbetro.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.Rule;
import org.junit.Test;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.ServerSetup;

public class MailBeanTest {

	@Rule
	public GreenMailRule greenMail = new GreenMailRule(ServerSetup.SMTP);

	private MailBean mail(String to) {
		MailBean bean = new MailBean();
		bean.setSmtpHost("localhost");
		bean.setMailTo(to);
		bean.setMailFrom("sender@mail.example");
		bean.setMailFromName("홍길동");
		bean.setTitleMsg("테스트 제목");
		bean.setContentMsg("테스트 본문");
		return bean;
	}

	@Test
	public void deliversInEucKr() throws Exception {
		MailBean bean = mail("tester@mail.example");
		bean.sendMail(bean);
		MimeMessage msg = greenMail.getReceivedMessages()[0];
		assertEquals("테스트 제목", msg.getSubject());
		// The raw header is in MIME encoded-word form, so its charset tag shows EUC-KR even though
		// getSubject returns the decoded text.
		assertTrue(msg.getHeader("Subject")[0].toLowerCase().startsWith("=?euc-kr?"));
		assertEquals("홍길동", ((InternetAddress) msg.getFrom()[0]).getPersonal());
		assertEquals("테스트 본문", msg.getContent());
		assertTrue(msg.getContentType().toLowerCase().contains("euc-kr"));
	}

	@Test
	public void malformedAddressIsRefusedBeforeSending() throws Exception {
		MailBean bean = mail("not an address@@");
		try {
			bean.sendMail(bean);
			fail();
		} catch (AddressException e) {
		}
		assertEquals(0, greenMail.getReceivedMessages().length);
	}
}
