/*
 * Gives the rest of the program static calls for sending mail, all backed by one
 * EmailSenderManager taken from the Spring context in "mail-mine.xml". Each send method sets
 * recipients, subject, sender and body on that shared manager and then calls sendEmail, so a
 * message always goes out with the values set just before it. The methods differ only in who is
 * the recipient and who is the sender.
 */
package au.com.lannotro.system.logic;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class EmailManager  {

	
	protected static final Log logger = LogFactory.getLog(EmailManager.class);	
	private static EmailSenderManager manager ;
	
	static {
		// Runs once, when the class is first used; if the XML can't be loaded or the bean is
		// missing, the class fails to initialize and every later call fails as well.
		ApplicationContext context =
			new ClassPathXmlApplicationContext("mail-mine.xml");
 
		// The bean must be an EmailSenderManager, or the cast throws and initialization fails.
		manager =
			(EmailSenderManager) context.getBean("emailSenderManager");	
	}
	
	/**
	 * The admin address is both the only recipient and the sender.
	 */
	public static synchronized void adminSendEmailToAdmin(String subject, String bodyText, String adminEmail) {
		ArrayList<String> recipients = new ArrayList<String>();
		recipients.add(adminEmail);
		
		// Every method overwrites the fields of one shared manager and then sends, so the methods
		// are synchronized and calls wait for each other.
		manager.setRecipients(recipients);
		manager.setSubject(subject);
		manager.setSender(adminEmail);
		manager.setBodyText(bodyText);
		manager.sendEmail();		
	}	
	
	public static synchronized void adminSendEmailToUsers(ArrayList<String> recipients, 	
			String subject, 	
			String bodyText, 
			String adminEmail) {		
		// The caller's list is stored as it is, not copied; an empty list builds no messages.
		manager.setRecipients(recipients);

		manager.setSubject(subject);
		manager.setBodyText(bodyText);
		manager.setSender(adminEmail);

		manager.sendEmail();
		

	}
	
	/**
	 * The user's address is the sender and the admin address the only recipient.
	 */
	public static synchronized void userSendEmailToAdmin(
	String subject, 
	String from, 
	String bodyText, 
	String adminEmail) {
			
		ArrayList<String> recipients = new ArrayList<String>();
		recipients.add(adminEmail);
		manager.setRecipients(recipients);
		manager.setSubject(subject);
		manager.setBodyText(bodyText);
		manager.setSender(from);
		manager.sendEmail();		
	}	
	
	/**
	 * Same as userSendEmailToAdmin, but the support staff address is the recipient.
	 */
	public static synchronized void userSendEmailToSupportStaff(
	String subject, 
	String from, 
	String bodyText, 
	String supportStaffEmail) {
			
		ArrayList<String> recipients = new ArrayList<String>();
		recipients.add(supportStaffEmail);
		manager.setRecipients(recipients);
		manager.setSubject(subject);
		manager.setBodyText(bodyText);
		manager.setSender(from);
		manager.sendEmail();		
	}
	

}
