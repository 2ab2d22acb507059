/*
 * Shows the state of a legion battle from a PlayerProfileResponse: the last winner, the copper and
 * gold required, up to two required items with owned/needed counts, eight group panels and a
 * countdown to an end time. refreshData derives all of this from battleInfo and decides whether
 * the apply button is enabled. Outside code can replace battleInfo through the static
 * setBattleInfo and run refreshData again through refresh. Text components pull their strings from
 * getText by name, so values stored by refreshData appear on the next draw. onUpdate calls
 * tickCountdown once per frame.
 */
package com.lorlevo.fight.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.lorlevo.view.LongInfoDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.Badge;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.Detail;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.ItemCategoryManager;
import unnamed.ItemData;
import unnamed.ListMetrics;
import unnamed.LegionBattleViewResponseHandler;
import unnamed.LegionJoinTeamPanel;
import unnamed.OwnedItem;
import unnamed.PlayerProfileResponse;
import unnamed.PositionTracker;
import unnamed.ServerTimeManager;
import unnamed.TextProvider;
import unnamed.TextUtil;
import unnamed.TimeFormat;
import unnamed.ToolManager;
import unnamed.TreasuryManager;
import unnamed.UiComponent;

/**
 * 军团战
 * 
 */
public class LegionBattleView extends AbstractTechView implements ListMetrics, TextProvider {
	/**
	 * 报名
	 */
	private ButtonComponent applyButton;
	/**
	 * 加入战局
	 */
	private ButtonComponent joinBattleButton;
	/**
	 * 时间切片
	 */
	private UiComponent timeSliceComponent;

	/**
	 * 申请成功
	 */
	private String applySuccessMessage;
	/**
	 * 申请军团战无权限
	 */
	private String applyNoPermissionMessage;
	/**
	 * 加入战局无权限
	 */
	private String joinNoPermissionMessage;
	/**
	 * 没有形成战局
	 */
	private String noBattleMessage;
	/**
	 * 分组序号
	 */
	private String[] groupOrder;
	/**
	 * 分组列表
	 */
	private ListComponent battleList;
	/**
	 * 面板
	 */
	private LegionJoinTeamPanel[] groups;

	/**
	 * 关闭
	 */
	private String closeLabel = "\u5173\u95ed";
	/**
	 * 上轮胜者
	 */
	private final String lastWinnerKey = "\u4e0a\u8f6e\u80dc\u8005";
	/**
	 * 铜钱
	 */
	private final String copperKey = "\u94dc\u94b1";
	/**
	 * 黄金
	 */
	private String goldKey = "\u9ec4\u91d1";
	/**
	 * 道具1
	 */
	private String item1Key = "\u9053\u5177_1";
	/**
	 * 道具2
	 */
	private String item2Key = "\u9053\u5177_2";
	/**
	 * 道具1达标
	 */
	private String item1HitKey = "\u6570\u91cf_1_\u8fbe\u6807";
	/**
	 * 道具1缺失
	 */
	private String item1LackKey = "\u6570\u91cf_1_\u6b20\u7f3a";
	/**
	 * 道具2达标
	 */
	private String item2HitKey = "\u6570\u91cf_2_\u8fbe\u6807";
	/**
	 * 道具2缺失
	 */
	private String item2LackKey = "\u6570\u91cf_2_\u6b20\u7f3a";
	/**
	 * 时间切片
	 */
	private String timeSliceKey = "\u65f6\u95f4\u5207\u7247";
	/**
	 * 剩余时间
	 */
	private String remainingTimeKey = "\u5269\u4f59\u65f6\u95f4";
	/**
	 * 申请加入
	 */
	private String applyJoinKey = "\u7533\u8bf7\u52a0\u5165";
	/**
	 * 加入战局
	 */
	private String joinBattleKey = "\u52a0\u5165\u6218\u5c40";
	/**
	 * 战报
	 */
	private String reportKey = "\u6218\u62a5";
	/**
	 * 刷新
	 */
	private String refreshKey = "\u5237\u65b0";
	/**
	 * 信息
	 */
	private String infoKey = "\u4fe1\u606f";
	/**
	 * 组别一攻
	 */
	private String group1AttackKey = "\u7ec4\u522b_\u4e00_\u653b";
	/**
	 * 组别一守
	 */
	private String group1GuardKey = "\u7ec4\u522b_\u4e00_\u5b88";
	/**
	 * 军团一攻
	 */
	private String army1AttackKey = "\u519b\u56e2_\u4e00_\u653b";
	/**
	 * 军团一守
	 */
	private String army1GuardKey = "\u519b\u56e2_\u4e00_\u5b88";
	/**
	 * 组别序号
	 */
	private String[] groupKeys = new String[] { "\u7ec4\u522b_\u4e00_\u653b", "\u7ec4\u522b_\u4e00_\u5b88", "\u7ec4\u522b_\u4e8c_\u653b", "\u7ec4\u522b_\u4e8c_\u5b88", "\u7ec4\u522b_\u4e09_\u653b", "\u7ec4\u522b_\u4e09_\u5b88", "\u7ec4\u522b_\u56db_\u653b", "\u7ec4\u522b_\u56db_\u5b88" };
	/**
	 * 军团序号
	 */
	private String[] armyKeys = new String[] { "\u519b\u56e2_\u4e00_\u653b", "\u519b\u56e2_\u4e00_\u5b88", "\u519b\u56e2_\u4e8c_\u653b", "\u519b\u56e2_\u4e8c_\u5b88", "\u519b\u56e2_\u4e09_\u653b", "\u519b\u56e2_\u4e09_\u5b88", "\u519b\u56e2_\u56db_\u653b", "\u519b\u56e2_\u56db_\u5b88" };
	/**
	 * 列表
	 */
	private String listKey = "\u5217\u8868";

