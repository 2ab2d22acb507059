/*
 * Input callback that stores each entered text in the static LoginView.account field, which all
 * login views share.
 */
package unnamed;

import com.lorlevo.login.view.LoginView;

public class LoginNameCallback implements InputListener {
	final LoginView loginView;

	public LoginNameCallback(LoginView view) {
		loginView = view;
	}

	@Override
	public void onText(String text) {
		LoginView.account = text;
	}
}
