/*
 * Shows a PvP room: attacker and defender lists, a title, a countdown to the room's end time, and
 * buttons to leave, kick, start, view and recruit. init2 loads the messages from
 * ui-pvp.properties, decides host status, looks up and sets up the buttons and lists, and finally
 * calls refreshRoom. refreshRoom rebuilds both row arrays from the TicketBundle and restarts the
 * countdown from its timestamp. PvpRoomInfoHandler is registered in init2 and removed in
 * onDestroy, and it reads and changes this view through the static accessors. onUpdate calls
 * tickCountdown on every update, and getText shows the countdownText it produces.
 */
package com.lorlevo.pvp.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.battle.view.HeroSelectListView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ButtonLabelProvider;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.FlagAttack;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.Hero2;
import unnamed.ListMetrics;
import unnamed.PvpRoomInfoHandler;
import unnamed.PvpRoomJoinConfirm;
import unnamed.PvpRoomLeaveConfirm;
import unnamed.PvpRoomStatusRow;
import unnamed.ServerTimeManager;
import unnamed.TextProvider;
import unnamed.TicketBundle;
import unnamed.TimeFormat;
import unnamed.ToolManager;
import unnamed.UiComponent;

public class PVPRoomInfoView extends AbstractTechView implements ButtonLabelProvider, ListMetrics, TextProvider {
	/**
	 * Set once in init2. It decides how leaving, start and kick behave.
	 */
	private boolean isHost;
	/**
	 * Only changed through setWasKicked. When true, a non-host leave goes through a confirmation
	 * with memberLeaveMessage.
	 */
	private boolean wasKicked;
	/**
	 * Chosen just before PvpRoomLeaveConfirm is pushed. It can be read through getConfirmMessage.
	 */
	private String confirmMessage;
	private Hero2[] attackTeam;
	private Hero2[] defenseTeam;
	private int roomId;
	private String disbandedMessage;
	private String kickedMessage;
	private String battleEndMessage;
	private String waitingMessage;
	private String cannotLeaveMessage;
	private String hostLeaveMessage;
	private String memberLeaveMessage;
	private String kickMessage;
	private ListComponent attackList;
	private ListComponent defenseList;
	private PvpRoomStatusRow[] attackRows;
	private PvpRoomStatusRow[] defenseRows;
	private ButtonComponent exitButton;
	private ButtonComponent kickButton;
	private ButtonComponent startButton;
	private ButtonComponent viewButton;
	private ButtonComponent recruitButton;
	private TextComponent countdownLabel;
	/**
	 * Frames counted since the last one-second decrement.
	 */
	private int tickCount;
	private int remainingSeconds;
	/**
	 * End time on the ServerTimeManager clock in milliseconds. Zero or less means there is no
	 * countdown.
	 */
	private long endTime;
	/**
	 * Stays null for the host, because only a non-host gets waitingMessage.
	 */
	private String startText;
	private final String closeKey = "关闭";
	private final String exitKey = "退出";
	private final String kickKey = "踢除";
	private final String startKey = "开始";
	private final String viewKey = "查看";
	private final String recruitKey = "配兵";
	private final String titleKey = "标题";
	private final String attackListKey = "攻方列表";
	private final String defenseListKey = "守方列表";
	private String countdownKey = "剩余时间";
	private String countdownText = "";
	/**
	 * When true, close and exit show cannotLeaveMessage instead of leaving.
	 */
	private boolean isLeaveBlocked = false;
	/**
	 * Set when the view request is sent. The handler can read and clear it through the static
	 * accessors.
	 */
	private boolean isViewPending = false;
	/**
	 * Only stored and exposed through the accessors; this class never reads it.
	 */
	private boolean isRoomReady = false;
	private GameListenerAdapter messageHandler = new PvpRoomInfoHandler(this);
	private TicketBundle room;

	public PVPRoomInfoView(TicketBundle room) {
		super("pvp_room_info.bin");
		this.room = room;
	}

	// Accessors used by the room message handler and confirm dialogs
	public static int setRoomId(PVPRoomInfoView view, int roomId) {
		view.roomId = roomId;
		return roomId;
	}

	public static TicketBundle setRoom(PVPRoomInfoView view, TicketBundle room) {
		view.room = room;
		return room;
	}