	/**
	 * 上轮胜者
	 */
	private String lastWinnerName = "";
	/**
	 * 铜钱需求
	 */
	private long requiredCopper;
	/**
	 * 道具名
	 */
	private String[] itemNames = new String[2];
	/**
	 * 道具名拥有数量
	 */
	private int[] itemHaveCounts = new int[2];
	/**
	 * 道具名需求数量
	 */
	private int[] itemNeedCounts = new int[2];
	/**
	 * 道具数量文本（拥有/需求）
	 */
	private String[] itemCountTexts = new String[2];
	/**
	 * 剩余时间
	 */
	private int remainingSeconds;
	/**
	 * 剩余时间
	 */
	private String remainingTimeText = "";
	/**
	 * 黄金
	 */
	private int requiredGold;
	/**
	 * 分组
	 */
	private String[] groupSlots = new String[8];
	/**
	 * 军团
	 */
	private String[] armySlots = new String[8];
	/**
	 * 结束时间
	 */
	private long endTime;
	/**
	 * 计数器
	 */
	private int tickCounter;
	/**
	 * 是否满足申请
	 */
	private boolean eligible;
	/**
	 * 刷新请求
	 */
	private boolean refreshRequested = false;
	/**
	 * 事件处理器
	 */
	private GameListenerAdapter eventHandler = new LegionBattleViewResponseHandler(LegionBattleView.this);
	/**
	 * 数据
	 */
	private PlayerProfileResponse battleInfo;

	/**
	 * Stores the end time and converts it to whole seconds left using server time, clamped at
	 * zero. For example, an end of 1,065,000 ms at server time 1,000,000 gives 65 seconds, which
	 * enables the join button. When the result is zero, or the end time is not positive, the time
	 * slice is hidden and joining is disabled.
	 */
	private void updateCountdown(long newTime) {
		this.endTime = newTime;
		if (this.endTime > 0L) {
			this.tickCounter = 0;
			// The division truncates, so 65,999 ms left counts as 65 seconds.
			this.remainingSeconds = (int) ((newTime - ServerTimeManager.getInstance().getServerTime()) / 1000L);
			this.remainingSeconds = Math.max(this.remainingSeconds, 0);
			if (this.remainingSeconds <= 0) {
				this.timeSliceComponent.setVisible(false);
				this.joinBattleButton.setEnabled(false);
			} else {
				this.joinBattleButton.setEnabled(true);
			}
			this.remainingTimeText = TimeFormat.formatHms(this.remainingSeconds);
		} else {
			this.timeSliceComponent.setVisible(false);
			this.joinBattleButton.setEnabled(false);
		}
	}

