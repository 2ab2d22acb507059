/*
 * Shows the lobby screen for one fief. The constructor looks up the fief's GameState using the
 * building's slot index. It then caches the nickname, city name and derived counts, which the
 * layout's text components pull through getText. init2 registers the event handler, binds text
 * sources, enables or disables the rename, move and abandon buttons, and loads message strings
 * from two properties files; onDestroy unregisters the handler. onSelect maps button presses, by
 * component name, to pushed sub-views or dialogs. Static accessors expose the cached state and
 * messages to other code, and refresh recomputes the derived values after fiefInfo changes.
 */
package com.lorlevo.fief.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.building.view.DeleteView;
import com.lorlevo.building.view.UpgradeView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.InfoDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.BarracksBuilding;
import unnamed.BarracksManager;
import unnamed.BattleState;
import unnamed.BuildingStats;
import unnamed.BuildingTexts;
import unnamed.BuildingYieldCalculator;
import unnamed.CityConfigManager;
import unnamed.ClickBinder;
import unnamed.Economy;
import unnamed.GameState;
import unnamed.EventBroadcaster;
import unnamed.FiefLobbyAssignItemView;
import unnamed.FiefLobbyConfirmHandler;
import unnamed.FiefLobbyRemoveItemView;
import unnamed.FiefLobbyViewListener;
import unnamed.Dungeon;
import unnamed.GameListenerAdapter;
import unnamed.ItemCategoryManager;
import unnamed.ItemData;
import unnamed.ConfigFile;
import unnamed.Size2;
import unnamed.TextUtil;
import unnamed.TextProvider;
import unnamed.TextFieldProvider;
import unnamed.ToolManager;
import unnamed.ComponentTree;
import unnamed.UnitStats;