	/**
	 * Uses countdownLabel and recruitButton, so it only works after init2 has looked them up.
	 * Remaining time is truncated to whole seconds: an end time 90,700 ms after server time gives
	 * 90. Time left enables recruiting. A passed end time, or one of zero or less, hides the label
	 * and disables recruiting.
	 */
	private void applyEndTime(long endTime) {
		this.endTime = endTime;
		if (this.endTime > 0L) {
			// Resetting the frame count makes the next decrement wait a full second.
			this.tickCount = 0;
			this.remainingSeconds = ((int) ((endTime - ServerTimeManager.getInstance().getServerTime()) / 1000L));
			this.remainingSeconds = Math.max(this.remainingSeconds, 0);
			if (this.remainingSeconds <= 0) {
				this.countdownLabel.setVisible(false);
				this.recruitButton.setEnabled(false);
			} else {
				this.recruitButton.setEnabled(true);
			}
			this.countdownText = TimeFormat.formatHms(this.remainingSeconds);
		} else {
			this.countdownLabel.setVisible(false);
			this.recruitButton.setEnabled(false);
		}
	}

	public static void setEndTime(PVPRoomInfoView view, long endTime) {
		view.applyEndTime(endTime);
	}

	public static boolean isViewPending(PVPRoomInfoView view) {
		return view.isViewPending;
	}

	public static boolean setRoomReady(PVPRoomInfoView view, boolean isRoomReady) {
		view.isRoomReady = isRoomReady;
		return isRoomReady;
	}

	public static int getRoomId(PVPRoomInfoView view) {
		return view.roomId;
	}

	public static boolean setViewPending(PVPRoomInfoView view, boolean isViewPending) {
		view.isViewPending = isViewPending;
		return isViewPending;
	}

	public static boolean isHost(PVPRoomInfoView view) {
		return view.isHost;
	}

	public static boolean setWasKicked(PVPRoomInfoView view, boolean wasKicked) {
		view.wasKicked = wasKicked;
		return wasKicked;
	}

	public static ButtonComponent getStartButton(PVPRoomInfoView view) {
		return view.startButton;
	}

	public static boolean setLeaveBlocked(PVPRoomInfoView view, boolean isLeaveBlocked) {
		view.isLeaveBlocked = isLeaveBlocked;
		return isLeaveBlocked;
	}

	public static TicketBundle getRoom(PVPRoomInfoView view) {
		return view.room;
	}

	public static String getDisbandedMessage(PVPRoomInfoView view) {
		return view.disbandedMessage;
	}

	public static boolean isRoomReady(PVPRoomInfoView view) {
		return view.isRoomReady;
	}

	public static String getKickedMessage(PVPRoomInfoView view) {
		return view.kickedMessage;
	}

	public static ButtonComponent getKickButton(PVPRoomInfoView view) {
		return view.kickButton;
	}

	public static void refresh(PVPRoomInfoView view) {
		view.refreshRoom();
	}

	public static ButtonComponent getRecruitButton(PVPRoomInfoView view) {
		return view.recruitButton;
	}

	public static TextComponent getCountdownLabel(PVPRoomInfoView view) {
		return view.countdownLabel;
	}

	public static ButtonComponent getViewButton(PVPRoomInfoView view) {
		return view.viewButton;
	}

	/**
	 * Both steps read the room field, so after setRoom replaces the room the screen only follows
	 * once refresh is called.
	 */
	private void refreshRoom() {
		rebuildLists();
		applyEndTime(this.room.getTimestamp());
	}

	public static ButtonComponent getExitButton(PVPRoomInfoView view) {
		return view.exitButton;
	}

	public static String getBattleEndMessage(PVPRoomInfoView view) {
		return view.battleEndMessage;
	}

	// Counts frames and decrements the remaining seconds once a second has passed
	private void tickCountdown() {
		// The per-second threshold uses integer division. At 50 ms per frame it is 1000 / 50 = 20,
		// so tickCount counts from 0 to 20 and the decrement happens on the 21st call. Once time
		// reaches zero, every later call hides the label and disables recruiting again.
		if (this.endTime > 0L) {
			if (this.remainingSeconds > 0) {
				if (this.tickCount < 1000 / GameMIDlet.getDisplayManager().getFrameInterval()) {
					this.tickCount += 1;
				} else {
					this.tickCount = 0;
					this.remainingSeconds -= 1;
					this.remainingSeconds = Math.max(this.remainingSeconds, 0);
					this.countdownText = TimeFormat.formatHms(this.remainingSeconds);
				}
			} else {
				this.countdownLabel.setVisible(false);
				this.recruitButton.setEnabled(false);
			}
		}
	}

	public static String getConfirmMessage(PVPRoomInfoView view) {
		return view.confirmMessage;
	}

