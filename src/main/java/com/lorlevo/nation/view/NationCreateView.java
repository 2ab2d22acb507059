/*
 * Shows the nation-founding screen: up to four required materials with owned/required counts, the
 * gold figure, a city count and, when a nation record exists, three countdowns. refreshView
 * derives canCreate from nationInfo and nation, fills the per-slot arrays through loadRewards, and
 * then updateRewardButtons toggles the slot widgets and the build button. getText and render read
 * those arrays whenever the layout draws. init2 registers refreshListener, binds this view as text
 * source and icon renderer, and calls refreshView; onDestroy removes the listener again. onUpdate
 * recounts the timers while nation is non-null.
 */
package com.lorlevo.nation.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ClipComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.AnimationData;
import unnamed.AnimationSequence;
import unnamed.BattleState;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.Detail;
import unnamed.Dungeon;
import unnamed.ElementRenderer;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GuildDetailResponse;
import unnamed.Graphics;
import unnamed.ItemCategoryManager;
import unnamed.ItemData;
import unnamed.NationCreateViewResponseHandler;
import unnamed.OwnedItem;
import unnamed.PositionTracker;
import unnamed.ResourceCache;
import unnamed.ResourceLoader;
import unnamed.ServerTimeManager;
import unnamed.TaskProgress;
import unnamed.TextFieldProvider;
import unnamed.TextProvider;
import unnamed.TimeFormat;
import unnamed.ToolManager;
import unnamed.TreasuryManager;
import unnamed.UiComponent;

/**
 * One object serves as text source for the labels and the name field and as renderer for the four
 * icon clips, choosing the output by component name.
 */
public class NationCreateView extends AbstractTechView implements ElementRenderer, TextFieldProvider, TextProvider {
	private TextFieldComponent nameField;
	private String yesText;
	private String noText;
	private String warNotAllowedText;
	private String armyNotAllowedText;
	private String nameValue;

	/**
	 * Whole seconds left on each countdown, clamped at zero, with their formatted text kept in the
	 * matching *TimeText fields.
	 */
	private int buildRemainSeconds;
	private int attackRemainSeconds;
	private int protectRemainSeconds;

	/**
	 * Length of nationInfo's rewards array; it keeps its previous value when that array is null.
	 */
	private int cityCount;
	private int joinedCount;

	/**
	 * Each key must equal a component name in the layout, because getComponent, getText and render
	 * all look components up by these strings.
	 */
	private String descriptionKey = "描述";

	private String iconKey1 = "图标_1";
	private String iconKey2 = "图标_2";
	private String iconKey3 = "图标_3";
	private String iconKey4 = "图标_4";

	private String materialKey1 = "材料条_1";
	private String materialKey2 = "材料条_2";
	private String materialKey3 = "材料条_3";
	private String materialKey4 = "材料条_4";

	private String materialNameKey1 = "材料_1";
	private String materialNameKey2 = "材料_2";
	private String materialNameKey3 = "材料_3";
	private String materialNameKey4 = "材料_4";

	private String enoughCountKey1 = "数量_1_达标";
	private String enoughCountKey2 = "数量_2_达标";
	private String enoughCountKey3 = "数量_3_达标";
	private String enoughCountKey4 = "数量_4_达标";


	private String lackCountKey1 = "数量_1_欠缺";
	private String lackCountKey2 = "数量_2_欠缺";
	private String lackCountKey3 = "数量_3_欠缺";
	private String lackCountKey4 = "数量_4_欠缺";

	private String goldKey = "黄金";
	private String cityCountKey = "都城数量";
	private String attachedArmyKey = "附属军团";
	private String timeSliceKey = "时间切片";
	private String armyTeamKey = "义军部队";

	private String buildTimeKey = "建国时间";
	private String attackTimeKey = "进攻时间";
	private String protectTimeKey = "保护时间";

	private String buildButtonKey = "建国";
	private String joinButtonKey = "加入建国";
	private String closeButtonKey = "关闭";

