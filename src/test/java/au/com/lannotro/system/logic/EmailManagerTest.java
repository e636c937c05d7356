/*
 * Calls each of the four static EmailManager methods against a GreenMail SMTP server and checks
 * sender, subject, body and recipients through the assertReceived helper from
 * EmailSenderManagerTest. The argument order differs between calls: the admin methods take
 * subject, body and then the admin address, while the user methods take subject, sender, body and
 * recipient. The last test sends from eight threads at once to check that overlapping calls do not
 * mix up each other's fields.
 */
package au.com.lannotro.system.logic;

import static au.com.lannotro.system.logic.EmailSenderManagerTest.assertReceived;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

public class EmailManagerTest {

	/**
	 * The exact message counts asserted below rely on each test starting with an empty mailbox.
	 */
	@RegisterExtension
	static final GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP);

	@Test
	void adminSendEmailToAdmin() throws Exception {
		// One address serves as both sender and only recipient.
		EmailManager.adminSendEmailToAdmin("Backup", "Backup done.", "admin@example.com");
		assertReceived(greenMail, "admin@example.com", "Backup", "Backup done.", "admin@example.com");
	}

	@Test
	void adminSendEmailToUsers() throws Exception {
		// assertReceived expects one message per listed user, in list order, each from the admin
		// address.
		EmailManager.adminSendEmailToUsers(new ArrayList<String>(Arrays.asList("ann@example.com", "bob@example.com")),
				"News", "New features.", "admin@example.com");
		assertReceived(greenMail, "admin@example.com", "News", "New features.", "ann@example.com", "bob@example.com");
	}

	@Test
	void userSendEmailToAdmin() throws Exception {
		// Here the second argument is the sender and the last the recipient.
		EmailManager.userSendEmailToAdmin("Question", "ann@example.com", "How do I log in?", "admin@example.com");
		assertReceived(greenMail, "ann@example.com", "Question", "How do I log in?", "admin@example.com");
	}

	@Test
	void userSendEmailToSupportStaff() throws Exception {
		EmailManager.userSendEmailToSupportStaff("Bug", "ann@example.com", "The page is blank.", "support@example.com");
		assertReceived(greenMail, "ann@example.com", "Bug", "The page is blank.", "support@example.com");
	}

	@Test
	void overlappingCallsKeepTheirOwnMessage() throws Exception {
		Thread[] users = new Thread[8];
		for (int u = 0; u < users.length; u++) {
			String n = String.valueOf(u);
			// Each thread's number n goes into subject, sender, recipient and body, so any mix-up
			// between concurrent sends shows as a mismatch below.
			users[u] = new Thread(() -> {
				for (int i = 0; i < 10; i++) {
					EmailManager.userSendEmailToAdmin(n, "user" + n + "@example.com", "Body " + n, "admin" + n + "@example.com");
				}
			});
			users[u].start();
		}
		for (Thread user : users) {
			// Joining every thread first means all 80 send calls have returned before the mailbox
			// is read.
			user.join();
		}
		MimeMessage[] received = greenMail.getReceivedMessages();
		// 8 threads times 10 sends gives 80; a send that throws inside a thread does not fail the
		// test directly and shows up only as a shortfall here.
		assertEquals(80, received.length);
		for (MimeMessage message : received) {
			// Messages from different threads arrive in no fixed order, so the subject identifies
			// which thread sent each one.
			String n = message.getSubject();
			assertEquals("user" + n + "@example.com", InternetAddress.toString(message.getFrom()));
			assertEquals("admin" + n + "@example.com", InternetAddress.toString(message.getAllRecipients()));
			assertTrue(GreenMailUtil.getBody(message).contains("Body " + n));
		}
	}
}
