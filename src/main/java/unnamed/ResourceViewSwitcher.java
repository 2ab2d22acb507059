/*
 * Lazily created single instance that swaps a resource page in a ScreenManager. showView records
 * the container and type. It then pops the pending screen, if one was set. Finally it pushes a new
 * BuyResourceView for type 0 or ConvertResourceView for type 1.
 */
package unnamed;

import com.lorlevo.market.view.BuyResourceView;
import com.lorlevo.market.view.ConvertResourceView;

public class ResourceViewSwitcher{
	/**
	 * 单实例。
	 */
	private static ResourceViewSwitcher instance;

	/**
	 * 请求的分页视图容器。
	 */
	private ScreenManager container;
	
	/**
	 * 请求的页签视图对象。
	 */
	private Screen pendingItem;
	
	/**
	 * 请求的视图类型。
	 */
	private int viewType=-1;

	/**
	 * 私有构造。
	 */
	private ResourceViewSwitcher() {
		super();
	}

	
	public static ResourceViewSwitcher getInstance(){
		if(instance==null){
			instance=new ResourceViewSwitcher();
		}
		return instance;
	}
	
	/**
	 * 按照请求的页签类型显示页签视图。
	 * @param container 当前的分页容器对象。
	 * @param viewType 请求的视图类型：0为购买资源，1为兑换资源。
	 */
	public void showView(ScreenManager container,int viewType){
		this.container=container;
		this.viewType=viewType;
		if(pendingItem!=null){
			container.pop(pendingItem);
		}
		// Any type other than 0 or 1 pushes nothing, even though the pending screen may already
		// have been popped.
		switch(viewType){
		case 0:
			container.push(new BuyResourceView());
			break;
		case 1:
			container.push(new ConvertResourceView());
			break;
		}
	}
	
	
	/**
	 * 显示页签对象。
	 * @param container 当前的分页容器对象。
	 * @param newItem 显示新视图前要移除的页签视图。
	 * @param viewType 请求的视图类型。
	 */
	public void showViewWithItem(ScreenManager container,Screen newItem,int viewType){
		pendingItem=newItem;
		showView(container,viewType);
	}

}
