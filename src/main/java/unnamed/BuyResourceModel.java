/*
 * Contract for a resource purchase screen: purchase limits, balance, the package count and cost of
 * an amount, display texts, and opening the confirmation for a chosen amount.
 */
package unnamed;

import com.lorlevo.market.view.BuyResDetailView;

/**
 * 购买资源接口。
 * <p>
 * 包装购买资源用的提示文字和数量限制。
 */
public interface BuyResourceModel{
	
	public int getAvailableCount();
	
	public int getPackageCount(long count);
	
	public void openConfirm(BuyResDetailView view,long target,boolean isKT);
	
	public int getMaxCount();
	
	public int getPackageCost(long count);
	
	public String getUnitName();
	
	public long getBalance();
	
	public String getDescription();
	
	public long getCapacity();
}
