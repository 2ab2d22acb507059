/*
 * Input callback that copies each entered text into the compose view's content through
 * CreateMailView.setContent.
 */
package unnamed;

import com.lorlevo.mail.view.CreateMailView;

public class MailContentSetter implements InputListener {
	final CreateMailView view;
	
    public MailContentSetter(CreateMailView createMailView) {
		view = createMailView;
	}

	@Override
	public void onText(String text) {
		CreateMailView.setContent(view, text);
	}
}