	/**
	 * Parallel arrays indexed by material slot 0 to 3; loadRewards writes only the slots it
	 * reaches.
	 */
	private String[] rewardNames = new String[4];
	private int[] currentCounts = new int[4];
	private int[] requiredCounts = new int[4];
	private String[] countTexts = new String[4];
	private AnimationSequence[] rewardIcons = new AnimationSequence[4];

	/**
	 * Starts true, and each check in refreshView and loadRewards can only turn it false; its final
	 * value enables the build button.
	 */
	private boolean canCreate = true;
	/**
	 * Added to the broadcaster in init2 and removed in onDestroy, so it only receives events while
	 * the view is open.
	 */
	private GameListenerAdapter refreshListener = new NationCreateViewResponseHandler(this);

	private GuildDetailResponse nationInfo;
	private TaskProgress nation;

	private String buildTimeText = "";
	private String attackTimeText = "";
	private String protectTimeText = "";

	public NationCreateView(GuildDetailResponse nationInfo) {
		super("nation_create_view.bin");
		this.nationInfo = nationInfo;
		// A null leader means no nation record yet: refreshView then hides the time slice, shows
		// the join button and leaves canCreate possible.
		this.nation = nationInfo.getLeader();
	}

	/**
	 * Static setters return the value they assign, so a caller can replace the data and then call
	 * reload to redraw from it.
	 */
	public static GuildDetailResponse setNationInfo(NationCreateView view, GuildDetailResponse nationInfo) {
		return view.nationInfo = nationInfo;
	}

	public static TaskProgress setNation(NationCreateView view, TaskProgress nation) {
		return view.nation = nation;
	}

	private void updateBuildTime(long elapsed) {
		// The target time minus server time, divided by 1000, gives whole seconds, truncated; e.g.
		// a target 90,500 ahead of server time gives 90, and a target already passed is clamped to
		// 0.
		buildRemainSeconds = (int) ((elapsed - ServerTimeManager.getInstance().getServerTime()) / 1000);
		buildRemainSeconds = Math.max(buildRemainSeconds, 0);
		buildTimeText = TimeFormat.formatHms(buildRemainSeconds);
	}

	/**
	 * Re-runs the whole refresh: canCreate, material slots and, when a nation exists, the
	 * countdowns.
	 */
	public static void reload(NationCreateView view) {
		view.refreshView();
	}

	private void updateAttackTime(long lastTime) {
		attackRemainSeconds = (int) ((lastTime - ServerTimeManager.getInstance().getServerTime()) / 1000);
		attackRemainSeconds = Math.max(attackRemainSeconds, 0);
		attackTimeText = TimeFormat.formatHms(attackRemainSeconds);
	}

	private void updateProtectTime(long endTime) {
		protectRemainSeconds = (int) ((endTime - ServerTimeManager.getInstance().getServerTime()) / 1000);
		protectRemainSeconds = Math.max(protectRemainSeconds, 0);
		protectTimeText = TimeFormat.formatHms(protectRemainSeconds);
	}

	/**
	 * Order matters: the checks on rewards, gold and nation run first, and loadRewards then adds
	 * the per-material check before updateRewardButtons applies canCreate to the build button.
	 */
	private void refreshView() {
		if (nationInfo.getRewards() != null) {
			cityCount = nationInfo.getRewards().length;
		}

		// Founding needs a non-empty rewards array; a null array or one of length 0 fails here.
		canCreate = nationInfo.getRewards() != null && nationInfo.getRewards().length > 0;
		if (canCreate) {
			// The gold of the position tracker's target must be at least nationInfo.getId(), which
			// is also the figure getText shows for the gold label.
			canCreate = (PositionTracker.getInstance().getTarget().getGold() >= nationInfo.getId());
		}

		if (canCreate) {
			// A player who already has a nation record cannot found another.
			canCreate = nation == null;
		}

		loadRewards();

		if (nation != null) {
			getPanel().getComponent(timeSliceKey).setVisible(true);
			getPanel().getComponent(joinButtonKey).setVisible(false);

			// The status value is shown as the army-team count.
			joinedCount = nation.getStatus();
			syncTimesFromNation();
		}
		else {
			getPanel().getComponent(timeSliceKey).setVisible(false);
			getPanel().getComponent(joinButtonKey).setVisible(true);
		}
	}

