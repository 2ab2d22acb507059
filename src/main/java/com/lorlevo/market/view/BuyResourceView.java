/*
 * Market page for buying copper and food, shown as the first tab of a tabbed market screen. init2
 * wires the text fields and tab bar to this view, registers the response handler and loads the tab
 * titles and prompt strings from ui_market.properties. The buy buttons open a BuyResDetailView
 * with a model built around this view, and the prompts and player resources are exposed through
 * the static accessors. Choosing any tab other than the first asks the view switcher to show that
 * tab's page instead.
 */
package com.lorlevo.market.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.charge.view.ChargeChooseView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TabComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.BuyResourceResponseHandler;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GoldBuyResourceModel;
import unnamed.Graphics;
import unnamed.PositionTracker;
import unnamed.ResourceViewSwitcher;
import unnamed.Schedule;
import unnamed.SilverBuyResourceModel;
import unnamed.TabHandler;
import unnamed.TabItemKey;
import unnamed.TextFieldProvider;
import unnamed.TextProvider;
import unnamed.TextUtil;
import unnamed.ToolManager;
import unnamed.Units;

//购买资源
public class BuyResourceView extends AbstractTechView implements TabHandler, TextFieldProvider, TextProvider {
	// 标签页
	private String[] tabNames;
	// 铜钱购买提示
	private String copperBuyTip;
	// 铜钱数目提示
	private String copperCountTip;
	// 粮食购买提示
	private String foodBuyTip;
	// 粮食数目提示
	private String foodCountTip;
	/**
	 * Returned for the description text field.
	 */
	private String countText;
	// 黄金转铜钱提示
	private String goldToCopperTip;
	// 白银转铜钱提示
	private String silverToCopperTip;
	// 黄金转粮食提示
	private String goldToFoodTip;
	// 白银转粮食提示
	private String silverToFoodTip;
	// 界面配置文件
	private ConfigFile uiProperties;
	// 标签页
	private String tabLabel = "标签";
	// 铜钱按钮名
	private String copperLabel = "铜钱";
	// 粮食按钮名
	private String foodLabel = "粮食";
	// 金按钮名
	private String goldLabel = "金";
	// 银按钮名
	private String silverLabel = "银";
	// 描述按钮名
	private String descLabel = "描述";
	// 关闭按钮名
	private String closeLabel = "关闭";
	// 充值按钮名
	private String rechargeLabel = "充值";
	// 购买铜钱按钮名
	private String buyCopperLabel = "购买铜钱";
	// 购买粮食按钮名
	private String buyFoodLabel = "购买粮食";
	// 消息处理器
	private GameListenerAdapter messageHandler = new BuyResourceResponseHandler(this);
	// 玩家资源
	private Schedule playerResources = PositionTracker.getInstance().getTarget();

	/**
	 * The layout resource is passed to the base class; the remaining state is set up in init2.
	 */
	public BuyResourceView() {
		super("market_buy_resource.bin");
	}

	// 供购买模型和消息处理器访问字段的辅助方法
	public static String getGoldToCopperTip(BuyResourceView view) {
		// Null until init2 has loaded the properties, as are the other prompt accessors below.
		return view.goldToCopperTip;
	}

	public static Schedule setPlayerResources(BuyResourceView view, Schedule playerResources) {
		// Lets a caller replace the resource object taken at construction; getText reads gold and
		// silver from it on each call.
		view.playerResources = playerResources;
		return playerResources;
	}

	public static String getSilverToCopperTip(BuyResourceView view) {
		return view.silverToCopperTip;
	}

	public static Schedule getPlayerResources(BuyResourceView view) {
		return view.playerResources;
	}

	public static String getCopperBuyTip(BuyResourceView view) {
		return view.copperBuyTip;
	}

	public static String getCopperCountTip(BuyResourceView view) {
		return view.copperCountTip;
	}

	public static String getGoldToFoodTip(BuyResourceView view) {
		return view.goldToFoodTip;
	}

	public static String getSilverToFoodTip(BuyResourceView view) {
		return view.silverToFoodTip;
	}

	public static String getFoodBuyTip(BuyResourceView view) {
		return view.foodBuyTip;
	}

	public static String getFoodCountTip(BuyResourceView view) {
		return view.foodCountTip;
	}

	@Override
	public int getSelectedTab(TabComponent tab) {
		// The first tab is the one shown selected.
		return 0;
	}

	@Override
	public String getTabTitle(TabComponent component, int index) {
		// Indexes the titles split from the comma-separated property, so the index must be below
		// getTabCount.
		return tabNames[index];
	}

