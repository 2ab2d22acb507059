/*
 * Shows tab 1, which lists the role's fiefs as panels. For the selected fief it shows copper and
 * food yield, and two timed bonuses with their remaining time and open or extend buttons. The
 * constructor takes the building array, and init2 binds components, loads strings, builds one
 * panel per fief and selects the first fief. A tap on a list row changes the selected fief and
 * reloads its two bonus records. The static helpers let other classes replace the fiefs, rebuild
 * the panels or reselect a fief. Pointer events go to the list before the base class.
 */
package com.lorlevo.role.view;

import com.lorlevo.view.InfoDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TextComponent;

import java.util.Hashtable;

import unnamed.BarracksManager;
import unnamed.BuildingYieldCalculator;
import unnamed.ComponentTree;
import unnamed.EventBroadcaster;
import unnamed.FiefResourcePanel;
import unnamed.GameListenerAdapter;
import unnamed.GameState;
import unnamed.Graphics;
import unnamed.ButtonLabelProvider;
import unnamed.ItemCategoryManager;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.RoleEquipListView;
import unnamed.RoleResourceCallback;
import unnamed.RoleUnequipListView;
import unnamed.ServerTimeManager;
import unnamed.TextProvider;
import unnamed.TimeFormat;
import unnamed.TimeRange;
import unnamed.UiComponent;

public class RoleResourceView extends RoleView implements ListMetrics, TextProvider,ButtonLabelProvider{
	private ListComponent resourceList;
	/**
	 * Runs parallel to fiefs: items[i] is the panel for fiefs[i].
	 */
	private FiefResourcePanel[] items;
	private GameState[] fiefs;
	/**
	 * One height is used for every row; it comes from the last panel built.
	 */
	private int itemHeight;
	private String outputUnit;
	private String copperBonusText;
	private String foodBonusText;
	private String openButtonText;
	private String extendButtonText;
	private String noCopperItemText;
	private String noFoodItemText;
	
	/**
	 * Records of the selected fief whose count is 2 (poll tax) or 3 (paddy). Null means no record,
	 * which switches the button label to open and blanks the bonus text.
	 */
	private TimeRange pollTaxRecord;
	private TimeRange paddyRecord;
	
	/**
	 * Starts at 0, which matches the initial selection of fiefs[0] in init2.
	 */
	private int selectedIndex;
	private GameState selectedFief;
	/**
	 * Rewritten by every formatRemaining call.
	 */
	private long remainingTime;
	private final String listKey = "列表";
	private String copperKey = "产钱";
	private String foodKey = "产粮";
	private final String pollTaxKey = "人头税";
	private final String pollTaxTimeKey = "人头时间";
	private final String pollTaxButtonKey = "人头按钮";
	private final String paddyKey = "水田";
	private final String paddyTimeKey = "水田时间";
	private final String paddyButtonKey = "水田按钮";
	private GameListenerAdapter eventHandler;
	
