/*
 * Purchase model behind a BuyResourceView, using the view's copper tips as texts. Limits come from
 * the view's player resources. getBalance and getCapacity both return the tracked target's start
 * value, clamped at zero. Package counts depend on the current tool's level. openConfirm pushes a
 * GoldPurchaseConfirm, which reads the package count and cost back from this model to build its
 * title.
 */
package unnamed;

import com.lorlevo.market.view.BuyResDetailView;
import com.lorlevo.market.view.BuyResourceView;
import com.lorlevo.view.ConfirmDialogView;

public class GoldBuyResourceModel implements BuyResourceModel{
	final BuyResourceView OWNER;

	public GoldBuyResourceModel(BuyResourceView OWNER){
		this.OWNER = OWNER;
	}
	
	
	@Override
	public int getAvailableCount(){
		return BuyResourceView.getPlayerResources(OWNER).getBuyCount();
	}
	
	/**
	 * 计算购买该资源最多需要的包数。
	 * @param target 购买的数量。
	 */
	@Override
	public int getPackageCount(long target){
		// Rounds up. Suppose percentBonus gave 30: target 100 yields 3, and the remainder 10
		// raises it to 4. Target 90 stays at 3.
		int packageCount=(int)(target/Units.percentBonus(ToolManager.getInstance().getCurrentTool().getLevel()));
		packageCount=target%Units.percentBonus(ToolManager.getInstance().getCurrentTool().getLevel())>0?packageCount+1:packageCount;
		return packageCount;
	}
	
	@Override
	public void openConfirm(BuyResDetailView view,long target,boolean isKT){
		OWNER.getManager().push(new ConfirmDialogView(
				new GoldPurchaseConfirm(this,isKT,target)));
	}
	
	@Override
	public int getMaxCount(){
		return BuyResourceView.getPlayerResources(OWNER).getBuyLimit();
	}
	
	@Override
	public int getPackageCost(long count){
		// Ten per package, so the 4 packages in that example cost 40.
		return getPackageCount(count)*10;
	}
	
	
	@Override
	public String getUnitName(){
		return BuyResourceView.getCopperBuyTip(OWNER);
	}
	
	
	@Override
	public long getBalance(){
		return Math.max(PositionTracker.getInstance().getTarget().getStartAt(), 0L);
	}
	
	
	@Override
	public String getDescription(){
		return BuyResourceView.getCopperCountTip(OWNER);
	}
	
	
	@Override
	public long getCapacity(){
		return Math.max(PositionTracker.getInstance().getTarget().getStartAt(), 0L);
	}
}
