import java.util.ArrayList;

import au.com.lannotro.system.logic.ClassnameProvider;
import au.com.lannotro.system.logic.EmailManager;

/**
 * Does a calling web application's part: the four EmailManager calls, then the names of a class.
 * Arguments: admin, user and support addresses, subject, body, class name.
 */
public class MailExample {

	public static void main(String[] args) throws Exception {
		String admin = args[0], user = args[1], support = args[2], subject = args[3], body = args[4];
		ArrayList<String> users = new ArrayList<String>();
		users.add(user);

		EmailManager.adminSendEmailToAdmin(subject, body, admin);
		EmailManager.adminSendEmailToUsers(users, subject, body, admin);
		EmailManager.userSendEmailToAdmin(subject, user, body, admin);
		EmailManager.userSendEmailToSupportStaff(subject, user, body, support);

		ClassnameProvider names = new ClassnameProvider(Class.forName(args[5]));
		System.out.println(names.getClassName());
		System.out.println(names.getPackageName());
		System.out.println(names.getFQN());
		System.out.println(names.getFullClassname());
	}
}