	/**
	 * eligible starts from isOnline, and each later check can only turn it false, so the apply
	 * button is enabled only when every requirement holds. battleInfo must be non-null. This must
	 * run after init2 has assigned the buttons, the time slice, battleList and groupOrder, which
	 * updateCountdown and buildGroups use.
	 */
	private void refreshData() {
		this.eligible = battleInfo.isOnline();
		this.updateCountdown(battleInfo.getTime());
		buildGroups();
		// A null guild keeps the previously shown winner name.
		if (battleInfo.getGuild() != null) {
			this.lastWinnerName = battleInfo.getGuild();
		}
		// The copper requirement comes from getId and is compared with the target's getStartAt.
		// For example, a requirement of 5000 against 4999 sets eligible to false, and the gold and
		// item checks then leave it false.
		this.requiredCopper = battleInfo.getId();
		if (this.eligible) {
			this.eligible = PositionTracker.getInstance().getTarget().getStartAt() >= this.requiredCopper;
		}
		// The gold requirement comes from getLevel and is compared with the target's getGold.
		this.requiredGold = battleInfo.getLevel();
		if (this.eligible) {
			this.eligible = PositionTracker.getInstance().getTarget().getGold() >= this.requiredGold;
		}
		// The item check runs last and may still clear eligible before the apply button is
		// updated.
		updateItemCounts();
		this.applyButton.setEnabled(this.eligible);
	}

	/**
	 * Fills at most two item slots, the size of itemNames, so three details give a count of 2.
	 * slot advances even when an item is unknown, so slot always equals i and an unknown item
	 * leaves that slot's earlier values. A missing treasury entry counts as 0 owned. For example,
	 * 3 owned against 5 needed stores "3/5" and clears eligible.
	 */
	private void updateItemCounts() {
		Detail[] details = battleInfo.getItems();
		if (details != null) {
			int count = details.length > this.itemNames.length ? this.itemNames.length : details.length;
			int slot = 0;
			for (int i = 0; i < count; i++) {
				ItemData info = ItemCategoryManager.getInstance().getItem(details[i].getTitle());
				if (info != null) {
					this.itemNames[slot] = info.getName();
					OwnedItem entry = TreasuryManager.getInstance().findOwnedItem(details[i].getTitle());
					int owned = entry != null ? entry.getItem().getAmount() : 0;
					this.itemHaveCounts[slot] = owned;
					this.itemNeedCounts[slot] = details[i].getAmount();
					this.itemCountTexts[slot] = owned + "/" + details[i].getAmount();
					if (this.eligible) {
						this.eligible = owned >= details[i].getAmount();
					}
				}
				slot++;
			}
		}
		// The labels are updated even when the response has no items.
		updateItemLabels();
	}

	/**
	 * For each named slot, this shows either the hit component or the lack component, chosen by
	 * comparing owned with needed. For example, 5 owned against 5 needed shows hit and hides lack.
	 * A slot with no name hides its item label instead.
	 */
	private void updateItemLabels() {
		if (this.itemNames != null) {
			if (this.itemNames[0] != null) {
				this.getPanel().getComponent(this.item1HitKey).setVisible(this.itemHaveCounts[0] >= this.itemNeedCounts[0]);
				this.getPanel().getComponent(this.item1LackKey).setVisible(this.itemHaveCounts[0] < this.itemNeedCounts[0]);
			} else {
				this.getPanel().getComponent(this.item1Key).setVisible(false);
			}

			if (this.itemNames[1] != null) {
				this.getPanel().getComponent(this.item2HitKey).setVisible(this.itemHaveCounts[1] >= this.itemNeedCounts[1]);
				this.getPanel().getComponent(this.item2LackKey).setVisible(!(this.itemHaveCounts[1] >= this.itemNeedCounts[1]));
			} else {
				this.getPanel().getComponent(this.item2Key).setVisible(false);
			}
		} else {
			this.getPanel().getComponent(this.item1Key).setVisible(false);
			this.getPanel().getComponent(this.item2Key).setVisible(false);
		}
	}

	/**
	 * Sets battleInfo from outside the view and returns the stored response. Call refresh
	 * afterwards to redraw from it.
	 */
	public static PlayerProfileResponse setBattleInfo(LegionBattleView view, PlayerProfileResponse response) {
		view.battleInfo = response;
		return view.battleInfo;
	}

	/**
	 * Runs the full refreshData, so battleInfo must already be non-null.
	 */
	public static void refresh(LegionBattleView view) {
		view.refreshData();
	}

	/**
	 * The flag also becomes true when the refreshKey button sends its request, and
	 * isRefreshRequested reads it back.
	 */
	public static boolean setRefreshRequested(LegionBattleView view, boolean flag) {
		view.refreshRequested = flag;
		return view.refreshRequested;
	}

	public static String getApplySuccessMessage(LegionBattleView view) {
		return view.applySuccessMessage;
	}

	public static String getNoBattleMessage(LegionBattleView view) {
		return view.noBattleMessage;
	}

	public static boolean isRefreshRequested(LegionBattleView view) {
		return view.refreshRequested;
	}

