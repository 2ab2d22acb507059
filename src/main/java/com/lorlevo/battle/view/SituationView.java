/*
 * Battle situation screen that merges three kinds of entries from BattleState into one list:
 * battle units, left-side marching armies and right-side defended armies. init2 registers a
 * SituationHandler and binds this object as tab model. It then builds the cards, loads the recall
 * texts from a properties file, and last sets itself as the list layout. The list callbacks hand
 * height and drawing to the cards. Card actions (join, speed up, recall, view) push follow-up
 * views that receive this view or the chosen entry. Static accessors let other code rebuild the
 * cards or read the list component and texts.
 */
package com.lorlevo.battle.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.role.view.ArmyGarrisonListView;
import com.lorlevo.view.ConfirmDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TabComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ArmyActionListener;
import unnamed.ArmyCardBase;
import unnamed.ArmyDefendedPanel;
import unnamed.BattleSituationPanel;
import unnamed.BattleStationListener;
import unnamed.BattleSituationTexts;
import unnamed.BattleState;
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
import unnamed.Record;
import unnamed.SituationConfirmDialog;
import unnamed.SituationHandler;
import unnamed.SituationSpeedUpList;
import unnamed.TabHandler;
import unnamed.TabItemKey;

public class SituationView extends AbstractTechView implements BattleStationListener, ArmyActionListener, ListMetrics, TabHandler {


	public SituationView() {
		super("battle_situation.bin");
	}
	
	/**
	 * Names of components in the layout resource, used to find the tab strip and the list and to
	 * recognise the close button.
	 */
	private String tabLabel = "标签";

	private String listLabel = "列表";

	private String closeLabel = "关闭";

	/**
	 * Cards from the three sources laid end to end; buildItems sets their index ranges.
	 */
	private ArmyCardBase[] itemViews;

	private ListComponent listComponent;

	/**
	 * Rebuilds every card from the current BattleState, so listComponent must already be set.
	 */
	public static void rebuildItems(SituationView view){
		view.buildItems();
	}

	public static ListComponent getListComponent(SituationView view){
		return view.listComponent;
	}

	public static String getSuccessText(SituationView view) {
		return view.successText;
	}

	public static String getConfirmTitle(SituationView view) {
		return view.confirmTitle;
	}

	/**
	 * Built at field initialisation with this view; init2 registers it and onDestroy removes it.
	 */
	private GameListenerAdapter handler = new SituationHandler(this);

