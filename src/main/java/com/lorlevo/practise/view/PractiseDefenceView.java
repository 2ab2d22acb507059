/*
 * Shows one practise level: its name, troop name, up to three item or reward labels, up to two
 * players who cleared it, and a list with one panel per stage. The constructor keeps the level,
 * stages and player records and creates a handler. init2 registers the handler, builds the stage
 * panels, fills lineLabels, binds or hides the player labels and sets the list layout. onDestroy
 * removes the handler. onSelect starts a challenge through hero selection or asks for a clearing
 * player's guide by the record's note.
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
import unnamed.Detail;
import unnamed.EquipEntry;
import unnamed.EquipManager;
import unnamed.EventBroadcaster;
import unnamed.FieldGarrisonPanel;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.ItemAttack;
import unnamed.ItemCategoryManager;
import unnamed.ItemData;
import unnamed.ListMetrics;
import unnamed.Memo;
import unnamed.PractiseDefenceHandler;
import unnamed.Product2;
import unnamed.Reward;
import unnamed.Section;
import unnamed.TextProvider;
import unnamed.UiComponent;

public class PractiseDefenceView extends AbstractTechView implements
		ListMetrics, TextProvider {

	private ListComponent list;

	private FieldGarrisonPanel[] items;

	private String[] lineLabels;

	private final String levelNameKey = "关卡名";

	private final String troopNameKey = "部队名";

	private final String item1Key = "道具1";

	private final String item2Key = "道具2";

	private final String item3Key = "道具3";

	private final String listKey = "列表";

	private final String challengeKey = "挑战";

	private final String closeKey = "关闭";

	private final String player1Key = "通关玩家1";

	private final String guide1Key = "攻略1";

	private final String player2Key = "通关玩家2";

	private final String guide2Key = "攻略2";

	private GameListenerAdapter eventHandler;

	private Section level;

	private Product2[] stages;

	private Memo[] playerRecords;

	public PractiseDefenceView(Section level, Product2[] stages,
			Memo[] playerRecords) {
		super("practise_defence.bin");

		this.eventHandler = new PractiseDefenceHandler(this);
		this.level = level;
		this.stages = stages;
		this.playerRecords = playerRecords;
	}

	@Override
	public int getItemCount(ListComponent list) {
		// Relies on init2 having built items, one per stage.
		return items.length;
	}

	@Override
	public int getItemHeight(ListComponent list, int index) {
		// Each row's height is the panel's getRowWidth value.
		return items[index].getRowWidth();
	}

	@Override
	public String getText(TextComponent text) {
		// Resolves by component name. The item slots return null where fewer than three labels
		// were filled, and the player names read records 0 and 1, whose labels are bound only when
		// those records exist.
		return text.getName().equals("关卡名") ? level.getHint() : text
				.getName().equals("部队名") ? level.getNote()
				: text.getName().equals("道具1") ? lineLabels[0] : text.getName()
						.equals("道具2") ? lineLabels[1] : text.getName()
						.equals("道具3") ? lineLabels[2] : text.getName()
								.equals("通关玩家1") ? playerRecords[0].getName()
								: text.getName().equals("通关玩家2") ? playerRecords[1]
										.getName() : null;
	}

	@Override
	protected void init2(ComponentTree tree, Hashtable resources, int width,
			int height) {
		EventBroadcaster.getInstance().addHandler(this.eventHandler);

		this.list = ((ListComponent) tree.getComponent("列表"));

		// Panels are loaded at the list's content width, so the list must be fetched first.
		this.items = new FieldGarrisonPanel[this.stages.length];
		for (int i = 0; i < this.items.length; i++) {
			this.items[i] = new FieldGarrisonPanel(this.stages[i]);
			this.items[i].loadUi(resources, this.list.getContentWidth());
		}

		// Up to three labels: the level's item details first, then its rewards.
		this.lineLabels = new String[3];
		Detail[] details = this.level.getGrid().getButtons();
		int i = 0;
		int lineIdx = 0;
		// Item details fill the slots first, and the loop breaks once all three are used.
		for (; (details != null) && (i < details.length); i++) {
			ItemData itemData = ItemCategoryManager.getInstance().getItem(
					details[i].getTitle());
			this.lineLabels[(lineIdx++)] = (itemData.getName() + "x" + details[i]
					.getAmount());
			if (lineIdx >= this.lineLabels.length) {
				break;
			}
		}
		Reward[] rewards = this.level.getGrid().getTiles();
		i = 0;
		// Rewards fill only the slots still free. For example, 2 details and 3 rewards give detail
		// 0, detail 1 and reward 0.
		for (; (rewards != null) && (i < rewards.length)
				&& (lineIdx < this.lineLabels.length); i++) {
			EquipEntry equipEntry = EquipManager.getInstance().getEquipMapping(
					rewards[i].getLabel());
			this.lineLabels[(lineIdx++)] = (equipEntry.getData().getName()
					+ "x" + rewards[i].getAmount());
			if (lineIdx >= this.lineLabels.length) {
				break;
			}
		}

		// With no records, the first player label is hidden. With one record, it is bound and the
		// second is hidden. With two or more, both are bound.
		if ((this.playerRecords == null) || (this.playerRecords.length < 1)) {
			tree.getComponent("通关玩家1").setVisible(false);
		} else {
			if (this.playerRecords.length < 2) {
				((TextComponent) tree.getComponent("通关玩家1"))
						.setTextSource(this);
				tree.getComponent("通关玩家2").setVisible(false);
			} else {
				((TextComponent) tree.getComponent("通关玩家1"))
						.setTextSource(this);
				((TextComponent) tree.getComponent("通关玩家2"))
						.setTextSource(this);
			}
		}
		((TextComponent) tree.getComponent("关卡名")).setTextSource(this);
		((TextComponent) tree.getComponent("部队名")).setTextSource(this);
		((TextComponent) tree.getComponent("道具1")).setTextSource(this);
		((TextComponent) tree.getComponent("道具2")).setTextSource(this);
		((TextComponent) tree.getComponent("道具3")).setTextSource(this);

		this.list.setLayout(this);
	}

	@Override
	public void renderItem(ListComponent list, Graphics g, int index,
			boolean selected, int left, int top, int width, int height) {
		this.items[index].onPointerEvent(g, left, top, selected);
	}

	@Override
	protected void onSelect(Object value) {
		if ((value instanceof UiComponent)) {
			UiComponent component = (UiComponent) value;
			if (component.getName() != null)
				if (component.getName().equals("关闭")) {
					getManager().pop(this);
				} else if (component.getName().equals("挑战")) {
					// The attack is built from the barracks' selected id with this level and its
					// stages. This view is popped before hero selection is pushed, so it does not
					// stay underneath.
					int id = BarracksManager.getInstance().getSelectedId();
					ItemAttack attack = new ItemAttack(id, this.level,
							this.stages);
					getManager().pop(this);
					getManager().push(new HeroSelectListView(attack));
				} else if ("攻略1".equals(component.getName())
						&& (this.playerRecords != null)
						&& (this.playerRecords.length > 0)) {
					getManager().push(new LoadingView());
					GameMIDlet.getDataStore().getClient()
							.sendOp160(this.playerRecords[0].getNote());
				} else if ("攻略2".equals(component.getName())
						&& (this.playerRecords != null)
						&& (this.playerRecords.length > 1)) {
					getManager().push(new LoadingView());
					GameMIDlet.getDataStore().getClient()
							.sendOp160(this.playerRecords[1].getNote());
				}
		}
	}

	@Override
	protected void pointerPressed(int x, int y) {
		list.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	@Override
	protected void pointerReleased(int x, int y) {
		list.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	@Override
	protected void pointerDragged(int x, int y) {
		list.onDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}

	@Override
	protected void onDestroy() {
		EventBroadcaster.getInstance().removeHandler(eventHandler);
		super.onDestroy();
	}
}
