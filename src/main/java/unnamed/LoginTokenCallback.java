/*
 * Input callback that writes each entered text into the given login view's password through
 * LoginView.setPasswordOf.
 */
package unnamed;

import com.lorlevo.login.view.LoginView;

public class LoginTokenCallback implements InputListener {
	final LoginView loginView;

	public LoginTokenCallback(LoginView view) {
		loginView = view;
	}

	@Override
	public void onText(String text) {
		LoginView.setPasswordOf(loginView, text);
	}
}