	public RoleResourceView(){
		super("role_resource.bin",1);
		eventHandler = new RoleResourceCallback(this);
		// Fetched once here; setFiefs replaces it, and rebuildItems must then be called for the
		// panels to follow.
		fiefs = BarracksManager.getInstance().getBuildings();
	}
	protected void init2(ComponentTree tree, Hashtable properties, int w, int h){
		super.init2(tree, properties, w, h);
		
		EventBroadcaster.getInstance().addHandler(eventHandler);
		
		((TextComponent) tree.getComponent(copperKey)).setTextSource(this);
		((TextComponent) tree.getComponent(foodKey)).setTextSource(this);
		((TextComponent) tree.getComponent(pollTaxKey)).setTextSource(this);
		((TextComponent) tree.getComponent(pollTaxTimeKey)).setTextSource(this);
		((TextComponent) tree.getComponent(paddyKey)).setTextSource(this);
		((TextComponent) tree.getComponent(paddyTimeKey)).setTextSource(this);
		
		((ButtonComponent) tree.getComponent(pollTaxButtonKey)).setListener(this);
		((ButtonComponent) tree.getComponent(paddyButtonKey)).setListener(this);
		
		((ListComponent) tree.getComponent(listKey)).setLayout(this);
		// buildItems reads this list's content width, so it must be assigned before buildItems
		// runs.
		resourceList = ((ListComponent) tree.getComponent(listKey));
		
		// uiProperties is loaded by the base init2, which is why super.init2 is called first.
		outputUnit = uiProperties.getValue("role_resource.产量单位");
		extendButtonText = uiProperties.getValue("role_resource.延期按钮文字");
		openButtonText = uiProperties.getValue("role_resource.开启按钮文字");
		copperBonusText = uiProperties.getValue("role_resource.铜钱加成文字");
		foodBonusText = uiProperties.getValue("role_resource.粮食加成文字");
		noCopperItemText = uiProperties.getValue("fief_resource.铜钱产量为0无法使用道具");
		noFoodItemText = uiProperties.getValue("fief_resource.粮食产量为0无法使用道具");
		
		buildItems();
		// A null or empty array leaves selectedFief null, and getText then falls through to the
		// base for every component.
		if(fiefs!=null&&fiefs.length>0){
			selectFief(fiefs[0]);
		}
	}

	/**
	 * Builds one panel per fief. When fiefs is null it also clears the selection and both records;
	 * when fiefs is non-null the current selection is kept.
	 */
	private void buildItems(){
		if(fiefs!=null){
			items = new FiefResourcePanel[fiefs.length];
			for(int i=0;i<fiefs.length;i++){
				items[i] = new FiefResourcePanel(fiefs[i], 1);
				items[i].loadView(getResources(), resourceList.getContentWidth(), uiProperties, this);
				// Overwritten on each pass, so the last panel's row index wins. An empty array
				// leaves the previous value in place.
				itemHeight = items[i].getRowIndex();
			}
		}else{
			items = null;
			selectedFief = null;
			pollTaxRecord = null;
			paddyRecord = null;
		}
	}
	
	/**
	 * A null fief clears both records, so the buttons show the open text and the timers are blank.
	 */
	private void selectFief(GameState fief){
		selectedFief = fief;
		if(selectedFief!=null){
			pollTaxRecord = findRecord(2);
			paddyRecord = findRecord(3);
		}else{
			pollTaxRecord = null;
			paddyRecord = null;
		}
	}
	
	/**
	 * Returns the first record of the selected fief whose count equals type, or null for a null
	 * array or no match. selectFief calls it only when selectedFief is non-null.
	 */
	private TimeRange findRecord(int type){
		TimeRange[] records = selectedFief.getItems();
		if(records!=null){
			for(int i=0;i<records.length;i++){
				if(records[i].getCount()==type){
					return records[i];
				}
			}
		}
		return null;
	}
	
	/**
	 * The index is expected to be below getItemCount, which the list obtains from this view.
	 */
	public void renderItem(ListComponent component, Graphics g, int index,
			boolean highlighted, int x, int y, int w, int h) {
		if(items!=null&&items.length>0){
			items[index].paintAt(g, x, y, highlighted);
		}
	}

