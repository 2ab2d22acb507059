/*
 * Input callback that stores each entered text as the compose view's receiver through
 * CreateMailView.setReceiver.
 */
package unnamed;

import com.lorlevo.mail.view.CreateMailView;

public class MailTitleSetter implements InputListener {
	final CreateMailView view;
	
    public MailTitleSetter(CreateMailView createMailView) {
		view = createMailView;
	}

	@Override
	public void onText(String text) {
		CreateMailView.setReceiver(view, text);
	}
}
