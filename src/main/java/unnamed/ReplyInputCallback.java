/*
 * Stores each text the input returns as the reply view's content, replacing whatever was there.
 */
package unnamed;

import com.lorlevo.mail.view.PlayerMailReplyView;

public class ReplyInputCallback implements InputListener {
	final PlayerMailReplyView view;
	
	public ReplyInputCallback(PlayerMailReplyView mailReplyView) {
		view = mailReplyView;
	}

	@Override
	public void onText(String text) {
		PlayerMailReplyView.setReplyContent(view,text);
	}

}