	/**
	 * Walks nationInfo's items in order and fills one slot for each item that has a title,
	 * stopping after four slots; items without a title are skipped without using a slot.
	 */
	private void loadRewards() {
		if (nationInfo != null) {
			Detail[] items = nationInfo.getItems();
			if (items != null) {
				AnimationData data = ResourceCache.getInstance().getDataSet(GameMIDlet.getGroupPath() + "icon.bin");
				int iconIndex = 0;

				for (int i = 0; i < items.length; i++) {
					if (items[i].getTitle() != null) {
						ItemData item = ItemCategoryManager.getInstance().getItem(items[i].getTitle());
						if (item != null) {
							rewardNames[iconIndex] = item.getName();
							// Looks for an animation named after the item; when none exists it
							// falls back to the default reward animation.
							int animIndex = data.findAnimIndex("奖励_" + rewardNames[iconIndex]);
							if (animIndex == -1) {
								animIndex = data.findAnimIndex("奖励_默认");
							}

							rewardIcons[iconIndex] = new AnimationSequence(animIndex, data, getResources());
							ResourceLoader.loadIcons(rewardIcons[iconIndex], getResources());
						}

						// Counts default to 0 when the treasury has no entry for the title.
						int currentCount = 0;
						OwnedItem owned = TreasuryManager.getInstance().findOwnedItem(items[i].getTitle());
						if (owned != null) {
							currentCount = owned.getItem().getAmount();
						}

						currentCounts[iconIndex] = currentCount;
						requiredCounts[iconIndex] = items[i].getAmount();
						// Builds the label text as owned/required; e.g. 3 owned of 5 required
						// gives "3/5".
						countTexts[iconIndex] = currentCount + "/" + items[i].getAmount();

						// A slot whose item is unknown to the category manager, or whose owned
						// count is below the required count, disables founding.
						if (canCreate && (rewardNames[iconIndex] == null || currentCount < items[i].getAmount())) {
							canCreate = false;
						}

						// Only four material slots are shown
						iconIndex++;
						// The break keeps iconIndex inside the four-element arrays.
						if (iconIndex >= 4) {
							break;
						}
					}
				}
			}
		}

		updateRewardButtons();
	}

	/**
	 * For each slot with a name, exactly one of the enough and lacking labels is shown; e.g. 3
	 * owned of 5 shows only the lacking one. A slot without a name hides its whole material strip.
	 */
	private void updateRewardButtons() {
		if (rewardNames != null) {
			if (rewardNames[0] != null) {
				getPanel().getComponent(enoughCountKey1).setVisible(currentCounts[0] >= requiredCounts[0]);
				getPanel().getComponent(lackCountKey1).setVisible(currentCounts[0] < requiredCounts[0]);
			}
			else {
				getPanel().getComponent(materialKey1).setVisible(false);
			}

			if (rewardNames[1] != null) {
				getPanel().getComponent(enoughCountKey2).setVisible(currentCounts[1] >= requiredCounts[1]);
				getPanel().getComponent(lackCountKey2).setVisible(currentCounts[1] < requiredCounts[1]);
			}
			else {
				getPanel().getComponent(materialKey2).setVisible(false);
			}

			if (rewardNames[2] != null) {
				getPanel().getComponent(enoughCountKey3).setVisible(currentCounts[2] >= requiredCounts[2]);
				getPanel().getComponent(lackCountKey3).setVisible(currentCounts[2] < requiredCounts[2]);
			}
			else {
				getPanel().getComponent(materialKey3).setVisible(false);
			}

			if (rewardNames[3] != null) {
				getPanel().getComponent(enoughCountKey4).setVisible(currentCounts[3] >= requiredCounts[3]);
				getPanel().getComponent(lackCountKey4).setVisible(currentCounts[3] < requiredCounts[3]);
			}
			else {
				getPanel().getComponent(materialKey4).setVisible(false);
			}
		}
		else {
			getPanel().getComponent(materialKey1).setVisible(false);
			getPanel().getComponent(materialKey2).setVisible(false);
			getPanel().getComponent(materialKey3).setVisible(false);
			getPanel().getComponent(materialKey4).setVisible(false);
		}

		((ButtonComponent) getPanel().getComponent(buildButtonKey)).setEnabled(canCreate);
	}

