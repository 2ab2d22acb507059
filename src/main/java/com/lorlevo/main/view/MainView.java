/*
 * Holds the lord's status values as cached strings that getText hands out by component name. These
 * are filled once in init2 and afterwards through the static refresh methods. The constructor
 * registers the handler; init2 wires the text sources, decides which buttons show, loads the
 * resource labels and the two message layers, and fills every value. onDestroy undoes the
 * registration. Static fields carry the chat ticker and the current view between the city and the
 * map, onUpdate times the ticker out, and onSelect maps each button name to the screen or manager
 * it opens.
 */
package com.lorlevo.main.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.building.view.FieldListView;
import com.lorlevo.charge.view.ChargeChooseView;
import com.lorlevo.fight.view.BattleTargetView;
import com.lorlevo.nation.view.NationQuestView;
import com.lorlevo.setting.view.SettingView;
import com.lorlevo.view.LoadingView;
import com.lorlevo.vip.view.VipView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.AwardMessageView;
import unnamed.BarracksManager;
import unnamed.BattleSituationTexts;
import unnamed.BuildingCallback;
import unnamed.BuildingStats;
import unnamed.ChatManager;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GameState;
import unnamed.Graphics;
import unnamed.HeroViewRouter;
import unnamed.ItemShopManager;
import unnamed.LegionManager;
import unnamed.MailManager;
import unnamed.MainViewHandler;
import unnamed.NationInfoProvider;
import unnamed.NationViewManager;
import unnamed.PositionTracker;
import unnamed.QuestCountdown;
import unnamed.QuestViewManager;
import unnamed.RankManager;
import unnamed.RelationConfig;
import unnamed.RoleViewSwitcher;
import unnamed.Schedule;
import unnamed.ScreenLoader;
import unnamed.TextFieldProvider;
import unnamed.TextProvider;
import unnamed.ToolManager;
import unnamed.UiComponent;

/**
 * Base of the city field and the world map. It draws the lord's status bar (name, level, nation,
 * VIP level, resources, population, research queue, nation quest time), the chat ticker, the
 * reward and quest messages, and holds the buttons that open every feature screen. Subclasses draw
 * their map first and call render last, so this layer sits on top of it.
 */
