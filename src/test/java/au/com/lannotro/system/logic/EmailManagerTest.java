package au.com.lannotro.system.logic;

import static au.com.lannotro.system.logic.EmailSenderManagerTest.assertReceived;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetupTest;

public class EmailManagerTest {

	@RegisterExtension
	static final GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP);

	@Test
	void adminSendEmailToAdmin() throws Exception {
		EmailManager.adminSendEmailToAdmin("Backup", "Backup done.", "admin@example.com");
		assertReceived(greenMail, "admin@example.com", "Backup", "Backup done.", "admin@example.com");
	}

	@Test
	void adminSendEmailToUsers() throws Exception {
		EmailManager.adminSendEmailToUsers(new ArrayList<String>(Arrays.asList("ann@example.com", "bob@example.com")),
				"News", "New features.", "admin@example.com");
		assertReceived(greenMail, "admin@example.com", "News", "New features.", "ann@example.com", "bob@example.com");
	}

	@Test
	void userSendEmailToAdmin() throws Exception {
		EmailManager.userSendEmailToAdmin("Question", "ann@example.com", "How do I log in?", "admin@example.com");
		assertReceived(greenMail, "ann@example.com", "Question", "How do I log in?", "admin@example.com");
	}

	@Test
	void userSendEmailToSupportStaff() throws Exception {
		EmailManager.userSendEmailToSupportStaff("Bug", "ann@example.com", "The page is blank.", "support@example.com");
		assertReceived(greenMail, "ann@example.com", "Bug", "The page is blank.", "support@example.com");
	}
}