	@Override
	public String getText(TextComponent component) {
		// Copper and food amounts are derived from the current tool's level through the two Units
		// helpers, gold and silver come from the player resource object, and other names yield
		// null.
		return component.getName().equals(copperLabel) ? String.valueOf(Units.roundedThirdsTimesTen(ToolManager.getInstance().getCurrentTool().getLevel())) : component.getName().equals(foodLabel) ? String.valueOf(Units
				.roundedTensTimesThree(ToolManager.getInstance().getCurrentTool().getLevel())) : component.getName().equals(goldLabel) ? String.valueOf(playerResources.getGold()) : component.getName().equals(
				silverLabel) ? String.valueOf(playerResources.getSilver()) : null;
	}

	@Override
	public void renderTab(TabComponent component, Graphics graphics, int x, int y, int width, int height, int index) {
	}

	@Override
	public String getText(TextFieldComponent component) {
		return component.getName().equals(descLabel) ? countText : null;
	}

	@Override
	protected void init2(ComponentTree document, Hashtable attributes, int w, int h) {
		// Registered on open and removed in onDestroy, pairing the two calls on the same handler
		// instance.
		EventBroadcaster.getInstance().addHandler(messageHandler);
		((TextComponent) document.getComponent(copperLabel)).setTextSource(this);
		((TextComponent) document.getComponent(foodLabel)).setTextSource(this);
		((TextComponent) document.getComponent(goldLabel)).setTextSource(this);
		((TextComponent) document.getComponent(silverLabel)).setTextSource(this);
		((TabComponent) document.getComponent(tabLabel)).setModel(this);
		try {
			uiProperties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui_market.properties", "utf-8");
			// Tab titles come from one comma-separated value, and its piece count becomes the tab
			// count.
			tabNames = TextUtil.split(uiProperties.getValue("ui_market.标签"), ",");
			copperBuyTip = uiProperties.getValue("buy_resource_detail.铜钱购买提示");
			copperCountTip = uiProperties.getValue("buy_resource_detail.铜钱数标签");
			foodBuyTip = uiProperties.getValue("buy_resource_detail.粮食购买提示");
			foodCountTip = uiProperties.getValue("buy_resource_detail.粮食数标签");
			goldToCopperTip = uiProperties.getValue("buy_resource_detail.黄金购买铜钱提示");
			silverToCopperTip = uiProperties.getValue("buy_resource_detail.银币购买铜钱提示");
			goldToFoodTip = uiProperties.getValue("buy_resource_detail.黄金购买粮食提示");
			silverToFoodTip = uiProperties.getValue("buy_resource_detail.银币购买粮食提示");
		} catch (IOException e) {
			// On a load failure the titles and prompts stay null, and uiProperties is null when
			// passed to a detail view, which then tries to load the file itself.
			e.printStackTrace();
		}
	}

	@Override
	protected void onSelect(Object selected) {
		if (selected instanceof ButtonComponent) {
			ButtonComponent component = (ButtonComponent) selected;
			// Copper buying uses GoldBuyResourceModel and food buying SilverBuyResourceModel, both
			// built around this view and both sharing this view's loaded properties with the
			// detail dialog.
			if (component.getName() != null)
				if (component.getName().equals(closeLabel))
					getManager().pop(this);
				else if (component.getName().equals(rechargeLabel))
					getManager().push(new ChargeChooseView(0));
				else if (component.getName().equals(buyCopperLabel))
					getManager().push(new BuyResDetailView(uiProperties, new GoldBuyResourceModel(this)));
				else if (component.getName().equals(buyFoodLabel))
					getManager().push(new BuyResDetailView(uiProperties, new SilverBuyResourceModel(this)));
		} else if (selected instanceof TabItemKey) {
			// Tab 0 is this page, as getSelectedTab reports, so selecting it does nothing; any
			// other index is handed to the switcher along with this view and its manager.
			int tabIndex = ((TabItemKey) selected).getIndex();
			switch (tabIndex) {
			case 0:
				break;
			default:
				ResourceViewSwitcher.getInstance().showViewWithItem(getManager(), this, tabIndex);
				break;
			}
		}
	}

	@Override
	public int getTabCount(TabComponent component) {
		// Requires init2 to have loaded the titles.
		return tabNames.length;
	}

	@Override
	protected void onDestroy() {
		// Removes the handler added in init2 before the base class tears the view down.
		EventBroadcaster.getInstance().removeHandler(messageHandler);
		super.onDestroy();
	}

	@Override
	public boolean isEnabled() {
		// Always reports this view as enabled.
		return true;
	}
}
