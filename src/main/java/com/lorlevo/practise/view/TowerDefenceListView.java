/*
 * Shows one tower-defence stage: a list of garrison rows built from the given Product2 teams, text
 * fields filled from the Letter, up to three item-reward strings, up to two cleared-player names,
 * and buttons to attack, challenge or close. init2 registers a TowerFightListener with the
 * EventBroadcaster, builds the rows and reward strings, wires the text sources and binds the list
 * last. onDestroy removes that listener, so the two calls pair up over the view's life. getText,
 * the list callbacks and onSelect all read state prepared in init2, so they depend on it having
 * run first.
 */
package com.lorlevo.practise.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.battle.view.HeroSelectListView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TextComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.BarracksManager;
import unnamed.ComponentTree;
import unnamed.DescribedAttack;
import unnamed.Detail;
import unnamed.EquipEntry;
import unnamed.EquipManager;
import unnamed.EventBroadcaster;
import unnamed.FieldGarrisonPanel;
import unnamed.Graphics;
import unnamed.GameListenerAdapter;
import unnamed.ItemCategoryManager;
import unnamed.ItemData;
import unnamed.ListMetrics;
import unnamed.Letter;
import unnamed.Memo;
import unnamed.Product2;
import unnamed.Reward;
import unnamed.TextProvider;
import unnamed.TowerFightListener;
import unnamed.UiComponent;

public class TowerDefenceListView extends AbstractTechView implements ListMetrics, TextProvider {

	private ListComponent list;
	private FieldGarrisonPanel[] rows;
	private String[] infoTexts;

	// UI回调的字符串
	private final String stageNameKey = "关卡名";
	private final String squadNameKey = "部队名";
	private final String item1Key = "道具1";
	private final String item2Key = "道具2";
	private final String item3Key = "道具3";
	private final String listKey = "列表";
	private final String clearedPlayer1Key = "通关玩家1";
	private final String attack1Key = "攻打1";
	private final String clearedPlayer2Key = "通关玩家2";
	private final String attack2Key = "攻打2";
	private final String challengeKey = "挑战";
	private final String closeKey = "关闭";

	private GameListenerAdapter listener = new TowerFightListener(this);
	private Letter letter;
	private Product2[] teams;
	private Memo[] stages;
	private boolean canChallenge;
	
	public TowerDefenceListView(Letter letter, Product2[] teams, Memo[] stages, boolean canChallenge) {
		super("tower_defence_list.bin");
		this.letter = letter;
		this.teams = teams;
		this.stages = stages;
		this.canChallenge = canChallenge;
	}

	/**
	 * 返回列表数目
	 */
	@Override
	public int getItemCount(ListComponent list) {
		// rows is created in init2, so the list must not ask for a count before init2 has run.
		return rows.length;
	}

	/**
	 * 返回列表元素高度
	 */
	@Override
	public int getItemHeight(ListComponent list, int iIndex) {
		// Height is taken from the row's getRowWidth with no bounds check, so the list must pass
		// indexes below getItemCount.
		return rows[iIndex].getRowWidth();
	}

	/**
	 * 返回文字
	 */
	@Override
	public String getText(TextComponent textComponent) {
		// Each text component is mapped by name. The stage and squad names come from the letter's
		// body and footer, the item slots from infoTexts, and the cleared-player slots from the
		// names of the first two stages. Any other name gets null, and so does an item slot that
		// has no reward behind it.
		return textComponent.getName().equals(stageNameKey) ? letter.getBody()
				: textComponent.getName().equals(squadNameKey) ? letter.getFooter()
						: textComponent.getName().equals(item1Key) ? infoTexts[0]
								: textComponent.getName().equals(item2Key) ? infoTexts[1]
										: textComponent.getName().equals(item3Key) ? infoTexts[2]
												: textComponent.getName().equals(clearedPlayer1Key) ? stages[0]
														.getName()
														: textComponent.getName().equals(clearedPlayer2Key) ? stages[1]
																.getName() : null;
	}