	/**
	 * A null team leaves its row array null, so that list reports zero items. Each list's scroll
	 * is reset after its rows are replaced.
	 */
	private void rebuildLists() {
		this.attackTeam = this.room.getPrimary();
		this.defenseTeam = this.room.getSecondary();

		this.attackRows = null;
		if (this.attackTeam != null) {
			this.attackRows = new PvpRoomStatusRow[this.attackTeam.length];
			for (int i = 0; i < this.attackTeam.length; i++) {
				this.attackRows[i] = new PvpRoomStatusRow(this.attackTeam[i]);
				this.attackRows[i].load(getResources(), this.attackList.getContentWidth(), this);
			}
		}
		this.attackList.resetScroll();

		this.defenseRows = null;
		if (this.defenseTeam != null) {
			this.defenseRows = new PvpRoomStatusRow[this.defenseTeam.length];
			for (int i = 0; i < this.defenseTeam.length; i++) {
				this.defenseRows[i] = new PvpRoomStatusRow(this.defenseTeam[i]);
				this.defenseRows[i].load(getResources(), this.defenseList.getContentWidth(), this);
			}
		}
		this.defenseList.resetScroll();
	}

	public static String getKickMessage(PVPRoomInfoView view) {
		return view.kickMessage;
	}

	@Override
	public int getItemCount(ListComponent listComponent) {
		int count = 0;
		// The two lists are told apart by identity; any other list gets 0.
		if (listComponent == this.attackList) {
			if (this.attackRows != null) {
				count = this.attackRows.length;
			}
		} else if ((listComponent == this.defenseList) && (this.defenseRows != null)) {
			count = this.defenseRows.length;
		}
		return count;
	}

	@Override
	public int getItemHeight(ListComponent listComponent, int index) {
		int height = 0;
		if (listComponent == this.attackList) {
			if ((this.attackRows != null) && (index < this.attackRows.length)) {
				height = this.attackRows[index].getRowWidth();
			}
		} else if ((listComponent == this.defenseList) && (this.defenseRows != null) && (index < this.defenseRows.length)) {
			height = this.defenseRows[index].getRowWidth();
		}
		return height;
	}

	@Override
	public String getLabel(ButtonComponent button) {
		// Only the start button gets a label from this view; every other button gets null. The
		// host's start label is null too, because startText is never set for the host.
		return this.startKey.equals(button.getName()) ? this.startText : null;
	}

	@Override
	public String getText(TextComponent textComponent) {
		String key = textComponent.getName();
		if (this.titleKey.equals(key)) {
			return this.room.getTitle();
		}
		if (this.countdownKey.equals(key)) {
			return this.countdownText;
		}
		return null;
	}

	@Override
	public void render(UiComponent component, boolean selected, Graphics g, int x, int y, int width, int height) {
	}

	@Override
	protected void init2(ComponentTree tree, Hashtable varList, int menuId, int pageId) {
		EventBroadcaster.getInstance().addHandler(this.messageHandler);
		try {
			ConfigFile configFile = ConfigFile.loadResource(GameMIDlet.getCnPath()
					+ "ui-pvp.properties", "utf-8");
			this.disbandedMessage = configFile.getValue("房间解散");
			this.kickedMessage = configFile.getValue("被踢出房间");
			this.battleEndMessage = configFile.getValue("战局结束");
			this.waitingMessage = configFile.getValue("准备");
			this.cannotLeaveMessage = configFile.getValue("战局无法退出");
			this.hostLeaveMessage = configFile.getValue("房主退出");
			this.memberLeaveMessage = configFile.getValue("成员退出");
			this.kickMessage = configFile.getValue("踢出成员");
		} catch (IOException ex) {
			// On a load failure every message field stays null.
			ex.printStackTrace();
		}
		// The view is in host mode when the room's getVersion() equals the id of the current tool.
		this.isHost = (this.room.getVersion() == ToolManager.getInstance().getCurrentTool().getId());
		if (!this.isHost) {
			this.startText = this.waitingMessage;
		}
		// The lists, buttons and countdown label must be assigned before refreshRoom at the end of
		// this method, because rebuildLists and applyEndTime use them.
		this.attackList = ((ListComponent) tree.getComponent(this.attackListKey));
		this.attackList.setLayout(this);
		this.defenseList = ((ListComponent) tree.getComponent(this.defenseListKey));
		this.defenseList.setLayout(this);
		this.exitButton = ((ButtonComponent) tree.getComponent(this.exitKey));
		this.kickButton = ((ButtonComponent) tree.getComponent(this.kickKey));
		this.startButton = ((ButtonComponent) tree.getComponent(this.startKey));
		this.startButton.setListener(this);
		// A guest can press start right away, while the host's start is disabled here. The
		// getStartButton accessor lets it be enabled later.
		this.startButton.setEnabled(!this.isHost);
		this.viewButton = ((ButtonComponent) tree.getComponent(this.viewKey));
		this.recruitButton = ((ButtonComponent) tree.getComponent(this.recruitKey));
		this.recruitButton.setEnabled(false);
		this.viewButton.setEnabled(false);
		// Kick is enabled only for the host, and only when both team arrays are present.
		this.kickButton.setEnabled((this.isHost) && (this.room.getPrimary() != null)
				&& (this.room.getSecondary() != null));
		((TextComponent) tree.getComponent(this.titleKey)).setTextSource(this);
		this.countdownLabel = ((TextComponent) tree.getComponent(this.countdownKey));
		this.countdownLabel.setTextSource(this);
		refreshRoom();
	}

