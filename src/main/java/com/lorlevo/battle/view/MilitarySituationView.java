/*
 * Shows a set of troops as march status cards in a scrolling list, under a tab strip whose titles
 * come from BattleSituationTexts. init2 registers the event handler and binds this object as tab
 * model and list layout. It then reads the recall texts and builds one card per troop. The list
 * asks this view for counts, heights and drawing, and the view hands these to the cards. Pointer
 * and highlight events go to the list and to the picked card. Card actions (speed up, recall,
 * view) each push a new view onto the manager's stack, and onDestroy unregisters the handler added
 * in init2.
 */
package com.lorlevo.battle.view;

import com.lorlevo.role.view.ArmyGarrisonListView;
import com.lorlevo.view.ConfirmDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TabComponent;

import java.util.Hashtable;

import unnamed.ArmyActionListener;
import unnamed.BattleSituationTexts;
import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.Dungeon;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.ItemCategoryManager;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.MarchStatusCard;
import unnamed.MilitaryRecallDialog;
import unnamed.MilitaryTroopSelectList;
import unnamed.TabHandler;
import unnamed.TabItemKey;

public class MilitarySituationView extends AbstractTechView implements ArmyActionListener, ListMetrics, TabHandler {

	/**
	 * Passes null to the base constructor, where SituationView passes a layout resource name.
	 */
	protected MilitarySituationView() {
		super(null);
	}

	private String tabId;

	private String listId;

	private String closeLabel;

	/**
	 * One card per entry of troops, in the same order; it is null when troops is null, and the
	 * list callbacks then report an empty list.
	 */
	private MarchStatusCard[] itemViews;

	private ListComponent listComponent;

	private Dungeon[] troops;

	private ConfigFile textResources;

	private GameListenerAdapter battleHandler;

	/**
	 * Static accessor for the private confirmation title, which stays null until init2 has run.
	 */
	public static String getConfirmTitle(MilitarySituationView view) {
		return view.confirmTitle;
	}

	/**
	 * Must run after listComponent is assigned, because each card is loaded with the list's
	 * content width.
	 */
	private void createItemViews() {
		if (troops != null) {
			this.itemViews = new MarchStatusCard[troops.length];
			for (int i = 0; i < troops.length; i++) {
				this.itemViews[i] = new MarchStatusCard(this, troops[i]);
				this.itemViews[i].load(this.getResources(), this.listComponent.getContentWidth());
			}
		} else {
			this.itemViews = null;
		}
	}

	@Override
	public int getItemCount(ListComponent component) {
		return itemViews != null ? itemViews.length : 0;
	}

	@Override
	public int getItemHeight(ListComponent component, int index) {
		// Returns 0 only for a null or empty array; otherwise the index must be below the card
		// count.
		return itemViews != null && itemViews.length > 0 ? itemViews[index].getHeight() : 0;
	}

	@Override
	public int getSelectedTab(TabComponent component) {
		// Reports the tab at index 1 as the selected one.
		return 1;
	}

	@Override
	public String getTabTitle(TabComponent component, int index) {
		return BattleSituationTexts.getInstance().getSituationTags()[index];
	}

	@Override
	protected void init2(ComponentTree loader, Hashtable resources, int width,
			int height) {
		EventBroadcaster.getInstance().addHandler(battleHandler);
		((TabComponent) loader.getComponent(tabId)).setModel(this);
		((ListComponent) loader.getComponent(listId)).setLayout(this);
		// Cached because createItemViews and the three pointer handlers use it.
		this.listComponent = (ListComponent) loader.getComponent(listId);
		this.confirmTitle = textResources.getValue("battle_situation.部队召回确认");
		this.successText = textResources.getValue("battle_situation.召回成功");
		// Runs last so that listComponent is already set when the cards read its width.
		this.createItemViews();
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public void renderItem(ListComponent component, Graphics g, int index,
			boolean highlighted, int x, int y, int width,
			int height) {
		if (itemViews != null) {
			itemViews[index].render(g, x, y, highlighted);
			// The card's countdown is advanced on every draw of its row.
			itemViews[index].updateCountdown();
		}
	}

	@Override
	public void renderTab(TabComponent component, Graphics g, int index,
			int x, int y, int width, int height) {
	}

	private String confirmTitle;

	private String successText;

	@Override
	protected void onSelect(Object sender) {
		if (sender instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) sender;
			// Only the button whose name equals closeLabel reacts, by popping this view off the
			// manager's stack.
			if (button.getName() != null && button.getName().equals(closeLabel)) {
				this.getManager().pop(this);
			}
		} else if (sender instanceof TabItemKey) {
			int index = ((TabItemKey) sender).getIndex();
			// A tab press hands the manager, this view and the tab index to BattleSituationTexts,
			// which decides what to show.
			BattleSituationTexts.getInstance().showWithListener(this.getManager(), this, index);
		}
	}

	@Override
	public void onSpeedUp(Dungeon inspectedArmy) {
		this.getManager().push(new MilitaryTroopSelectList(this, ItemCategoryManager.getInstance().getMarchSpeedItems(), inspectedArmy));
	}

	@Override
	public int getTabCount(TabComponent component) {
		return BattleSituationTexts.getInstance().getSituationTags().length;
	}

	@Override
	protected void pointerPressed(int x, int y) {
		// Forwards the press to the list at offset 0,0 before the base handler runs; release and
		// drag follow the same pattern.
		listComponent.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	@Override
	protected void showHighlight(Object sender) {
		if (itemViews != null && sender instanceof ListItemKey) {
			ListItemKey itemKey = (ListItemKey) sender;
			// Indexes at or past the card count are ignored.
			if (itemKey.getIndex() < itemViews.length) {
				itemViews[itemKey.getIndex()].pickComponent(
						itemKey.getOffset(), itemKey.getCount());
			}
		}
		super.showHighlight(sender);
	}

	@Override
	public void onRecall(Dungeon inspectedArmy) {
		this.getManager().push(new ConfirmDialogView(new MilitaryRecallDialog(this, inspectedArmy)));
	}

	@Override
	protected void pointerReleased(int x, int y) {
		listComponent.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	@Override
	protected void hideHighlight(Object sender) {
		if (itemViews != null && sender instanceof ListItemKey) {
			ListItemKey itemKey = (ListItemKey) sender;
			if (itemKey.getIndex() < itemViews.length) {
				// Ending the highlight acts as the click on the card, with the same offset and
				// count that pickComponent received.
				itemViews[itemKey.getIndex()].handleClick(itemKey.getOffset(),
						itemKey.getCount());
			}
		}
		super.hideHighlight(sender);
	}

	@Override
	public void onView(Dungeon troop) {
		this.getManager().push(new ArmyGarrisonListView("march_army.bin", troop.getSkills()));
	}

	@Override
	protected void pointerDragged(int x, int y) {
		listComponent.onDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the handler that init2 added.
		EventBroadcaster.getInstance().removeHandler(battleHandler);
	}

}
