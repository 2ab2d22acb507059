/*
 * Runs the main arena screen. It shows the player's rank, the leader's name, the challenge count,
 * two countdowns, a grid of opponent panels and a list of reward rows. init2 finds the components,
 * registers the event handler, loads texts and the info panel, and then calls loadData. loadData
 * builds the panels and rows from a DetailedItemResponse and calls updateStatus. onUpdate calls
 * updateStatus again each tick, so the countdowns and challenge buttons follow server time.
 * Buttons open sub-views or send client requests behind a LoadingView. onChallenge records the
 * chosen opponent before it asks the server for the fight.
 */
package com.lorlevo.arena.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.battle.view.HeroSelectListView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ArenaChallengeConfirm;
import unnamed.ArenaChallengeListener;
import unnamed.ArenaMainHandler;
import unnamed.ArenaPanel;
import unnamed.AwardMessageView;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.DetailedItemResponse;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.GridCellKey;
import unnamed.GridIndex;
import unnamed.GridMetrics;
import unnamed.LabelAttack;
import unnamed.ListMetrics;
import unnamed.QuestAwardRow;
import unnamed.ServerTimeManager;
import unnamed.SliderRange;
import unnamed.TechSourceHolder;
import unnamed.TextProvider;
import unnamed.TextUtil;
import unnamed.TimeBlocks;
import unnamed.TimeFormat;
import unnamed.ToolManager;
import unnamed.UiComponent;

/**
 * Serves as the grid's listener, the list's layout and the labels' text source for its own
 * components.
 */
public class ArenaMainView extends AbstractTechView implements ArenaChallengeListener, GridMetrics, ListMetrics, TextProvider{
	/** 竞技场标题 */
	private String arenaTitle;
	/** 霸主 */
	private final String ownerKey = "霸主";
	/** 名字 */
	private final String nameKey = "名字";
	/** 排行 */
	private final String rankKey = "排行";
	/** 领取时间 */
	private final String rewardTimeKey = "领取时间";
	/** 挑战时间 */
	private final String challengeTimeKey = "挑战时间";
	/** 挑战标题 */
	private final String challengeTitleKey = "挑战标题";
	/** 挑战次数 */
	private final String challengeCountKey = "挑战次数";
	/** 列表 */
	private final String listKey = "列表";
	/** 挑战网格 */
	private final String gridKey = "挑战网格";
	/** 购买 */
	private final String buyKey = "购买";
	/** 关闭 */
	private final String closeKey = "关闭";
	/** 战报 */
	private final String reportKey = "战报";
	/** 排行榜 */
	private final String rankBoardKey = "排行榜";
	/** 加速 */
	private final String speedUpKey = "加速";
	/** 加速确认 */
	private String speedUpConfirmText;
	/** 设置部队 */
	private final String setTeamKey = "设置部队";
	/** 黄金不足 */
	private String goldShortageText;
	/**
	 * Neither pageIndex nor the grid's -1 selected row and column are interpreted by this class.
	 */
	private int pageIndex = 1;
	/**
	 * Both countdowns are in whole seconds. updateStatus compares them to the fresh value so the
	 * text is reformatted only when the second changes.
	 */
	private long rewardCountdown;
	private long challengeCountdown;
	private String rewardTimeText;
	private String challengeTimeText;
	private String leaderName;
	private String playerName;
	private String rankText;
	private String challengeCountText;
	private GridComponent gridComponent;
	private ListComponent listComponent;
	private DetailedItemResponse arenaInfo;
	private AwardMessageView arenaInfoPanel;
	private UiComponent titleComponent;

	/**
	 * Holds one panel per entry of arenaInfo.getItems(). It is rebuilt on every loadData.
	 */
	private ArenaPanel[] gridSlots;
	private QuestAwardRow[] rewardItems;
	private GameListenerAdapter eventHandler = new ArenaMainHandler(this);
	/**
	 * Set only in onChallenge. It is null until the player first picks an opponent.
	 */
	private SliderRange selectedOpponent;

	public ArenaMainView(DetailedItemResponse arena) {
		super("arena_main.bin");
		this.arenaInfo = arena;
	}

	// Accessors used by the handler and confirm callbacks
	public static DetailedItemResponse getArenaInfo(ArenaMainView view) {
		return view.arenaInfo;
	}

