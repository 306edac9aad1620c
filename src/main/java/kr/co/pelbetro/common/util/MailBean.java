/*
 * Holds the fields of one email and sends it through JavaMail: setters fill sender, recipient,
 * SMTP host, subject and body, then sendMail builds a MIME message from those fields and passes it
 * to Transport. mailType and mailEncode together form the content type, and mailEncode also
 * encodes the sender name and subject. main fills a sample message and sends it as a manual test.
 */
package kr.co.pelbetro.common.util;

import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class MailBean {
	// 테스트 메일 보내기
	public static void main(String args[]) {
		MailBean mailBean = new MailBean();

		mailBean.setMailTo("tester@mail.example");
		mailBean.setMailFrom("tester@mail.example");
		mailBean.setMailFromName("홍길동");

		mailBean.setSmtpHost("smtp.paran.com");

		mailBean.setTitleMsg("테스트 메일 제목");
		mailBean.setContentMsg("테스트 메일 본문");

		try {
			mailBean.sendMail(mailBean);
			System.out.println("전송하였습니다.");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	MYDEBUG myDebug = new MYDEBUG();
	/**
	 * Copied from a MYDEBUG created along with this bean, so it starts as true.
	 */
	private boolean debug = myDebug.isDEBUG();

	private String mailFrom = "";
	private String mailTo = "";
	private String mailFromName = "";
	private String smtpHost = "";
	private String titleMsg = "";
	private String contentMsg = "";
	private String mailUrl = "";
	private String mailType = "text/html"; // plain, html
	private String mailEncode = "euc-kr"; // EUC-KR, ...
	private boolean mailDebug = false;
	private String mailcc;

	public void sendMail(MailBean bean) throws Exception {

		Properties props = new Properties();
		// Only the SMTP host is set; other SMTP settings keep the JavaMail defaults.
		props.put("mail.smtp.host", smtpHost);

		// getInstance, unlike getDefaultInstance, makes a new session on each call, so this send
		// uses only the properties built here.
		Session session = Session.getInstance(props, null);
		session.setDebug(mailDebug); // true로 하면 콘솔에서 메일전송 시 자세한 전송
										// 과정 확인

		MimeMessage msg = new MimeMessage(session);

		InternetAddress from = new InternetAddress();
		from.setAddress(mailFrom);
		// setPersonal encodes the display name in mailEncode and throws
		// UnsupportedEncodingException if that charset is unknown.
		from.setPersonal(mailFromName, mailEncode); // 문자셋 필요.

		msg.setFrom(from);

		// The string constructor parses the address and throws AddressException if it is
		// malformed.
		InternetAddress to = new InternetAddress(mailTo);

		msg.setRecipient(Message.RecipientType.TO, to);

		msg.setSubject(titleMsg, mailEncode);

		msg.setContent(contentMsg, this.strMailType());
		msg.setSentDate(new Date());
		// Transport.send connects to the host, sends, and closes the connection; a
		// MessagingException propagates to the caller.
		Transport.send(msg);
		System.out.println("메일전송");
	}

	public String strMailType() {
		// With the defaults this yields "text/html; charset=euc-kr".
		return mailType + "; charset=" + mailEncode;
	}

	public String getContentMsg() {
		return contentMsg;
	}

	public String getMailFrom() {
		return mailFrom;
	}

	public String getMailFromName() {
		return mailFromName;
	}

	public String getMailTo() {
		return mailTo;
	}

	public String getSmtpHost() {
		return smtpHost;
	}

	public String getTitleMsg() {
		return titleMsg;
	}

	public void setContentMsg(String contentMsg) {
		this.contentMsg = contentMsg;
	}

	public void setMailFrom(String mailFrom) {
		this.mailFrom = mailFrom;
	}

	public void setMailFromName(String mailFromName) {
		this.mailFromName = mailFromName;
	}

	public void setMailTo(String mailTo) {
		this.mailTo = mailTo;
	}

	public void setSmtpHost(String smtpHost) {
		this.smtpHost = smtpHost;
	}

	public void setTitleMsg(String titleMsg) {
		this.titleMsg = titleMsg;
	}

	public String getMailEncode() {
		return mailEncode;
	}

	public String getMailType() {
		return mailType;
	}

	public String getMailUrl() {
		return mailUrl;
	}

	public void setMailEncode(String mailEncode) {
		this.mailEncode = mailEncode;
	}

	public void setMailType(String mailType) {
		this.mailType = mailType;
	}

	public void setMailUrl(String mailUrl) {
		this.mailUrl = mailUrl;
	}

	public boolean isMailDebug() {
		return mailDebug;
	}

	public String getMailcc() {
		return mailcc;
	}

	public void setMailDebug(boolean debug) {
		mailDebug = debug;
	}

	public void setMailcc(String mailcc) {
		this.mailcc = mailcc;
	}
}