	protected void onSelect(Object source){
		super.onSelect(source);

		if (source instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) source;
			if (button.getName() != null) {
				if(button.getName().equals(pollTaxButtonKey)){
					// Items can be applied only when the fief yields more than 0 copper; at 0 an
					// info dialog explains why.
					if(BuildingYieldCalculator.computeTypeOneYield(selectedFief)>0){
						getManager().push(new RoleEquipListView(this,ItemCategoryManager.getInstance().getTradeItems()));
					}else{
						getManager().push(new InfoDialogView(noCopperItemText));
					}
				}else if(button.getName().equals(paddyButtonKey)){
					if(BuildingYieldCalculator.computeTypeThreeYield(selectedFief)>0){
						getManager().push(new RoleUnequipListView(this,ItemCategoryManager.getInstance().getFarmingItems()));
					}else{
						getManager().push(new InfoDialogView(noFoodItemText));
					}
				}
			}
		}else if(source instanceof ListItemKey){
			ListItemKey key = (ListItemKey)source;
			// Ignores a tap on the row already selected and any index past the fief array. For
			// example, with selectedIndex 0, a tap on row 2 of 3 selects fiefs[2].
			if(selectedIndex!=key.getIndex()&&fiefs!=null){
				if(key.getIndex()<fiefs.length){
					selectedIndex = key.getIndex();
					selectFief(fiefs[key.getIndex()]);
				}
			}
		}
	}
	public int getItemCount(ListComponent component) {
		return items!=null?items.length:0;
	}

	public int getItemHeight(ListComponent component, int index) {
		return itemHeight;
	}
	
	/**
	 * The list receives the press before the base class handles it; release and drag follow the
	 * same order.
	 */
	protected void pointerPressed(int x, int y){
		resourceList.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}
	
	protected void pointerReleased(int x, int y){
		resourceList.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	protected void pointerDragged(int x, int y){
		resourceList.onDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}
	
	public void onDestroy(){
		super.onDestroy();
		EventBroadcaster.getInstance().removeHandler(eventHandler);
	}
	
	/**
	 * Extend text when the matching record exists, open text otherwise; any other button gets an
	 * empty label.
	 */
	public String getLabel(ButtonComponent component) {
		if(component.getName().equals(pollTaxButtonKey)){
			return pollTaxRecord!=null?extendButtonText:openButtonText;
		}else if(component.getName().equals(paddyButtonKey)){
			return paddyRecord!=null?extendButtonText:openButtonText;
		}
		return "";
	}

	/**
	 * Yield plus the unit string; a yield of 120 with unit "X" gives "120X". Nothing here is
	 * served while no fief is selected.
	 */
	public String getText(TextComponent view) {
		if(selectedFief!=null){
			if(view.getName().equals(copperKey)){
				return BuildingYieldCalculator.computeTypeOneYield(selectedFief)+outputUnit;
			}else if(view.getName().equals(foodKey)){
				return BuildingYieldCalculator.computeTypeThreeYield(selectedFief)+outputUnit;
			}else if(view.getName().equals(pollTaxKey)){
				return pollTaxRecord!=null?copperBonusText:"";
			}else if(view.getName().equals(pollTaxTimeKey)){
				return formatRemaining(pollTaxRecord);
			}else if(view.getName().equals(paddyKey)){
				return paddyRecord!=null?foodBonusText:"";
			}else if(view.getName().equals(paddyTimeKey)){
				return formatRemaining(paddyRecord);
			}
		}
		return super.getText(view);
	}
	
	/**
	 * Remaining seconds are the record's start time minus server time, divided by 1000 and clamped
	 * at 0. A start of 1,000,000 ms against a server time of 940,000 ms gives 60 seconds; a null
	 * record gives an empty string.
	 */
	public String formatRemaining(TimeRange schedule) {
		String use = "";
		if(schedule!=null){
			remainingTime = (schedule.getStartTime()-ServerTimeManager.getInstance().getServerTime())/1000;
			remainingTime = remainingTime>0?remainingTime:0;
			use = TimeFormat.formatHms(remainingTime);
		}
		return use;
	}
	/**
	 * Static entry points that let other classes rebuild panels, reselect a fief, replace the fief
	 * array or read the selection.
	 */
	public static void rebuildItems(RoleResourceView view){
		view.buildItems();
	}
	public static void selectFiefOf(RoleResourceView view, GameState state){
		view.selectFief(state);
	}
	public static GameState[] setFiefs(RoleResourceView view, GameState[] states){
		return view.fiefs = states;
	}
	
	public static GameState getSelectedFief(RoleResourceView view){
		return view.selectedFief;
	}
	
	/**
	 * Intentionally draws nothing.
	 */
	public void render(UiComponent component, boolean selected, Graphics g,
			int x, int y, int w, int h) {
		
	}
}
