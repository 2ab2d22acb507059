/*
 * Contract for one direction of resource conversion: the largest amount, the cost of an amount,
 * the current amount, and sending the conversion.
 */
package unnamed;

import com.lorlevo.market.view.ConvertResDetailView;

/**
 * 资源交换的模型对象。
 * <p>提供转换的最大值、换算结果和当前可交换的数量。
 */
public interface ConvertResourceModel{
	
	public long getMaxAmount();
	public long getCost(long count);
	
	public void convert(ConvertResDetailView view,long y);
	
	public long getCurrentAmount();
}
