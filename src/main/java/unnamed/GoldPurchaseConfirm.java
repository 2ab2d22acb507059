/*
 * Confirmation for a GoldBuyResourceModel purchase that keeps the amount and isKT flag given when
 * it opened. With isKT set, the title fills the gold tip with the package count and amount.
 * Otherwise it fills the silver tip with the package cost and amount. Confirming pushes a loading
 * view and sends op78 with the amount and flag.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.market.view.BuyResourceView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

class GoldPurchaseConfirm extends ConfirmDialogHandler{
	final GoldBuyResourceModel OWNER;
	final boolean isKT;
	final long target;

	GoldPurchaseConfirm(GoldBuyResourceModel OWNER,boolean isKT,long target){
		super();
		this.OWNER = OWNER;
		this.isKT=isKT;
		this.target=target;
	}
	@Override
	public String getTitle(){
		String title="";
		if(isKT){
			title=BuyResourceView.getGoldToCopperTip(OWNER.OWNER);
			title=TextUtil.replaceAll(title,"${gold}",String.valueOf(OWNER.getPackageCount(target)));
			title=TextUtil.replaceAll(title,"${count}",String.valueOf(target));
		}else{
			title=BuyResourceView.getSilverToCopperTip(OWNER.OWNER);
			title=TextUtil.replaceAll(title, "${silver}", String.valueOf(OWNER.getPackageCost(target)));
			title=TextUtil.replaceAll(title, "${count}", String.valueOf(target));
		}
		return title;
	}
	
	
	@Override
	public void onConfirm(ConfirmDialogView dialogView){
		OWNER.OWNER.getManager().push(new LoadingView());
		GameMIDlet.getDataStore().getClient().sendOp78(target,isKT);
	}
}
