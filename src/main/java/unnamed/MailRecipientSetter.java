/*
 * Input callback that stores each entered text as the compose view's subject through
 * CreateMailView.setSubject.
 */
package unnamed;

import com.lorlevo.mail.view.CreateMailView;

public class MailRecipientSetter implements InputListener {
	final CreateMailView view;
	
    public MailRecipientSetter(CreateMailView createMailView) {
		view = createMailView;
	}

	@Override
	public void onText(String text) {
		CreateMailView.setSubject(view, text);
	}
}