	/**
	 * Returns its argument so a caller can store the data and use it in one expression.
	 */
	public static DetailedItemResponse setArenaInfo(ArenaMainView view, DetailedItemResponse arenaInfo) {
		view.arenaInfo = arenaInfo;
		return arenaInfo;
	}

	public static AwardMessageView getArenaInfoPanel(ArenaMainView view) {
		return view.arenaInfoPanel;
	}

	/**
	 * Rebuilds the panels and texts from the argument but does not store it. onUpdate keeps
	 * reading the arenaInfo field, so the countdowns follow whatever setArenaInfo last stored.
	 */
	public static void refresh(ArenaMainView view, DetailedItemResponse arenaInfo) {
		view.loadData(arenaInfo);
	}

	public static SliderRange getSelectedOpponent(ArenaMainView view) {
		return view.selectedOpponent;
	}

	public static String getGoldShortageText(ArenaMainView view) {
		return view.goldShortageText;
	}
	
	private void updateStatus(DetailedItemResponse arenaInfo){
		// Challenges are allowed only once getEndTime() has passed and getLevel() is still below
		// getCode(). For example, level 3 with code 5 after the end time enables every panel.
		boolean canChallenge = arenaInfo.getEndTime() < ServerTimeManager.getInstance().getServerTime() && (arenaInfo.getLevel() < arenaInfo.getCode());
		
		for (int i = 0; i < gridSlots.length; i++) {
			gridSlots[i].setChallengeEnabled(canChallenge);
		}
		
		// The millisecond gap is truncated to seconds and clamped at 0. A start time 61,500 ms
		// ahead gives 61. A start time already passed gives 0.
		long rewardCountdown = Math.max(0, (arenaInfo.getStartTime() - ServerTimeManager.getInstance().getServerTime()) / 1000);
		if(this.rewardCountdown != rewardCountdown){
			this.rewardCountdown = rewardCountdown;
			this.rewardTimeText = TimeFormat.formatHms(this.rewardCountdown);
		}
		
		long challengeCountdown = Math.max(0, (arenaInfo.getEndTime() - ServerTimeManager.getInstance().getServerTime()) / 1000);
		if(this.challengeCountdown != challengeCountdown){
			this.challengeCountdown = challengeCountdown;
			this.challengeTimeText = TimeFormat.formatHms(this.challengeCountdown);
		}
		
		// The title shows only while the challenge countdown is running and the count is below the
		// limit.
		titleComponent.setVisible(
				challengeCountdown > 0 && arenaInfo.getLevel() < arenaInfo.getCode());
	}
	
	/**
	 * Needs gridComponent and listComponent for the cell and content sizes, so it can only run
	 * after init2 has assigned them.
	 */
	private void loadData(DetailedItemResponse arenaInfo){
		gridSlots = new ArenaPanel[arenaInfo.getItems().length];
		for (int i = 0; i < gridSlots.length; i++) {
			gridSlots[i] = new ArenaPanel(arenaInfo.getItems()[i], this);
			gridSlots[i].load(gridComponent.getCellWidth(), gridComponent.getCellHeight(), getResources(), TechSourceHolder.getSource(), this);
		}
		
		if(arenaInfo.getName() != null){
			// The reward string is split on "、" into one row per reward. A null name gives an
			// empty list rather than a null array.
			String[] rewards = TextUtil.split(arenaInfo.getName(), "、");
			rewardItems = new QuestAwardRow[rewards.length];
			for (int i = 0; i < rewardItems.length; i++) {
				rewardItems[i] = new QuestAwardRow(rewards[i]);
				rewardItems[i].load(getResources(), listComponent.getContentWidth(), this);
			}
		}else{
			rewardItems = new QuestAwardRow[0];
		}
		
		
		// These values are not clamped and may be negative. updateStatus then sees a clamped 0
		// that differs from, say, -5, and so replaces and reformats both countdowns.
		challengeCountdown = (arenaInfo.getEndTime() - ServerTimeManager.getInstance().getServerTime()) / 1000;
		challengeTimeText = TimeFormat.formatHms(challengeCountdown);
		rewardCountdown = (arenaInfo.getStartTime() - ServerTimeManager.getInstance().getServerTime()) / 1000;
		rewardTimeText = TimeFormat.formatHms(rewardCountdown);
		if(arenaInfo.getItem() != null){
			leaderName = arenaInfo.getItem().getIconName();
		}else{
			leaderName = "";
		}
		rankText = String.valueOf(arenaInfo.getCount());
		// Shown as level over code, for example "3/5".
		challengeCountText = arenaInfo.getLevel() + "/" + arenaInfo.getCode();
		
		
		updateStatus(arenaInfo);
	}
	