public class FiefLobbyView extends AbstractTechView implements
		TextFieldProvider, TextProvider {

	/**
	 * Each string below is the name of a component in the loaded layout. init2 looks components up
	 * with it, and getText and onSelect compare against it, so each must match the layout name
	 * exactly.
	 */
	private String iconLabel = "图标";
	private String manorLabel = "大厅";
	private String descriptionLabel = "描述";
	private String fiefLabel = "封地";
	private String cityPoolLabel = "城池";
	private String buildingLabel = "建筑";
	private String generalLabel = "将领";
	private String idleSoldierLabel = "闲兵";
	private String moneyLabel = "产钱";
	private String outputLabel = "产量";
	private String buildQueueLabel = "建筑队列";
	private String researchQueueLabel = "研究队列";
	private String titleLabel = "标题";
	private String levelLabel = "等级";
	private String demolishButton = "拆除";
	private String upgradeButton = "升级";
	private String abandonButton = "放弃封地";
	private String renameButton = "修改封地";
	private String moveCityPoolButton = "迁移城池";
	private String addCopperButton = "增加产钱";
	private String addGrainButton = "增加产量";
	private String closeButton = "关闭";

	/**
	 * Set in init2 from the building config's name, so it is null until init2 runs.
	 */
	private String hallName;
	private String fiefName;

	/**
	 * State of the fief shown here. It can be replaced through setFiefInfo; generalsText,
	 * troopTotal and researchQueueText are derived from it only when refreshValues runs.
	 */
	private GameState fiefInfo;
	private String generalsText;
	private int troopTotal;

	private Dungeon[] cities;
	private String cityName;

	private String queueText;
	private String researchQueueText;
	/**
	 * Counts last used to build queueText, so getText rebuilds that string only when either count
	 * changes.
	 */
	private int buildQueueUsed;
	private int buildQueueMax;

	private String renameSuccessMsg;
	private String capitalRenameMsg;
	private String copperEmptyMsg;
	private String grainEmptyMsg;
	private String addCopperSuccessMsg;
	private String addGrainSuccessMsg;
	private String abandonConfirmMsg;
	private String abandonSuccessMsg;

	private String titleText;
	private String timeUnit;

	/**
	 * Registered in init2 and removed in onDestroy; both steps are needed so the broadcaster stops
	 * calling into a destroyed view.
	 */
	private GameListenerAdapter handler = new FiefLobbyViewListener(this);
	private int fiefId;
	private ConfigFile uiProperties;
	private BarracksBuilding fiefContext;


	/**
	 * fiefInfo must be fetched before refreshValues, which reads it. The fief id is the building's
	 * slot index.
	 */
	public FiefLobbyView(BarracksBuilding context) {
		super("fief_lobby.bin");
		this.fiefContext = context;

		fiefId = context.getSlotIndex();
		fiefInfo = BarracksManager.getInstance().getBuildingById(fiefId);

		fiefName = fiefInfo.getStats().getNickname();
		cityName = CityConfigManager.getInstance().getCityName(fiefInfo.getStats().getScore());
		cities = BattleState.getInstance().getRightCards();

		refreshValues();
	}

	public static int getFiefId(FiefLobbyView view) {
		return view.fiefId;
	}

	public static GameState getFiefInfo(FiefLobbyView view) {
		return view.fiefInfo;
	}

	/**
	 * Like the other static setters here, it returns the value it assigned.
	 */
	public static GameState setFiefInfo(FiefLobbyView view, GameState fiefInfo) {
		return view.fiefInfo = fiefInfo;
	}

	public static String setResearchQueueText(FiefLobbyView view, String text) {
		return view.researchQueueText = text;
	}

	public static String setFiefName(FiefLobbyView view, String name) {
		return view.fiefName = name;
	}

	/**
	 * Call this after fiefInfo is replaced, so the cached general, troop and research texts match
	 * the new state.
	 */
	public static void refresh(FiefLobbyView view) {
		view.refreshValues();
	}

	public static String getRenameSuccessMsg(FiefLobbyView view) {
		return view.renameSuccessMsg;
	}

	public static String getAbandonConfirmMsg(FiefLobbyView view) {
		return view.abandonConfirmMsg;
	}

	public static String getAbandonSuccessMsg(FiefLobbyView view) {
		return view.abandonSuccessMsg;
	}

	public static String getAddCopperSuccessMsg(FiefLobbyView view) {
		return view.addCopperSuccessMsg;
	}

	public static String getAddGrainSuccessMsg(FiefLobbyView view) {
		return view.addGrainSuccessMsg;
	}

	/**
	 * researchQueueText is overwritten here even if it was set through setResearchQueueText
	 * earlier.
	 */
	private void refreshValues() {
		generalsText = getGeneralsText();
		troopTotal = getTroopTotal();
		researchQueueText = BuildingStats.getCategorySummary(fiefInfo);
	}

	/**
	 * Reads the currently selected building from BarracksManager rather than this fief; getText
	 * uses it for the build queue.
	 */
	private GameState getActiveFiefInfo() {
		return BarracksManager.getInstance().getBuildingById(BarracksManager.getInstance().getSelectedId());
	}

	/**
	 * Counts heroes whose rating is not 5, over a slot limit taken from the current tool's level.
	 * For example, ratings {3, 5, 4} give "2/" followed by that limit. No heroes gives "0/"
	 * followed by the limit.
	 */
	private String getGeneralsText() {
		String generalText;
		if (fiefInfo.getHeroes() == null) {
			generalText = "0/" + Economy.slotsFor(ToolManager.getInstance().getCurrentTool().getLevel());
		} else {
			int heroNum = 0;
			for (int i = 0; i < fiefInfo.getHeroes().length; i++) {
				if (fiefInfo.getHeroes()[i].getRating() != 5) {
					heroNum++;
				}
			}
			generalText = heroNum + "/" + Economy.slotsFor(ToolManager.getInstance().getCurrentTool().getLevel());
		}
		return generalText;
	}

	/**
	 * Sums the height of every task. For example, heights 100 and 250 give 350; no tasks gives 0.
	 */
	private int getTroopTotal() {
		// 兵数
		int total = 0;
		Size2[] taskDatas = fiefInfo.getTasks();
		if (taskDatas != null) {
			for (int i = 0; i < taskDatas.length; i++) {
				total += taskDatas[i].getHeight();
			}
		}
		return total;
	}

	/**
	 * Counts units whose level is neither 0 nor -1, against a fixed total of 13. For example,
	 * levels {0, 2, -1, 5} give "2/13"; no units gives "0/13".
	 */
	private String getResearchCountText() {
		String countText;
		if (fiefInfo.getUnits() == null) {
			countText = "0/13";
		} else {
			UnitStats[] taskDatas = fiefInfo.getUnits();
			int leaderCount = 0;
			for (int i = 0; i < taskDatas.length; i++) {
				if (taskDatas[i].getLevel() != 0
						&& taskDatas[i].getLevel() != -1) {
					leaderCount++;
				}
			}
			countText = leaderCount + "/13";
		}
		return countText;
	}

	/**
	 * Returns the text for a component chosen by its name, or null for a name not listed. The
	 * money and output yields are recomputed on each call and suffixed with timeUnit, which is
	 * loaded in init2.
	 */
	@Override
	public String getText(TextComponent component) {
		String text = null;

		if (component.getName().equals(manorLabel)) {
			text = hallName;
		} else if (component.getName().equals(levelLabel)) {
			text = String.valueOf(fiefContext.getBuildingInfo().getStars());
		} else if (component.getName().equals(fiefLabel)) {
			text = fiefName;
		} else if (component.getName().equals(cityPoolLabel)) {
			text = cityName;
		} else if (component.getName().equals(buildingLabel)) {
			text = getResearchCountText();
		} else if (component.getName().equals(generalLabel)) {
			text = generalsText;
		} else if (component.getName().equals(idleSoldierLabel)) {
			text = String.valueOf(troopTotal);
		} else if (component.getName().equals(moneyLabel)) {
			text = BuildingYieldCalculator.computeTypeOneYield(fiefInfo) + timeUnit;
		} else if (component.getName().equals(outputLabel)) {
			text = BuildingYieldCalculator.computeTypeThreeYield(fiefInfo) + timeUnit;
		} else if (component.getName().equals(buildQueueLabel)) {
			GameState userBuildInfo = getActiveFiefInfo();
			int currentSize = BuildingStats.countTimedItems(userBuildInfo);
			int totalSize = BuildingStats.getCapacity(userBuildInfo);
			// Example: with 2 timed items and capacity 3, queueText becomes "2/3" and is reused
			// until either count changes.
			if (buildQueueUsed != currentSize || buildQueueMax != totalSize) {
				buildQueueUsed = currentSize;
				buildQueueMax = totalSize;
				queueText = buildQueueUsed + "/" + buildQueueMax;
			}
			text = queueText;
		} else if (component.getName().equals(researchQueueLabel)) {
			text = researchQueueText;
		} else if (component.getName().equals(titleLabel)) {
			text = titleText;
		}
		return text;
	}

	@Override
	public String getText(TextFieldComponent component) {
		// Fields other than the description get an empty string rather than null.
		if (component.getName().equals(descriptionLabel)) {
			return BuildingTexts.getInstance().getBuildingFunction(
					fiefContext.getBuildingInfo().getLevel());
		}
		return "";
	}

	@Override
	protected void init2(ComponentTree doc, Hashtable pictures,
			int screenWidth, int screenHeight) {
		EventBroadcaster.getInstance().addHandler(handler);

		ClickBinder.bindIcon(pictures, doc, fiefContext.getBuildingConfig().getIcon(), this);

		((TextComponent) doc.getComponent(titleLabel)).setTextSource(this);
		// On low-resolution screens, the manor label is not given this view as its text source.
		if (GameMIDlet.lowResolution == false) {
			((TextComponent) doc.getComponent(manorLabel)).setTextSource(this);
		}
		((TextComponent) doc.getComponent(fiefLabel)).setTextSource(this);
		((TextComponent) doc.getComponent(cityPoolLabel)).setTextSource(this);
		((TextComponent) doc.getComponent(buildingLabel)).setTextSource(this);
		((TextComponent) doc.getComponent(generalLabel)).setTextSource(this);
		((TextComponent) doc.getComponent(idleSoldierLabel)).setTextSource(this);
		((TextComponent) doc.getComponent(moneyLabel)).setTextSource(this);
		((TextComponent) doc.getComponent(outputLabel)).setTextSource(this);
		((TextComponent) doc.getComponent(buildQueueLabel)).setTextSource(this);
		((TextComponent) doc.getComponent(researchQueueLabel)).setTextSource(this);
		((TextComponent) doc.getComponent(levelLabel)).setTextSource(this);
		((TextFieldComponent) doc.getComponent(descriptionLabel)).setTextSource(this);

		// True when this fief's id equals BarracksManager's last id. In that case rename, move and
		// abandon are disabled.
		boolean isManor;
		isManor = fiefId == BarracksManager.getInstance().getLastId();

		// 设置按钮（绘制和禁用）
		((ButtonComponent) doc.getComponent(renameButton)).setEnabled(!isManor);
		((ButtonComponent) doc.getComponent(moveCityPoolButton)).setEnabled(!isManor);
		((ButtonComponent) doc.getComponent(abandonButton)).setEnabled(isManor ? false : true);

		// If either file fails to load, the stack trace is printed and the strings not yet read
		// stay null. hallName is among them if the first load fails.
		try {
			uiProperties = ConfigFile.loadResource(
					GameMIDlet.getCnPath() + "ui-fief.properties", "utf-8");
			titleText = uiProperties.getValue("fief_lobby.标题");
			hallName = fiefContext.getBuildingConfig().getName();
			renameSuccessMsg = uiProperties.getValue("fief_lobby.修改封地名成功");
			capitalRenameMsg = uiProperties.getValue("fief_lobby.都城封地不可改名");
			timeUnit = uiProperties.getValue("fief_lobby.时间单位");
			addCopperSuccessMsg = uiProperties
					.getValue("fief_lobby.增加铜钱产量成功提示");
			addGrainSuccessMsg = uiProperties
					.getValue("fief_lobby.增加粮食产量成功提示");
			abandonConfirmMsg = uiProperties
					.getValue("fief_lobby.放弃封地确认");

			// Fills the ${fief} placeholder with fiefName as it is when init2 runs.
			abandonConfirmMsg = TextUtil.replaceAll(abandonConfirmMsg,
					"${fief}", fiefName);
			abandonSuccessMsg = uiProperties.getValue("fief_lobby.放弃封地成功");

			// The empty-yield messages come from a second file, ui_role.properties, rather than
			// ui-fief.properties.
			ConfigFile roleMessages = ConfigFile.loadResource(
					GameMIDlet.getCnPath() + "ui_role.properties", "utf-8");
			copperEmptyMsg = roleMessages
					.getValue("fief_resource.铜钱产量为0无法使用道具");
			grainEmptyMsg = roleMessages
					.getValue("fief_resource.粮食产量为0无法使用道具");

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dispatches on the pressed button's name. Buttons without a name, or with a name not listed,
	 * do nothing.
	 */
	@Override
	public void onSelect(Object selected) {
		if (selected instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) selected;
			if (button.getName() == null) {
				return;
			}

			if (button.getName().equals(demolishButton)) {
				getManager().push(new DeleteView(fiefContext.getSlotIndex(), fiefContext.getBuildingInfo()));
			} else if (button.getName().equals(upgradeButton)) {
				getManager().push(new UpgradeView(fiefContext.getSlotIndex(), fiefContext.getBuildingInfo()));
			} else if (button.getName().equals(abandonButton)) {
				getManager().push(new ConfirmDialogView(new FiefLobbyConfirmHandler(this)));
			} else if (button.getName().equals(renameButton)) {
				// When the fief's level is 1, an info dialog showing capitalRenameMsg opens
				// instead of the rename view.
				if (fiefInfo.getLevel() == 1) {
					getManager().push(new InfoDialogView(capitalRenameMsg));
				} else {
					getManager().push(new ChangeFiefNameView(fiefId, uiProperties));
				}
			} else if (button.getName().equals(moveCityPoolButton)) {
				// This local array shadows the cities field. The territory items and the shared
				// uiProperties go to the move-list view.
				ItemData[] cities = ItemCategoryManager.getInstance()
						.getTerritoryItems();
				getManager().push(new FiefRemoveItemListView(fiefId, cities, uiProperties));
			} else if (button.getName().equals(addCopperButton)) {
				// Copper items can only be added while the computed copper yield is above zero;
				// otherwise the empty-copper message is shown. The grain branch follows the same
				// rule with its own yield and list.
				if (BuildingYieldCalculator.computeTypeOneYield(fiefInfo)> 0) {
					ItemData[] copperList = ItemCategoryManager.getInstance().getTradeItems();
					getManager().push(new FiefLobbyAssignItemView(this, copperList));
				} else {
					getManager().push(new InfoDialogView(copperEmptyMsg));
				}
			} else if (button.getName().equals(addGrainButton)) {
				if (BuildingYieldCalculator.computeTypeThreeYield(fiefInfo)> 0) {
					ItemData[] grainList = ItemCategoryManager.getInstance().getFarmingItems();
					getManager().push(new FiefLobbyRemoveItemView(this, grainList));
				} else {
					getManager().push(new InfoDialogView(grainEmptyMsg));
				}
			} else if (button.getName().equals(closeButton)) {
				// Closing pops this view, which leads to onDestroy unregistering the handler.
				getManager().pop(this);
			}
		}
	}

	/**
	 * The handler is removed before the superclass cleanup runs.
	 */
	@Override
	protected void onDestroy() {
		EventBroadcaster.getInstance().removeHandler(handler);
		super.onDestroy();
	}
}
