/*
 * Routes server replies to a BuyResourceView. A SettingsHolder reply stores fresh settings on the
 * view. The two TimedStatsResponse callbacks behave the same: they pop the top screen, and then
 * either pop once more when ok is 1 or push an info dialog with the server's error text.
 */
package unnamed;

import com.lorlevo.market.view.BuyResourceView;
import com.lorlevo.view.InfoDialogView;

public class BuyResourceResponseHandler extends GameListenerAdapter{
	final BuyResourceView OWNER;

	public BuyResourceResponseHandler(BuyResourceView OWNER){
		super();
		this.OWNER = OWNER;
	}
	
	@Override
	public void handle(TimedStatsResponse res){
		OWNER.getManager().pop(OWNER.getManager().top());
		if(res.get_ok()==1){
			// On success two screens are gone in total. On failure only one is popped, and the
			// error dialog goes on top of what remains.
			OWNER.getManager().pop(OWNER.getManager().top());
		}else{
			OWNER.getManager().push(new InfoDialogView(res.get_errorMsg()));
		}
	}
	
	@Override
	public void handle(SettingsHolder res){
		BuyResourceView.setPlayerResources(OWNER, res.getSettings());
	}
	
	@Override
	public void onB(TimedStatsResponse res){
		OWNER.getManager().pop(OWNER.getManager().top());
		if(res.get_ok()==1){
			OWNER.getManager().pop(OWNER.getManager().top());
		}else{
			OWNER.getManager().push(new InfoDialogView(res.get_errorMsg()));
		}
	}
}