	@Override
	public int getGridPageCount(GridComponent gridComponent) {
		// The grid always has one page and reports no selected cell.
		return 1;
	}
	
	@Override
	public int getSelectedColumn(GridComponent gridComponent) {
		return -1;
	}

	@Override
	public int getSelectedRow(GridComponent gridComponent) {
		return -1;
	}
	
	@Override
	public int getItemCount(ListComponent list) {
		return rewardItems.length;
	}
	
	@Override
	public int getItemHeight(ListComponent listComponent, int index) {
		// An index past the reward rows gets height 0 instead of throwing.
		return index < rewardItems.length ? rewardItems[index].getHeight() : 0;
	}
	
	@Override
	public String getText(TextComponent component) {
		// Each comparison calls equals on the constant key, so a component with a null name falls
		// through to the empty string.
		return rewardTimeKey.equals(component.getName()) ? rewardTimeText : 
			challengeTimeKey.equals(component.getName()) ? challengeTimeText : 
			ownerKey.equals(component.getName()) ? leaderName : 
			nameKey.equals(component.getName()) ? playerName : 
			rankKey.equals(component.getName()) ? rankText : 
			challengeCountKey.equals(component.getName()) ? challengeCountText : 
				"";
	}
	
	@Override
	protected void init2(ComponentTree root, Hashtable context, int width, int height) {
		// Removed again in onDestroy.
		EventBroadcaster.getInstance().addHandler(eventHandler);
		
		this.titleComponent = root.getComponent(challengeTitleKey);
		this.listComponent = (ListComponent)root.getComponent(listKey);
		listComponent.setLayout(this);
		this.gridComponent = (GridComponent)root.getComponent(gridKey);
		gridComponent.setListener(this);
		this.playerName = ToolManager.getInstance().getCurrentTool().getTitle();
		try {
			ConfigFile properties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-arena.properties", "UTF-8");
			arenaTitle = properties.getValue("竞技场");
			speedUpConfirmText = properties.getValue("加速确认");
			goldShortageText = properties.getValue("黄金不足");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// The panel stays non-null even if its load fails, so render still paints it.
		arenaInfoPanel = new AwardMessageView();
		try {
			arenaInfoPanel.load(context);
		} catch (IOException e) {
			e.printStackTrace();
		}
		((TextComponent)root.getComponent(nameKey)).setTextSource(this);
		((TextComponent)root.getComponent(rankKey)).setTextSource(this);
		((TextComponent)root.getComponent(rewardTimeKey)).setTextSource(this);
		((TextComponent)root.getComponent(ownerKey)).setTextSource(this);
		((TextComponent)root.getComponent(challengeCountKey)).setTextSource(this);
		((TextComponent)root.getComponent(challengeTimeKey)).setTextSource(this);
		
		// Runs last because it needs the list, the grid and the loaded resources.
		loadData(arenaInfo);
	}
	
	@Override
	protected void render(Graphics graphics) {
		super.render(graphics);
		if(arenaInfoPanel != null){
			// Drawn after the base view, centred on the screen, so it sits on top of the other
			// components.
			arenaInfoPanel.paint(graphics, this.getWidth() / 2, this.getHeight() / 2);
		}
	}
	
	@Override
	public void layoutCell(GridComponent gridComponent, Graphics graphics, int page, int row, int column, boolean isFocused, int x, int y, int width, int height) {
		int index = GridIndex.indexOf(gridComponent, page, row, column);
		if(gridKey.equals(gridComponent.getName())){
			// The grid may have more cells than opponents, so cells without a panel are left
			// blank.
			if(index < gridSlots.length){
				gridSlots[index].draw(graphics, x, y);
			}
		}
	}
	
	
	@Override
	public void renderItem(ListComponent component, Graphics graphics, int index, boolean isFocused, int x, int y, int width, int height) {
		if(index < rewardItems.length){
			rewardItems[index].render(graphics, x, y, false);
		}
	}
	
	@Override
	protected void onUpdate() {
		updateStatus(arenaInfo);
		super.onUpdate();
	}
	
	@Override
	protected void onSelect(Object source) {
		if(source instanceof ButtonComponent){
			ButtonComponent buttonComponent = (ButtonComponent)source;
			if(closeKey.equals(buttonComponent.getName())){
				this.getManager().pop(this);
			}else if(buyKey.equals(buttonComponent.getName())){
				this.getManager().push(new ArenaAddTimesView());
			}else if(reportKey.equals(buttonComponent.getName())){
				this.getManager().push(new LoadingView());
				GameMIDlet.getDataStore().getClient().sendOp249();
			}else if(rankBoardKey.equals(buttonComponent.getName())){
				this.getManager().push(new LoadingView());
				GameMIDlet.getDataStore().getClient().sendOp251();
			}else if(setTeamKey.equals(buttonComponent.getName())){
				LabelAttack labelGroup = new LabelAttack(arenaTitle);
				this.getManager().push(new HeroSelectListView(labelGroup));
			}else if(speedUpKey.equals(buttonComponent.getName())){
				// The remaining time is rounded up to whole seconds. For example, 90,500 ms
				// truncates to 90, and the 500 ms remainder makes it 91. The result is clamped at
				// 0 and then converted to a gold cost by TimeBlocks.fiveMinuteBlocks.
				long countdown = (arenaInfo.getEndTime() - ServerTimeManager.getInstance().getServerTime()) / 1000;
				int gold = TimeBlocks.fiveMinuteBlocks(Math.max(0, 
						(arenaInfo.getEndTime() - ServerTimeManager.getInstance().getServerTime()) % 1000 == 0 ? countdown : (countdown + 1)));
				// The cost replaces the ${gold} placeholder in the confirmation text. The confirm
				// object also receives the number itself.
				String desc = TextUtil.replaceAll(speedUpConfirmText, "${gold}", String.valueOf(gold));
				this.getManager().push(new ConfirmDialogView(
						new ArenaChallengeConfirm(this, desc, gold)));
			}
		}
	}
	
	@Override
	public void onChallenge(SliderRange opponent) {
		// Stored before the request goes out, so getSelectedOpponent can return it when the reply
		// is handled. The request carries the opponent's getMaxValue().
		selectedOpponent = opponent;
		this.getManager().push(new LoadingView());
		GameMIDlet.getDataStore().getClient().sendOp252(opponent.getMaxValue());
	}
	
	@Override
	protected void showHighlight(Object source) {
		if(source instanceof GridCellKey){
			GridCellKey key = (GridCellKey)source;
			
			if(gridKey.equals(key.getGrid().getName())){
				int index = GridIndex.indexOf(key.getGrid(), key.getPage(), key.getRow(), key.getColumn());
				if(index < gridSlots.length){
					// Press and release are passed to the matching panel by the same page, row and
					// column index that layoutCell uses.
					gridSlots[index].onPress(key.getWidth(), key.getHeight());
				}
			}
		}
		super.showHighlight(source);
	}
	
	@Override
	protected void pointerPressed(int x, int y) {
		// Raw pointer events go to the reward list at offset 0,0 so it can scroll, and then the
		// base view handles them.
		listComponent.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}
	
	@Override
	protected void hideHighlight(Object source) {
		if(source instanceof GridCellKey){
			GridCellKey key = (GridCellKey)source;
			
			if(gridKey.equals(key.getGrid().getName())){
				int index = GridIndex.indexOf(key.getGrid(), key.getPage(), key.getRow(), key.getColumn());
				if(index < gridSlots.length){
					gridSlots[index].onRelease(key.getWidth(), key.getHeight());
				}
			}
		}
		super.hideHighlight(source);
	}
	
	@Override
	protected void pointerReleased(int x, int y) {
		listComponent.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}
	
	@Override
	protected void pointerDragged(int x, int y) {
		listComponent.onDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}
	
	@Override
	protected void onDestroy() {
		EventBroadcaster.getInstance().removeHandler(eventHandler);
		super.onDestroy();
	}
}