	private void buildItems() {
		Record[] units = BattleState.getInstance().getAllUnits();
		// A null array counts as zero entries, so any of the three sources may be missing.
		int unitCount = units != null ? units.length : 0;
		
		Dungeon[] army = BattleState.getInstance().getLeftCards();
		int armyCount = army != null ? army.length : 0;
		
		Dungeon[] army2 = BattleState.getInstance().getRightCards();
		int army2Count = army2 != null ? army2.length : 0;

		// Example: 2 units, 3 left cards and 1 right card give 6 slots, with units at 0-1, marches
		// at 2-4 and the defended army at 5.
		itemViews = new ArmyCardBase[unitCount + armyCount + army2Count];
		
		for(int i = 0; i < unitCount; i++){
			itemViews[i] = new BattleSituationPanel(units[i], this);
			// Each card is sized from the list's content width, which is why init2 assigns
			// listComponent before calling this.
			itemViews[i].load(this.getResources(), this.listComponent.getContentWidth());
		}
		
		for(int i = 0; i < armyCount; i++){
			itemViews[(unitCount) + i] = new MarchStatusCard(this, army[i]);
			itemViews[(unitCount) + i].load(this.getResources(), this.listComponent.getContentWidth());
		}
		
		for(int i = 0; i < army2Count; i++){
			itemViews[(unitCount + armyCount) + i] = new ArmyDefendedPanel(this, army2[i]);
			itemViews[(unitCount + armyCount) + i].load(this.getResources(), this.listComponent.getContentWidth());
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
		// The tab shown selected: the first, the marches.
		return 0;
	}

	@Override
	public String getTabTitle(TabComponent component, int index) {
		return BattleSituationTexts.getInstance().getSituationTags()[index];
	}

	@Override
	protected void init2(ComponentTree loader, Hashtable resources, int width, int height) {
		EventBroadcaster.getInstance().addHandler(handler);
		((TabComponent) loader.getComponent(tabLabel)).setModel(this);
		this.listComponent = (ListComponent) loader.getComponent(listLabel);
		// Built after listComponent is known, but before the texts load and before the list layout
		// is set.
		this.buildItems();
		try {
			// Texts come from the properties file under the locale path; if loading fails, the
			// trace is printed and both texts stay null.
			ConfigFile properties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-battle.properties", "utf-8");
			confirmTitle = properties.getValue("battle_situation.部队召回确认");
			successText = properties.getValue("battle_situation.召回成功");
		} catch (IOException e) {
			e.printStackTrace();
		}
		((ListComponent)loader.getComponent(listLabel)).setLayout(this);
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public void renderItem(ListComponent component, Graphics g, int index, boolean highlighted, int x, int y, int width, int height) {
		if(itemViews != null){
			itemViews[index].render(g, x, y, highlighted);
			// The card's countdown is advanced on every draw of its row.
			itemViews[index].updateCountdown();
		}
	}

	@Override
	public void renderTab(TabComponent component, Graphics g, int index, int x, int y, int width, int height) {
	}

	private String confirmTitle;

	private String successText;

	@Override
	protected void onSelect(Object sender) {
		if(sender instanceof ButtonComponent){
			ButtonComponent button = (ButtonComponent) sender;
			// Only the button named closeLabel reacts, by popping this view.
			if(button.getName() != null && button.getName().equals(closeLabel)){	
				this.getManager().pop(this);
			}
		} else if (sender instanceof TabItemKey) {
			int index = ((TabItemKey) sender).getIndex();
			// A tab press passes the manager, this view and the tab index to BattleSituationTexts.
			BattleSituationTexts.getInstance().showWithListener(this.getManager(), this, index);
		}
	}

	@Override
	public void onJoin(Record unit) {
		// Join opens a chooser view for that unit.
		this.getManager().push(new BattleSituationChooseView(unit));
	}

	@Override
	public void onSpeedUp(Dungeon inspectedArmy) {
		// Offers the march speed items from ItemCategoryManager for the chosen army.
		this.getManager().push(new SituationSpeedUpList(this, ItemCategoryManager.getInstance().getMarchSpeedItems(), inspectedArmy));
	}

	@Override
	public int getTabCount(TabComponent component) {
		return BattleSituationTexts.getInstance().getSituationTags().length;
	}

	@Override
	protected void pointerPressed(int x, int y) {
		listComponent.onPress(0, 0, x, y);
		// Forwards the press to the list at offset 0,0 before the base handler; release and drag
		// do the same.
		super.pointerPressed(x, y);
	}

	@Override
	protected void showHighlight(Object sender) {
		if(itemViews != null && sender instanceof ListItemKey){
			ListItemKey itemKey = (ListItemKey) sender;
			// Indexes at or past the card count are ignored.
			if(itemKey.getIndex() <  itemViews.length){
				itemViews[itemKey.getIndex()].pickComponent(itemKey.getOffset(), itemKey.getCount());
			}
		}
		super.showHighlight(sender);
	}

	/**
	 * Unit timeouts get no reaction in this view.
	 */
	@Override
	public void onTimeout(Record unit){
	}

	/**
	 * 部队召回
	 */
	@Override
	public void onRecall(Dungeon inspectedArmy) {
		// The recall goes through confirmation first, as a SituationConfirmDialog wrapped in a
		// ConfirmDialogView.
		this.getManager().push(new ConfirmDialogView(new SituationConfirmDialog(this, inspectedArmy)));
	}

	@Override
	protected void pointerReleased(int x, int y) {
		listComponent.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	@Override
	protected void hideHighlight(Object sender) {
		if(itemViews != null && sender instanceof ListItemKey){
			ListItemKey itemKey = (ListItemKey) sender;
			if(itemKey.getIndex() < itemViews.length){
				// Ending the highlight acts as the click on the card, with the offset and count
				// that pickComponent received.
				itemViews[itemKey.getIndex()].handleClick(itemKey.getOffset(), itemKey.getCount());
			}
		}
		super.hideHighlight(sender);
	}

	@Override
	public void onView(Dungeon troop) {
		// Shows the troop's skills in a garrison list built from the march_army.bin layout.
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
		// Removes the handler added in init2.
		EventBroadcaster.getInstance().removeHandler(handler);
	}
}