	/**
	 * 初始化视图
	 */
	@Override
	protected void init2(ComponentTree tree, Hashtable resources, int viewWidth, int viewHeight) {
		// 注册监听
		EventBroadcaster.getInstance().addHandler(listener);

		list = (ListComponent) tree.getComponent(listKey);
		// One row is built per team, in team order, and each loads its UI at the list's content
		// width.
		rows = new FieldGarrisonPanel[teams.length];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = new FieldGarrisonPanel(teams[i]);
			rows[i].loadUi(resources, list.getContentWidth());
		}
		// 道具信息
		infoTexts = new String[3];
		// index is shared by both loops, so button rewards fill the slots first and tile rewards
		// take the rest. For example, two buttons and two tiles give slots 0 and 1 from the
		// buttons and slot 2 from the first tile.
		int index = 0;
		Detail[] details = letter.getAttachment().getButtons();
		for (int i = 0; null != details && i < details.length; i++) {
			ItemData itemData = ItemCategoryManager.getInstance().getItem(details[i].getTitle());
			// Each string reads as the item name, then "x", then the amount; an amount of 3 gives
			// a trailing "x3".
			infoTexts[index++] = itemData.getName() + "x" + details[i].getAmount();
			if (index >= infoTexts.length) {
				break;
			}
		}
		Reward[] reward = letter.getAttachment().getTiles();
		// The index check in this loop condition skips the tile rewards entirely when the buttons
		// have already filled all three slots.
		for (int i = 0; null != reward && i < reward.length && index < infoTexts.length; i++) {
			EquipEntry equipEntry = EquipManager.getInstance().getEquipMapping(reward[i].getLabel());
			infoTexts[index++] = equipEntry.getData().getName() + "x" + reward[i].getAmount();
			if (index >= infoTexts.length) {
				break;
			}
		}
		// Cleared-player texts get this view as their source only when the matching stage exists,
		// because getText reads stages[0] and stages[1] directly.
		if (null == stages || stages.length < 1) {
			tree.getComponent(clearedPlayer1Key).setVisible(false);
		} else if (stages.length < 2) {
			((TextComponent) tree.getComponent(clearedPlayer1Key)).setTextSource(this);
			tree.getComponent(clearedPlayer2Key).setVisible(false);
		} else {
			((TextComponent) tree.getComponent(clearedPlayer1Key)).setTextSource(this);
			((TextComponent) tree.getComponent(clearedPlayer2Key)).setTextSource(this);
		}
		((TextComponent) tree.getComponent(stageNameKey)).setTextSource(this);
		((TextComponent) tree.getComponent(squadNameKey)).setTextSource(this);
		((TextComponent) tree.getComponent(item1Key)).setTextSource(this);
		((TextComponent) tree.getComponent(item2Key)).setTextSource(this);
		((TextComponent) tree.getComponent(item3Key)).setTextSource(this);
		// The layout is bound after the rows exist, so the list's first query finds them.
		list.setLayout(this);
	}

	/**
	 * 渲染列表元素
	 */
	@Override
	public void renderItem(ListComponent list, Graphics graphics, int iIndex, boolean isFocus, int x, int y, int w,
			int h) {
		// Drawing is handed to the row's onPointerEvent, which receives the cell position and the
		// focus flag.
		rows[iIndex].onPointerEvent(graphics, x, y, isFocus);
	}

	/**
	 * 按钮选择事件回调
	 */
	@Override
	protected void onSelect(Object source) {
		if (source instanceof UiComponent) {
			UiComponent button = (UiComponent) source;
			if (null != button.getName()) {
				if (button.getName().equals(closeKey)) {
					getManager().pop(TowerDefenceListView.this);
				} else if (attack1Key.equals(button.getName()) && null != stages && stages.length > 0) {
					// The loading view is pushed before sendOp160 is sent with the stage's note.
					getManager().push(new LoadingView());
					// Attack 1 and attack 2 read stages[0] and stages[1], so they act only when that
					// stage exists.
					GameMIDlet.getDataStore().getClient().sendOp160(stages[0].getNote());
				} else if (attack2Key.equals(button.getName()) && null != stages && stages.length > 1) {
					getManager().push(new LoadingView());
					GameMIDlet.getDataStore().getClient().sendOp160(stages[1].getNote());
				} else if (button.getName().equals(challengeKey)) {
					// 挑战
					int selectedId = BarracksManager.getInstance().getSelectedId();
					// The attack is built from the barracks' selected id, the letter and the
					// teams. This list is then popped before the hero selection view is pushed, so
					// it is no longer on the stack beneath that view.
					DescribedAttack attack = new DescribedAttack(selectedId, letter, teams);
					getManager().pop(TowerDefenceListView.this);
					getManager().push(new HeroSelectListView(attack, canChallenge));
				}
			}
		}
	}

	/**
	 * 指针按下事件
	 */
	@Override
	protected void pointerPressed(int x, int y) {
		// Presses go to the list first and then to the base class.
		list.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	/**
	 * 指针抬起事件
	 */
	@Override
	protected void pointerReleased(int x, int y) {
		list.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	/**
	 * 指针拖动事件
	 */
	@Override
	protected void pointerDragged(int x, int y) {
		list.onDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}

	@Override
	protected void onDestroy() {
		// The handler is removed before the base teardown runs, which undoes the addHandler call
		// in init2.
		EventBroadcaster.getInstance().removeHandler(listener);
		super.onDestroy();
	}
}
