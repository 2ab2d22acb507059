/*
 * Applies server replies to a ConvertResourceView. A SettingsHolder reply replaces the view's
 * player and then refreshes the shown amounts. The onC and onD overrides mirror each other. Each
 * pops the top screen. On success (ok is 1) it pops one more and shows the copper-to-grain or
 * grain-to-copper message. On failure it shows the server's error text instead.
 */
package unnamed;

import com.lorlevo.market.view.ConvertResourceView;
import com.lorlevo.view.InfoDialogView;

public class ConvertResourceResponseHandler extends GameListenerAdapter{
	final ConvertResourceView OWNER;

	public ConvertResourceResponseHandler(ConvertResourceView OWNER){
		super();
		this.OWNER = OWNER;
	}
	
	@Override
	public void handle(SettingsHolder res){
		ConvertResourceView.setPlayer(OWNER, res.getSettings());
		//刷新显示的文本。
		ConvertResourceView.refreshAmounts(OWNER);
	}
	
	@Override
	public void onC(TimedStatsResponse res){
		OWNER.getManager().pop(OWNER.getManager().top());
		if(res.get_ok()==1){
			//移除兑换资源对话框。
			OWNER.getManager().pop(OWNER.getManager().top());
			// Both null and empty messages are skipped, so a blank info dialog is never pushed.
			if(ConvertResourceView.getCopperToGrainMessage(OWNER)!=null&&!"".equals(ConvertResourceView.getCopperToGrainMessage(OWNER))){
				OWNER.getManager().push(new InfoDialogView(ConvertResourceView.getCopperToGrainMessage(OWNER)));
			}
		}else{
			OWNER.getManager().push(new InfoDialogView(res.get_errorMsg()));
		}
	}
	
	@Override
	public void onD(TimedStatsResponse res){
		OWNER.getManager().pop(OWNER.getManager().top());
		if(res.get_ok()==1){
			//移除兑换资源对话框。
			OWNER.getManager().pop(OWNER.getManager().top());
			if(ConvertResourceView.getGrainToCopperMessage(OWNER)!=null&&!"".equals(ConvertResourceView.getGrainToCopperMessage(OWNER))){
				OWNER.getManager().push(new InfoDialogView(ConvertResourceView.getGrainToCopperMessage(OWNER)));
			}
		}else{
			OWNER.getManager().push(new InfoDialogView(res.get_errorMsg()));
		}
	}
}
