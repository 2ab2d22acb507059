/*
 * Finishes a mail reply request by popping the top screen. On success it clears the reply text and
 * shows the success hint; otherwise it shows the server's error message.
 */
package unnamed;

import com.lorlevo.mail.view.PlayerMailReplyView;
import com.lorlevo.view.InfoDialogView;

public class PlayerMailReplyHandler extends GameListenerAdapter {
	final PlayerMailReplyView view;
	
	public PlayerMailReplyHandler(PlayerMailReplyView view) {
		this.view = view;
	}

	@Override
	public void onAu(EmptyResponse response) {
		view.getManager().pop(view.getManager().top());
    	if(response.get_ok()==1)
    	{
    		PlayerMailReplyView.setReplyContent(view,"");
    		view.getManager().push(new InfoDialogView(PlayerMailReplyView.getSuccessHint(view)));
    	}
    	else
    	{
    		view.getManager().push(new InfoDialogView(response.get_errorMsg()));   				
    	}
	}

}
