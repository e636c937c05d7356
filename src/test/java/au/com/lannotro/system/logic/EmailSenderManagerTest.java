/*
 * Configures an EmailSenderManager through its setters and checks what reaches a GreenMail SMTP
 * server. assertReceived, which EmailManagerTest also uses, compares the mailbox with an expected
 * sender, subject, body and ordered recipient list. The tests expect one message per recipient,
 * and expect a malformed address and an unreachable server alike to surface as MailParseException.
 */
package au.com.lannotro.system.logic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.mail.MailParseException;
import org.springframework.mail.javamail.JavaMailSenderImpl;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

public class EmailSenderManagerTest {

	// Listens on localhost:3025, where mail.properties points.
	@RegisterExtension
	static final GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP);

	/** GreenMail got one message per recipient, in order, each To that recipient alone. */
	static void assertReceived(GreenMailExtension greenMail, String from, String subject, String body, String... recipients)
			throws Exception {
		MimeMessage[] received = greenMail.getReceivedMessages();
		// Counts are compared first so the indexed loop cannot run past the received array.
		assertEquals(recipients.length, received.length);
		for (int i = 0; i < recipients.length; i++) {
			assertEquals(from, InternetAddress.toString(received[i].getFrom()));
			// The joined recipient list equals the one expected address only when that message
			// went to no one else.
			assertEquals(recipients[i], InternetAddress.toString(received[i].getAllRecipients()));
			assertEquals(subject, received[i].getSubject());
			// contains tolerates anything GreenMailUtil returns around the body text.
			assertTrue(GreenMailUtil.getBody(received[i]).contains(body));
		}
	}

	/**
	 * Fixes sender, subject and body so each test varies only the recipients.
	 */
	private static EmailSenderManager manager(String... recipients) {
		EmailSenderManager manager = new EmailSenderManager();
		manager.setRecipients(new ArrayList<String>(Arrays.asList(recipients)));
		manager.setSender("admin@example.com");
		manager.setSubject("Maintenance");
		manager.setBodyText("The site is down tonight.");
		return manager;
	}

	@Test
	void sendsOneMessagePerRecipient() throws Exception {
		manager("ann@example.com", "bob@example.com").sendEmail();
		assertReceived(greenMail, "admin@example.com", "Maintenance", "The site is down tonight.",
				"ann@example.com", "bob@example.com");
	}

	@Test
	void failuresComeBackAsMailParseException() {
		// The second entry packs two addresses into one string; sendEmail must throw, and the zero
		// count shows that not even the valid first recipient was sent to.
		EmailSenderManager malformed = manager("ann@example.com", "bob@example.com, eve@example.com");
		assertThrows(MailParseException.class, malformed::sendEmail);
		assertEquals(0, greenMail.getReceivedMessages().length);

		EmailSenderManager unreachable = manager("ann@example.com");
		// A plain JavaMailSenderImpl on a port the test expects to be closed replaces the default
		// sender, so sending fails at connection; that failure too must come back as
		// MailParseException.
		JavaMailSenderImpl deadSender = new JavaMailSenderImpl();
		deadSender.setHost("localhost");
		deadSender.setPort(3999);
		unreachable.setMailSender(deadSender);
		assertThrows(MailParseException.class, unreachable::sendEmail);
	}
}
