/*
 * Reacts to the send-mail reply by popping the top screen. When get_ok() is 1 it clears the
 * compose view's subject and content and shows the send-success tip; otherwise it shows the
 * server's error message.
 */
package unnamed;

import com.lorlevo.mail.view.CreateMailView;
import com.lorlevo.view.InfoDialogView;

public class CreateMailResponseHandler extends GameListenerAdapter {
	
	final CreateMailView view;

    public CreateMailResponseHandler(CreateMailView mailView) {
        view = mailView;
    }
    
	@Override
	public void onAu(EmptyResponse response) {
		view.getManager().pop(view.getManager().top());
		
		if (response.get_ok() == 1) {
			CreateMailView.setSubject(view, "");
			CreateMailView.setContent(view, "");
			view.getManager().push(new InfoDialogView(
					CreateMailView.getSendSuccessTip(view)));
		} else {
			view.getManager().push(new InfoDialogView(response.get_errorMsg()));
		}
	}
}