	/**
	 * Recomputes all three countdowns from the nation record, even when they had reached zero.
	 */
	private void syncTimesFromNation() {
		updateBuildTime(nation.getElapsed());
		updateAttackTime(nation.getLastTime());
		updateProtectTime(nation.getEndTime());
	}

	// Counts each running timer down until it reaches zero
	private void tickTimes() {
		// Each timer is recomputed only while its last value is above zero, so once it reaches
		// zero it stays there until syncTimesFromNation runs again through refreshView.
		if (buildRemainSeconds > 0) {
			buildRemainSeconds = (int) ((nation.getElapsed() - ServerTimeManager.getInstance().getServerTime()) / 1000);
			buildRemainSeconds = Math.max(buildRemainSeconds, 0);
			buildTimeText = TimeFormat.formatHms(buildRemainSeconds);
		}

		if (attackRemainSeconds > 0) {
			attackRemainSeconds = (int) ((nation.getLastTime() - ServerTimeManager.getInstance().getServerTime()) / 1000);
			attackRemainSeconds = Math.max(attackRemainSeconds, 0);
			attackTimeText = TimeFormat.formatHms(attackRemainSeconds);
		}

		if (protectRemainSeconds > 0) {
			protectRemainSeconds = (int) ((nation.getEndTime() - ServerTimeManager.getInstance().getServerTime()) / 1000);
			protectRemainSeconds = Math.max(protectRemainSeconds, 0);
			protectTimeText = TimeFormat.formatHms(protectRemainSeconds);
		}
	}

	@Override
	public String getText(TextComponent component) {
		// Matches the component name against each key in turn; the material-name and count keys
		// fall back to an empty string while their slot is still null.
		if (goldKey.equals(component.getName())) {
			if (nationInfo != null) {
				return String.valueOf(nationInfo.getId());
			}
		}
		else if (materialNameKey1.equals(component.getName())) {
			return rewardNames[0] != null ? rewardNames[0] : "";
		}
		else if (materialNameKey2.equals(component.getName())) {
			return rewardNames[1] != null ? rewardNames[1] : "";
		}
		else if (materialNameKey3.equals(component.getName())) {
			return rewardNames[2] != null ? rewardNames[2] : "";
		}
		else if (materialNameKey4.equals(component.getName())) {
			return rewardNames[3] != null ? rewardNames[3] : "";
		}
		else if (enoughCountKey1.equals(component.getName()) || lackCountKey1.equals(component.getName())) {
			return countTexts[0] != null ? countTexts[0] : "";
		}
		else if (enoughCountKey2.equals(component.getName()) || lackCountKey2.equals(component.getName())) {
			return countTexts[1] != null ? countTexts[1] : "";
		}
		else if (enoughCountKey3.equals(component.getName()) || lackCountKey3.equals(component.getName())) {
			return countTexts[2] != null ? countTexts[2] : "";
		}
		else if (enoughCountKey4.equals(component.getName()) || lackCountKey4.equals(component.getName())) {
			return countTexts[3] != null ? countTexts[3] : "";
		}
		else if (cityCountKey.equals(component.getName())) {
			return String.valueOf(cityCount);
		}
		else if (attachedArmyKey.equals(component.getName())) {
			// Reads "no" when the current tool's charm is 1 or more; onSelect uses the same test
			// to refuse founding.
			return ToolManager.getInstance().getCurrentTool().getCharm() >= 1 ? noText : yesText;
		}
		else if (armyTeamKey.equals(component.getName())) {
			return String.valueOf(joinedCount);
		}
		else if (buildTimeKey.equals(component.getName())) {
			return buildTimeText;
		}
		else if (attackTimeKey.equals(component.getName())) {
			return attackTimeText;
		}
		else if (protectTimeKey.equals(component.getName())) {
			return protectTimeText;
		}

		// Unknown names and the gold label with a null nationInfo both yield an empty string.
		return "";
	}