	/**
	 * 建立组别
	 */
	private void buildGroups() {
		// Packs skills into eight groups of two: skill i goes to group i/2, slot i%2, so skill 5
		// lands in group 2, slot 1. At most 16 skills fit, and with fewer the remaining slots stay
		// null.
		Badge[][] groupInfos = new Badge[8][2];
		if (battleInfo != null && battleInfo.getSkills() != null) {
			Badge[] infos = battleInfo.getSkills();
			for (int i = 0; i < infos.length; i++) {
				int groupIndex = i / 2;
				int inGroup = i % 2;
				groupInfos[groupIndex][inGroup] = infos[i];
			}
		}
		// New panels are created on every refresh, each loaded with the list width and the
		// groupOrder labels.
		this.groups = new LegionJoinTeamPanel[groupInfos.length];
		for (int i = 0; i < groupInfos.length; i++) {
			this.groups[i] = new LegionJoinTeamPanel(groupInfos[i], i);
			this.groups[i].load(this.getResources(), this.battleList.getWidth(), this.groupOrder, this);
		}
	}

	/**
	 * Called once per frame. tickCounter counts frames up to 1000 divided by the frame interval,
	 * then removes one second. With a 50 ms interval the threshold is 20: the counter rises from 0
	 * to 20 and the 21st call decrements, so a second passes every 21 frames. The frame interval
	 * must not be zero.
	 */
	private void tickCountdown() {
		if (this.endTime > 0L) {
			if (this.remainingSeconds > 0) {
				if (this.tickCounter < 1000 / GameMIDlet.getDisplayManager().getFrameInterval()) {
					this.tickCounter++;
				} else {
					this.tickCounter = 0;
					this.remainingSeconds -= 1;
					this.remainingSeconds = Math.max(this.remainingSeconds, 0);
					this.remainingTimeText = TimeFormat.formatHms(this.remainingSeconds);
				}
			} else {
				// Once the countdown reaches zero, the join button is disabled again on every
				// frame.
				this.joinBattleButton.setEnabled(false);
			}
		}
	}

	@Override
	public int getItemCount(ListComponent list) {
		// Before buildGroups has run, the list is empty.
		return this.groups != null ? this.groups.length : 0;
	}

	@Override
	public int getItemHeight(ListComponent list, int index) {
		return this.groups != null && index < this.groups.length ? this.groups[index].getHeight() : 0;
	}

	@Override
	public String getText(TextComponent impl) {
		String key = impl.getName();
		return this.lastWinnerKey.equals(key) ? this.lastWinnerName : this.copperKey.equals(key) ? String.valueOf(this.requiredCopper) : this.goldKey.equals(key) ? String.valueOf(this.requiredGold) : this.item1Key.equals(key) ? (this.itemNames[0] != null ? this.itemNames[0] : "") : this.item1HitKey.equals(key) || this.item1LackKey.equals(key) ? (this.itemCountTexts[0] != null ? this.itemCountTexts[0] : "") : this.item2Key.equals(key) ? (this.itemNames[1] != null ? this.itemNames[1] : "") : this.item2HitKey.equals(key) || this.item2LackKey.equals(key) ? (this.itemCountTexts[1] != null ? this.itemCountTexts[1] : "") : this.remainingTimeKey.equals(key) ? this.remainingTimeText : "";
	}