	@Override
	public void renderItem(ListComponent component, Graphics g, int itemIndex, boolean focused, int x, int y, int width, int height) {
		if ((component == this.attackList) && (this.attackRows != null) && (itemIndex < this.attackRows.length)) {
			this.attackRows[itemIndex].drawRow(g, x, y, focused);
		}
		if ((component == this.defenseList) && (this.defenseRows != null) && (itemIndex < this.defenseRows.length)) {
			this.defenseRows[itemIndex].drawRow(g, x, y, focused);
		}
	}

	@Override
	protected void onSelect(Object source) {
		if ((source instanceof ButtonComponent)) {
			ButtonComponent button = (ButtonComponent) source;
			if ((this.closeKey.equals(button.getName())) || (this.exitKey.equals(button.getName()))) {
				// A blocked leave only shows a message. A guest who was not kicked leaves at once.
				// A host, or a kicked member, must confirm first.
				if (this.isLeaveBlocked) {
					getManager().push(new InfoDialogView(this.cannotLeaveMessage));
				} else if ((!this.isHost) && (!this.wasKicked)) {
					getManager().pop(this);
				} else {
					// A host who is also marked kicked gets the host message, because isHost is
					// checked first.
					if (this.isHost) {
						this.confirmMessage = this.hostLeaveMessage;
					} else if (this.wasKicked) {
						this.confirmMessage = this.memberLeaveMessage;
					}
					getManager().push(new ConfirmDialogView(new PvpRoomLeaveConfirm(this)));
				}
			} else if (this.startKey.equals(button.getName())) {
				if (!this.isHost) {
					getManager().push(new LoadingView());
					// A guest sends sendOp318 with the room's kind, false and an empty string,
					// while the host sends sendOp320(1). Either way a LoadingView is pushed first.
					GameMIDlet.getDataStore().getClient().sendOp318(this.room.getKind(), false, "");
				} else {
					getManager().push(new LoadingView());
					GameMIDlet.getDataStore().getClient().sendOp320(1);
				}
			} else if (this.kickKey.equals(button.getName())) {
				// The confirmation opens only when the first slot of the defender array is
				// non-null.
				if (this.room.getSecondary()[0] != null) {
					getManager().push(new ConfirmDialogView(new PvpRoomJoinConfirm(this)));
				}
			} else if (this.recruitKey.equals(button.getName())) {
				// The recruit screen gets this room's id and the host flag.
				FlagAttack flagAttack = new FlagAttack(null, this.roomId, this.isHost);
				getManager().push(new HeroSelectListView(flagAttack));
			} else if (this.viewKey.equals(button.getName())) {
				// The flag is set before the request goes out, so it is already true by the time
				// any reply is handled.
				this.isViewPending = true;
				getManager().push(new LoadingView());
				GameMIDlet.getDataStore().getClient().sendOp324(this.roomId);
			}
		}
	}

	@Override
	protected void pointerPressed(int mx, int my) {
		// Both lists get every pointer event with a 0,0 offset, before the base class does.
		this.attackList.onPress(0, 0, mx, my);
		this.defenseList.onPress(0, 0, mx, my);
		super.pointerPressed(mx, my);
	}

	@Override
	protected void pointerReleased(int mx, int my) {
		this.attackList.onRelease(0, 0, mx, my);
		this.defenseList.onRelease(0, 0, mx, my);
		super.pointerReleased(mx, my);
	}

	@Override
	protected void pointerDragged(int mx, int my) {
		this.attackList.onDrag(0, 0, mx, my);
		this.defenseList.onDrag(0, 0, mx, my);
		super.pointerDragged(mx, my);
	}

	@Override
	protected void onDestroy() {
		EventBroadcaster.getInstance().removeHandler(this.messageHandler);
		super.onDestroy();
	}

	@Override
	protected void onUpdate() {
		// The base update runs first, then the countdown advances one frame.
		super.onUpdate();
		tickCountdown();
	}
}