public abstract class MainView extends AbstractTechView implements TextProvider, TextFieldProvider,
		BuildingCallback {
	/**
	 * Set by the login handlers before the first main view of a session is pushed.
	 */
	public static boolean afterLogin;
	/**
	 * The main view last shown, or null once it is destroyed.
	 */
	public static MainView instance;
	/**
	 * The chat ticker and its text are shared by the city and the map, so a message that arrives
	 * while one of them is open still shows in the other. chatIndex counts the frames the ticker has
	 * been shown.
	 */
	public static UiComponent chatPanel;
	/**
	 * Returned to every text field wired to this view, whatever its name.
	 */
	public static String chatText;
	/**
	 * Only counted up in this class, so whoever shows the ticker sets it back to zero first, or
	 * the ticker hides on the next frame.
	 */
	public static int chatIndex;

	protected GameState gameState;
	/**
	 * The reward message, drawn above the buttons.
	 */
	protected AwardMessageView topLayer;
	/**
	 * The quest message, drawn between the map and the buttons.
	 */
	protected AwardMessageView bottomLayer;

	/**
	 * These are component names in the layout, matched by getText, init2 and onSelect.
	 */
	private final String nameKey = "名字";
	private final String levelKey = "等级";
	private final String nationKey = "国家名";
	private final String vipKey = "VIP等级";
	private final String copperKey = "铜钱";
	private final String foodKey = "粮食";
	private final String goldKey = "黄金";
	private final String silverKey = "白银";
	private final String populationKey = "人口";
	private final String heroCountKey = "武将数";
	private final String researchKey = "科技队列";
	private final String nationQuestKey = "国家任务";
	private final String nationQuestButtonKey = "国家任务栏";
	private final String chatKey = "聊天";
	private final String chatTextKey = "聊天内容";
	private final String renameKey = "改名";
	private final String switchKey = "切换";
	private final String socialKey = "社会";
	private final String mailKey = "邮件";
	private final String questKey = "任务";
	private final String heroKey = "武将";
	private final String itemKey = "道具";
	private final String rankKey = "排行";
	private final String nationButtonKey = "国家";
	private final String legionKey = "军团";
	private final String roleKey = "君主";
	private final String situationKey = "战况";
	private final String battleKey = "征战";
	private final String activityKey = "活动";
	private final String wheelKey = "转盘";
	private final String pvpKey = "竞技";
	private final String settingKey = "设置";
	private final String chargeKey = "充值";
	private final String vipButtonKey = "VIP";

	/**
	 * Null until their refresh first runs; getText returns them as they are.
	 */
	private String nationText;
	private String vipText;
	private String copperText;
	private String foodText;
	private String goldText;
	private String silverText;
	private String populationText;
	private String heroCountText;
	private String researchText;
	/**
	 * Read from ui-item.properties in init2 and left null if that load fails.
	 */
	private String copperLabel;
	private String foodLabel;
	private String goldLabel;
	private String silverLabel;
	/**
	 * Kept as a number and only turned into vipText by updateStatusBar, so setStatusValue alone
	 * does not change what is shown.
	 */
	private int statusValue;
	/**
	 * Of the three flags, only pvpWaiting is set in this class; all three are reached from outside
	 * through the static accessors.
	 */
	private boolean battleWaiting;
	private boolean troopWaiting;
	private boolean pvpWaiting;
	/**
	 * Each main view has its own handler, bound to that view.
	 */
	private GameListenerAdapter handler = new MainViewHandler(this);

	public MainView(GameState state, String name) {
		super(name);
		this.gameState = state;
		// Removed in onDestroy, so every main view that is made must be destroyed.
		EventBroadcaster.getInstance().addHandler(this.handler);
	}

	public static boolean isBattleWaiting(MainView view) {
		return view.battleWaiting;
	}

	public static void setBattleWaiting(MainView view, boolean waiting) {
		view.battleWaiting = waiting;
	}

	public static boolean isTroopWaiting(MainView view) {
		return view.troopWaiting;
	}

	public static void setTroopWaiting(MainView view, boolean waiting) {
		view.troopWaiting = waiting;
	}

	public static boolean isPvpWaiting(MainView view) {
		return view.pvpWaiting;
	}

	public static void setPvpWaiting(MainView view, boolean waiting) {
		view.pvpWaiting = waiting;
	}

	/**
	 * Gives outside code the view's component tree, so it can look up components by name.
	 */
	public static ComponentTree getLayout(MainView view) {
		return view.getPanel();
	}

	public static int getStatusValue(MainView view) {
		return view.statusValue;
	}

	public static void setStatusValue(MainView view, int value) {
		view.statusValue = value;
	}

	public static void setNationName(MainView view, String name) {
		view.nationText = name;
	}

	public static String getCopperLabel(MainView view) {
		return view.copperLabel;
	}

	public static String getFoodLabel(MainView view) {
		return view.foodLabel;
	}

	public static String getGoldLabel(MainView view) {
		return view.goldLabel;
	}

	public static String getSilverLabel(MainView view) {
		return view.silverLabel;
	}

	/**
	 * The wheel button shows while the server has the wheel switched on.
	 */
	public static void refreshFlag(MainView view) {
		view.getPanel().getComponent(view.wheelKey).setVisible(ScreenLoader.getInstance().isEnabled());
	}

	/**
	 * The nation quest time shows only while a nation quest is running.
	 */
	public static void refreshLocation(MainView view) {
		view.getPanel().getComponent(view.nationQuestKey).setVisible(QuestCountdown.getInstance().getQuest() != null);
	}

	public static void refreshResources(MainView view) {
		Schedule resources = PositionTracker.getInstance().getTarget();
		if (resources != null) {
			// Without a target the previous strings stay, and they are still null if no target has
			// been seen yet.
			view.copperText = String.valueOf(resources.getStartAt());
			view.foodText = String.valueOf(resources.getLastAt());
			view.goldText = String.valueOf(resources.getGold());
			view.silverText = String.valueOf(resources.getSilver());
		}
	}

	/**
	 * Population used against the room the houses give, e.g. "12/20".
	 */
	public static void refreshBuildings(MainView view) {
		Schedule resources = PositionTracker.getInstance().getTarget();
		if (resources != null) {
			// Without a target the previous text stays in place.
			view.populationText = resources.getLane() + "/" + resources.getBucket();
		}
	}

	/**
	 * Heroes of the shown city.
	 */
	public static void refreshHeroes(MainView view) {
		GameState city = view.getCityInfoState();
		// A missing city, or a city with no hero array, counts as 0 heroes.
		view.heroCountText = String.valueOf(city != null && city.getHeroes() != null ? city.getHeroes().length : 0);
	}

	/**
	 * Running research against the tech buildings, as the lord's overview shows it.
	 */
	public static void refreshTasks(MainView view) {
		view.researchText = BuildingStats.getBuildingSummary();
	}

	/**
	 * Rebuilds the VIP level; the lord's name and level are read from his record as it is now, which
	 * a rename or a level-up replaces.
	 */
	public void updateStatusBar() {
		// Call this after setStatusValue, or the old VIP level keeps showing.
		this.vipText = String.valueOf(this.statusValue);
	}

	/**
	 * Shows the reward text; '$' breaks the lines.
	 */
	public void showRewardMessage(String text) {
		// topLayer and bottomLayer are created in init2, so these two methods are only usable once
		// init2 has run and its load succeeded.
		this.topLayer.setText(text);
		this.topLayer.start();
	}

	public void setQuestInfo(String text) {
		this.bottomLayer.setText(text);
		this.bottomLayer.start();
	}

	public void showNotice(boolean visible) {
		// chatPanel is whichever ticker the latest init2 stored, so with two main views open this
		// acts on the one initialised last.
		chatPanel.setVisible(visible);
	}

	/**
	 * The city shown now, as BarracksManager holds it after the latest update.
	 */
	protected GameState getCityInfoState() {
		// Looks up the selected city by its id, so the answer follows any change of selection.
		return BarracksManager.getInstance().getBuildingById(BarracksManager.getInstance().getSelectedId());
	}

	@Override
	public String getText(TextComponent component) {
		String name = component.getName();
		// An unknown name gets null. The name and level are read from the current tool on every
		// call, not cached.
		return name.equals(this.nameKey) ? ToolManager.getInstance().getCurrentTool().getTitle()
				: name.equals(this.levelKey) ? String.valueOf(ToolManager.getInstance().getCurrentTool().getLevel())
				: name.equals(this.nationKey) ? this.nationText
				: name.equals(this.vipKey) ? this.vipText
				: name.equals(this.copperKey) ? this.copperText
				: name.equals(this.foodKey) ? this.foodText
				: name.equals(this.goldKey) ? this.goldText
				: name.equals(this.silverKey) ? this.silverText
				: name.equals(this.populationKey) ? this.populationText
				: name.equals(this.heroCountKey) ? this.heroCountText
				: name.equals(this.researchKey) ? this.researchText
				: name.equals(this.nationQuestKey) ? QuestCountdown.getInstance().getTimeText() : null;
	}

	@Override
	public String getText(TextFieldComponent component) {
		// The component is not checked, so any text field wired to this view shows the chat text.
		return chatText;
	}

	@Override
	protected void init2(ComponentTree panel, Hashtable resources, int width, int height) {
		String[] textKeys = { this.nameKey, this.levelKey, this.nationKey, this.vipKey, this.copperKey,
				this.foodKey, this.goldKey, this.silverKey, this.populationKey, this.heroCountKey,
				this.researchKey, this.nationQuestKey };
		for (int i = 0; i < textKeys.length; i++) {
			((TextComponent) panel.getComponent(textKeys[i])).setTextSource(this);
		}
		((TextFieldComponent) panel.getComponent(this.chatTextKey)).setTextSource(this);
		// Overwrites the shared static with this view's ticker, so the ticker stored by the
		// previous view is no longer timed by onUpdate.
		chatPanel = panel.getComponent(this.chatKey);
		// The ticker shows only when a message arrives.
		chatPanel.setVisible(false);
		// Rename shows while the tool is active; switch needs more than one city, since with one
		// there is nothing to switch to; social opens from level 20.
		panel.getComponent(this.renameKey).setVisible(ToolManager.getInstance().isActive());
		panel.getComponent(this.switchKey).setVisible(BarracksManager.getInstance().getBuildings().length > 1);
		panel.getComponent(this.socialKey).setVisible(ToolManager.getInstance().getCurrentTool().getLevel() >= 20);
		try {
			// The labels are looked up by their Chinese keys, so the file is read as UTF-8.
			ConfigFile labels = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-item.properties", "utf-8");
			this.copperLabel = labels.getValue("铜钱");
			this.foodLabel = labels.getValue("粮食");
			this.goldLabel = labels.getValue("黄金");
			this.silverLabel = labels.getValue("白银");
			// Both layers are created inside the try, so a failed properties load leaves them
			// null, which paintTop and paintBottom check for.
			this.topLayer = new AwardMessageView();
			this.topLayer.load(resources);
			this.bottomLayer = new AwardMessageView();
			this.bottomLayer.load(resources);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The nation name comes from the current tool's getVitality value.
		setNationName(this, NationInfoProvider.getInstance().getNationName(ToolManager.getInstance().getCurrentTool().getVitality()));
		// Fill every cached value once, so getText has something to show on the first paint.
		updateStatusBar();
		refreshFlag(this);
		refreshLocation(this);
		refreshResources(this);
		refreshBuildings(this);
		refreshHeroes(this);
		refreshTasks(this);
	}

	@Override
	protected void render(Graphics g) {
		// Drawing the base layout between the two layers is what puts the quest message under the
		// buttons and the reward message over them.
		paintBottom(g);
		super.render(g);
		paintTop(g);
	}

	public void paintTop(Graphics g) {
		if (this.topLayer != null) {
			// Both layers are anchored at the screen centre, for example (120, 160) on a 240 by
			// 320 screen.
			this.topLayer.paint(g, getWidth() / 2, getHeight() / 2);
		}
	}

	public void paintBottom(Graphics g) {
		if (this.bottomLayer != null) {
			this.bottomLayer.paint(g, getWidth() / 2, getHeight() / 2);
		}
	}

	@Override
	protected void onSelect(Object object) {
		if (object instanceof ButtonComponent) {
			String name = ((ButtonComponent) object).getName();
			// A button without a name opens nothing.
			if (name == null) {
				return;
			}
			if (name.equals(this.chatKey)) {
				ChatManager.getInstance().open(getManager(), 0);
			} else if (name.equals(this.renameKey)) {
				getManager().push(new PlayerNameChangeView(false));
			} else if (name.equals(this.switchKey)) {
				// The city list is given this view and every city the lord holds.
				getManager().push(new FieldListView(this, BarracksManager.getInstance().getBuildings()));
			} else if (name.equals(this.socialKey)) {
				RelationConfig.getInstance().openRelation(getManager(), 0);
			} else if (name.equals(this.mailKey)) {
				MailManager.getInstance().open(getManager(), 0);
			} else if (name.equals(this.questKey)) {
				QuestViewManager.getInstance().open(getManager(), 0);
			} else if (name.equals(this.heroKey)) {
				// The hero screens open for the city shown now.
				HeroViewRouter.getInstance().open(getCityInfoState(), getManager(), 0);
			} else if (name.equals(this.itemKey)) {
				ItemShopManager.getInstance().open(getManager());
			} else if (name.equals(this.rankKey)) {
				RankManager.getInstance().open(getManager(), 0);
			} else if (name.equals(this.nationQuestButtonKey)) {
				// The nation quest running now, whose time the button shows.
				if (QuestCountdown.getInstance().getQuest() != null)
					getManager().push(new NationQuestView(QuestCountdown.getInstance().getQuest()));
			} else if (name.equals(this.nationButtonKey)) {
				NationViewManager.getInstance().open(getManager(), 0);
			} else if (name.equals(this.legionKey)) {
				LegionManager.getInstance().showNoPending(getManager(), 0);
			} else if (name.equals(this.roleKey)) {
				RoleViewSwitcher.getInstance().openTab(getManager(), 0);
			} else if (name.equals(this.situationKey)) {
				BattleSituationTexts.getInstance().show(getManager(), 0);
			} else if (name.equals(this.battleKey)) {
				getManager().push(new BattleTargetView());
			} else if (name.equals(this.activityKey)) {
				ScreenLoader.getInstance().switchScreenWithView(0, getManager(), null);
			} else if (name.equals(this.wheelKey)) {
				ScreenLoader.getInstance().switchScreen(0, getManager());
			} else if (name.equals(this.pvpKey)) {
				// The room list opens when the first page arrives (MainViewHandler).
				this.pvpWaiting = true;
				// The loading screen is pushed before the request is sent, so it covers the wait
				// for the reply.
				getManager().push(new LoadingView());
				GameMIDlet.getDataStore().getClient().sendOp316(1, 10);
			} else if (name.equals(this.settingKey)) {
				getManager().push(new SettingView());
			} else if (name.equals(this.chargeKey)) {
				getManager().push(new ChargeChooseView(0));
			} else if (name.equals(this.vipButtonKey)) {
				getManager().push(new VipView());
			}
		}
	}

	@Override
	protected void onShow() {
		// Set on every show, so instance follows whichever main view came to the front last.
		instance = this;
		super.onShow();
	}

	@Override
	protected void onUpdate() {
		super.onUpdate();
		// A message stays on the ticker for five seconds.
		if (chatPanel != null && chatPanel.isVisible()) {
			chatIndex++;
			// The limit in frames is 5000 ms divided by the frame interval: a 50 ms interval gives
			// 100 frames and a 100 ms interval gives 50. Integer division means any interval over
			// 5000 ms gives 0, and the ticker hides on its first frame.
			if (chatIndex >= 5000 / GameMIDlet.getDisplayManager().getFrameInterval()) {
				chatPanel.setVisible(false);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in the constructor.
		EventBroadcaster.getInstance().removeHandler(this.handler);
		// Cleared only if it still points here, so destroying an older view does not drop a newer
		// one that has since been shown.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