	@Override
	public String getText(TextFieldComponent component) {
		// Only the description field is served, with nameValue, which stays null if the config
		// load in init2 failed.
		return descriptionKey.equals(component.getName()) ? nameValue : "";
	}

	@Override
	public void render(UiComponent component, boolean active, Graphics graphics, int width, int height, int offsetX, int offsetY) {
		// Centers the slot's icon in the component: x is width plus half of (offsetX minus the
		// frame size). E.g. offsetX 60 and frame size 40 give width + 10. Slots without an icon
		// draw nothing.
		if (iconKey1.equals(component.getName())) {
			if (rewardIcons[0] != null) {
				rewardIcons[0].draw(graphics, width + (offsetX - rewardIcons[0].getFrameSize(0)) / 2, height + (offsetY - rewardIcons[0].getAltFrameSize(0)) / 2, 0);
			}
		}
		else if (iconKey2.equals(component.getName())) {
			if (rewardIcons[1] != null) {
				rewardIcons[1].draw(graphics, width + (offsetX - rewardIcons[1].getFrameSize(0)) / 2, height + (offsetY - rewardIcons[1].getAltFrameSize(0)) / 2, 0);
			}
		}
		else if (iconKey3.equals(component.getName())) {
			if (rewardIcons[2] != null) {
				rewardIcons[2].draw(graphics, width + (offsetX - rewardIcons[2].getFrameSize(0)) / 2, height + (offsetY - rewardIcons[2].getAltFrameSize(0)) / 2, 0);
			}
		}
		else if (iconKey4.equals(component.getName())) {
			if (rewardIcons[3] != null) {
				rewardIcons[3].draw(graphics, width + (offsetX - rewardIcons[3].getFrameSize(0)) / 2, height + (offsetY - rewardIcons[3].getAltFrameSize(0)) / 2, 0);
			}
		}
	}

