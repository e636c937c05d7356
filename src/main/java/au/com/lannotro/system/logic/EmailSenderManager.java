/*
 * Holds the fields of one message, set through the setters, and sends them as a batch of MIME
 * messages, one per recipient, through a JavaMailSender. The sender is a new MyMailSender unless
 * setMailSender replaces it. The fields stay set after a send, so any field not set again is
 * reused. Recipients must be set before sendEmail, since a null list throws at the loop.
 */
package au.com.lannotro.system.logic;

import java.util.ArrayList;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.mail.MailException;
import org.springframework.mail.MailParseException;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;

public class EmailSenderManager {
		
	private JavaMailSender mailSender;
	private ArrayList<String> recipients;
	private String subject;
	private String sender;
	private String bodyText;
	
	private final Log logger = LogFactory.getLog(getClass());
	
	public EmailSenderManager() {
	      mailSender = new MyMailSender();
	}
 
	public ArrayList<String> getRecipients() {
		return recipients;
	}
	
	public void setRecipients( ArrayList<String> recipients ) {
		this.recipients = recipients;
	}
 
	public JavaMailSender getMailSender() {
		return mailSender;
	}
	
	public void setMailSender(JavaMailSender mailSender) {
		this.mailSender = mailSender;
	}
 
	public void setSender(String sender ) {
		this.sender = sender;
	}

	public String getSender() {
		return sender;
	}	

	public String getSubject() {
		return subject;
	}
	
	public void setSubject( String subject ) {
		this.subject = subject;
	}
	
	public String getBodeText() {
		return bodyText;
	}
	
	public void setBodyText( String bodyText ) {
		this.bodyText = bodyText;
	}

	/**
	 * Builds every message before sending any; with three recipients, three messages are sent in
	 * one send call, each with only its own To address. A MessagingException while building stops
	 * the method before anything is sent.
	 */
	public void sendEmail() {
		ArrayList<MimeMessage> mailMessages = new ArrayList<MimeMessage>();
		for (String recipient : recipients) {
			  MimeMessage message = mailSender.createMimeMessage();
 
			  try {
			     // use the true flag to indicate you need a multipart message
			     MimeMessageHelper helper = new MimeMessageHelper(message, true);
			     helper.setFrom(sender);
			     helper.setTo(recipient);
			     helper.setSubject(subject);
	 
			     // Without the html flag the body goes out as plain text.
			     helper.setText(bodyText);

			  } catch (MessagingException e) {
				 throw new MailParseException(e);
			  }
			  mailMessages.add(message);
			}
			// The typed empty array lets toArray return a MimeMessage array sized to the list.
			MimeMessage[] mailMessageArray = mailMessages.toArray(new MimeMessage[0]);
		    logger.info("Sending email ....");
		    
		    try {
		    	mailSender.send(mailMessageArray);
		    	
		    	logger.info("Sending email OK");
		    } catch ( MailException ex ) {
		    	// Send failures are logged and rethrown as MailParseException, the same type
		    	// thrown for build failures, so callers need catch only one.
		    	logger.info("Sending email error - " + ex.getMessage());
		    	throw new MailParseException(ex);
		    }
	 
	}
	




}
