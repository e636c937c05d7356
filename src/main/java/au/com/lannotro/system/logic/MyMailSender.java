package au.com.lannotro.system.logic;

import java.io.IOException;

import org.springframework.core.io.support.PropertiesLoaderUtils;
import org.springframework.mail.javamail.JavaMailSenderImpl;

/**
 * The default JavaMailSender: sends by SMTP to the host and port named in mail.properties.
 */
public class MyMailSender extends JavaMailSenderImpl {

	public MyMailSender() {
		try {
			setJavaMailProperties(PropertiesLoaderUtils.loadAllProperties("mail.properties"));
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read mail.properties", e);
		}
	}
}