	@Override
	protected void init2(ComponentTree tree, Hashtable resources, int x, int y) {
		// Registered before refreshView, so events that arrive while the screen is open can
		// trigger a reload.
		EventBroadcaster.getInstance().addHandler(refreshListener);

		// Kept in a field because the pointer handlers forward every touch to it.
		nameField = (TextFieldComponent) tree.getComponent(descriptionKey);
		nameField.setTextSource(this);

		((TextComponent) tree.getComponent(materialNameKey1)).setTextSource(this);
		((TextComponent) tree.getComponent(materialNameKey2)).setTextSource(this);
		((TextComponent) tree.getComponent(materialNameKey3)).setTextSource(this);
		((TextComponent) tree.getComponent(materialNameKey4)).setTextSource(this);
		((TextComponent) tree.getComponent(enoughCountKey1)).setTextSource(this);
		((TextComponent) tree.getComponent(enoughCountKey2)).setTextSource(this);
		((TextComponent) tree.getComponent(enoughCountKey3)).setTextSource(this);
		((TextComponent) tree.getComponent(enoughCountKey4)).setTextSource(this);
		((TextComponent) tree.getComponent(lackCountKey1)).setTextSource(this);
		((TextComponent) tree.getComponent(lackCountKey2)).setTextSource(this);
		((TextComponent) tree.getComponent(lackCountKey3)).setTextSource(this);
		((TextComponent) tree.getComponent(lackCountKey4)).setTextSource(this);
		((TextComponent) tree.getComponent(goldKey)).setTextSource(this);
		((TextComponent) tree.getComponent(cityCountKey)).setTextSource(this);
		((TextComponent) tree.getComponent(attachedArmyKey)).setTextSource(this);
		((TextComponent) tree.getComponent(armyTeamKey)).setTextSource(this);
		((TextComponent) tree.getComponent(buildTimeKey)).setTextSource(this);
		((TextComponent) tree.getComponent(attackTimeKey)).setTextSource(this);
		((TextComponent) tree.getComponent(protectTimeKey)).setTextSource(this);

		((ClipComponent) tree.getComponent(iconKey1)).setListener(this);
		((ClipComponent) tree.getComponent(iconKey2)).setListener(this);
		((ClipComponent) tree.getComponent(iconKey3)).setListener(this);
		((ClipComponent) tree.getComponent(iconKey4)).setListener(this);

		// Runs before the config texts load, so yesText and noText are still null during this
		// first refresh.
		refreshView();

		try {
			// Only the try body reads the config; an IOException is printed and leaves nameValue
			// and all four texts null.
			ConfigFile config = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-nation.properties", "utf-8");

			nameValue = nationInfo.getName();
			yesText = config.getValue("nation_create.是");
			noText = config.getValue("nation_create.否");
			warNotAllowedText = config.getValue("nation_create.有战局不能建国");
			armyNotAllowedText = config.getValue("nation_create.有军团不能建国");
		}
		catch (IOException exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Close pops this view; build and join push further views onto the manager's stack.
	 */
	@Override
	protected void onSelect(Object selected) {
		if (selected instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) selected;
			if (button.getName() != null) {
				if (closeButtonKey.equals(button.getName())) {
					getManager().pop(this);
				}
				else if (buildButtonKey.equals(button.getName())) {
					// Founding is refused while battles are still running or the player is in an army
					int warCount = 0;
					// Both card lists count as running battles; a null list counts as zero.
					Dungeon[] leftDungeons = BattleState.getInstance().getLeftCards();
					if (leftDungeons != null) {
						warCount = leftDungeons.length;
					}

					Dungeon[] rightDungeons = BattleState.getInstance().getRightCards();
					if (rightDungeons != null) {
						warCount += rightDungeons.length;
					}

					// Battles are checked first, so a player with battles and charm of 1 or more
					// sees only the battle message.
					if (warCount > 0) {
						getManager().push(new InfoDialogView(warNotAllowedText));
					}
					else if (ToolManager.getInstance().getCurrentTool().getCharm() >= 1) {
						getManager().push(new InfoDialogView(armyNotAllowedText));
					}
					else {
						// Only this branch opens the list for founding, and it receives the
						// rewards array.
						getManager().push(new NationCanCreateListView(nationInfo.getRewards()));
					}
				}
				else if (joinButtonKey.equals(button.getName())) {
					// The join list gets the members array and the level from nationInfo.
					getManager().push(new NationCanJoinListView(nationInfo.getMembers(), nationInfo.getLevel()));
				}
			}
		}
	}

	@Override
	protected void pointerPressed(int x, int y) {
		// Each touch goes to the name field first, with origin 0,0, and then to the base view.
		nameField.handlePress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	@Override
	protected void pointerReleased(int x, int y) {
		nameField.handleRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	@Override
	protected void pointerDragged(int x, int y) {
		nameField.handleDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the addHandler in init2, so the broadcaster keeps no handler for a closed
		// view.
		EventBroadcaster.getInstance().removeHandler(refreshListener);
		super.onDestroy();
	}

	@Override
	protected void onUpdate() {
		super.onUpdate();

		// Countdowns only tick while a nation record exists; otherwise their texts keep their last
		// values.
		if (nation != null) {
			tickTimes();
		}
	}
}