	@Override
	protected void init2(ComponentTree tree, Hashtable params, int Width, int Height) {
		// Every text component named by one of the keys draws from getText, and the list uses this
		// view for its layout.
		EventBroadcaster.getInstance().addHandler(this.eventHandler);
		((TextComponent) tree.getComponent(this.lastWinnerKey)).setTextSource(this);
		((TextComponent) tree.getComponent(this.copperKey)).setTextSource(this);
		((TextComponent) tree.getComponent(this.goldKey)).setTextSource(this);
		((TextComponent) tree.getComponent(this.item1Key)).setTextSource(this);
		((TextComponent) tree.getComponent(this.item1HitKey)).setTextSource(this);
		((TextComponent) tree.getComponent(this.item1LackKey)).setTextSource(this);
		((TextComponent) tree.getComponent(this.item2Key)).setTextSource(this);
		((TextComponent) tree.getComponent(this.item2HitKey)).setTextSource(this);
		((TextComponent) tree.getComponent(this.item2LackKey)).setTextSource(this);
		((TextComponent) tree.getComponent(this.remainingTimeKey)).setTextSource(this);
		((ListComponent) tree.getComponent(this.listKey)).setLayout(this);
		this.battleList = (ListComponent) tree.getComponent(this.listKey);
		try {
			// If the properties fail to load, the error is printed and groupOrder and all four
			// messages stay null.
			ConfigFile properties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-fight.properties", "utf-8");
			this.groupOrder = TextUtil.split(properties.getValue("legion_battle.\u5206\u7ec4\u5e8f\u53f7"), ",");
			this.applySuccessMessage = properties.getValue("legion_battle.\u7533\u8bf7\u6210\u529f");
			this.applyNoPermissionMessage = properties.getValue("legion_battle.\u7533\u8bf7\u519b\u56e2\u6218\u6743\u9650");
			this.joinNoPermissionMessage = properties.getValue("legion_battle.\u52a0\u5165\u6218\u5c40\u6743\u9650");
			this.noBattleMessage = properties.getValue("legion_battle.\u6ca1\u6709\u5f62\u6210\u6218\u5c40");
		} catch (IOException e) {
			e.printStackTrace();
		}

		this.applyButton = (ButtonComponent) tree.getComponent(this.applyJoinKey);
		this.joinBattleButton = (ButtonComponent) tree.getComponent(this.joinBattleKey);
		// Joining stays disabled until updateCountdown finds a positive number of seconds left.
		this.joinBattleButton.setEnabled(false);
		this.timeSliceComponent = tree.getComponent(this.timeSliceKey);

		// This runs last because refreshData needs the buttons, the time slice, battleList and
		// groupOrder assigned above.
		this.refreshData();
	}

	@Override
	public void renderItem(ListComponent list, Graphics g, int index, boolean selected, int offsetX, int offsetY, int Width, int Height) {
		if (this.groups != null && index < this.groups.length) {
			this.groups[index].draw(g, offsetX, offsetY, selected);
		}
	}

	@Override
	protected void onSelect(Object source) {
		if (source instanceof ButtonComponent) {
			ButtonComponent impl = (ButtonComponent) source;
			if (impl.getName() != null) {
				if (impl.getName().equals(this.closeLabel)) {
					this.getManager().pop(this);
				} else if (impl.getName().equals(this.applyJoinKey)) {
					// Applying requires the current tool's getCharm to equal exactly 7, while
					// joining requires a value above 1. Otherwise an InfoDialogView shows the
					// matching no-permission message.
					if (ToolManager.getInstance().getCurrentTool().getCharm() == 7) {
						this.getManager().push(new LoadingView());
						GameMIDlet.getDataStore().getClient().sendOp298();
					} else {
						this.getManager().push(new InfoDialogView(this.applyNoPermissionMessage));
					}
				} else if (impl.getName().equals(this.joinBattleKey)) {
					if (ToolManager.getInstance().getCurrentTool().getCharm() > 1) {
						this.getManager().push(new LoadingView());
						GameMIDlet.getDataStore().getClient().sendOp48();
					} else {
						this.getManager().push(new InfoDialogView(this.joinNoPermissionMessage));
					}
				} else if (impl.getName().equals(this.reportKey)) {
					// The report button opens LegionBattleMenu for choosing a round.
					this.getManager().push(new LegionBattleMenu());
				} else if (impl.getName().equals(this.refreshKey)) {
					this.getManager().push(new LoadingView());
					// The flag is set before the request, so isRefreshRequested reports true while
					// the reply is pending.
					this.refreshRequested = true;
					GameMIDlet.getDataStore().getClient().sendOp297();
				} else if (impl.getName().equals(this.infoKey)) {
					// The info button shows battleInfo's getName text in a long dialog.
					this.getManager().push(new LongInfoDialogView(battleInfo.getName()));
				}
			}
		}
	}

	@Override
	protected void pointerPressed(int x, int y) {
		// The list gets the raw coordinates first, then the base view handles the press.
		this.battleList.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	@Override
	protected void pointerReleased(int x, int y) {
		this.battleList.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	@Override
	protected void pointerDragged(int x, int y) {
		this.battleList.onDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBroadcaster.getInstance().removeHandler(this.eventHandler);
	}

	@Override
	protected void onUpdate() {
		super.onUpdate();
		// The base update runs before the countdown advances by one frame.
		this.tickCountdown();
	}

	/**
	 * Only stores the response. Nothing is derived from it until init2 calls refreshData.
	 */
	public LegionBattleView(PlayerProfileResponse battleReports) {
		super("legion_battle_view.bin");
		this.battleInfo = battleReports;
	}
}
