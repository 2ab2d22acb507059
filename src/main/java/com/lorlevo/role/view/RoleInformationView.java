/*
 * Shows the role summary on tab 0. Text components whose names match the key fields get their
 * strings from getText. The exp, population and fief strings are built once in init2. The other
 * values are read from objects captured in the constructor each time getText runs. init2 registers
 * a response handler with the broadcaster and onDestroy removes it. Named buttons either push the
 * research-queue view or ask RoleViewSwitcher to open tabs 1 to 3.
 */
package com.lorlevo.role.view;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.util.Hashtable;

import unnamed.BarracksManager;
import unnamed.BuildingStats;
import unnamed.ComponentTree;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GameState;
import unnamed.Pricing;
import unnamed.PositionTracker;
import unnamed.Profile3;
import unnamed.RoleInformationResponseHandler;
import unnamed.RoleViewSwitcher;
import unnamed.Schedule;
import unnamed.TextProvider;
import unnamed.ToolManager;

public class RoleInformationView extends RoleView implements TextProvider{
	private String expText;
	private String populationText;
	private String fiefText; 
	/**
	 * Each key is also a component name in the layout; getText and init2 look components up by
	 * these exact strings.
	 */
	private final String expKey = "经验值";
	private final String powerKey = "战力值";
	private final String copperKey = "铜钱";
	private final String foodKey = "粮食";
	private final String populationKey = "人口";
	private String researchQueueKey= "研究队列";;
	private String viewResearchKey= "查看研究";;
	private String prestigeKey= "声望";
	private String meritKey= "军功";
	private String fiefKey= "封地";
	private String cityNameKey= "城池名";
	private String resourceKey= "资源";
	private String buildingKey= "建筑";
	private String troopKey= "部队";
	private GameListenerAdapter eventHandler;
	/**
	 * The role, schedule and building are captured once, when the view is constructed. If the
	 * singletons later return other objects, this view keeps showing the old ones.
	 */
	private Profile3 role2;
	private Schedule resource;
	private GameState fief;
	
	public RoleInformationView() {
		super("role_information.bin",0);
		eventHandler = new RoleInformationResponseHandler(this);
		role2 = ToolManager.getInstance().getCurrentTool();
		resource = PositionTracker.getInstance().getTarget();
		// The building with the currently selected id; getText reads its nickname for the
		// city-name component.
		fief = BarracksManager.getInstance().getBuildingById(BarracksManager.getInstance().getSelectedId());
	}

	/**
	 * Static setter that stores the text and returns it. The next getText call for the exp
	 * component shows the new value.
	 */
	public static String setExpText(RoleInformationView view, String text){
		return view.expText = text;
	}

	/**
	 * Compares the component name with each key in turn. Power is the total unit count, copper and
	 * food are the schedule's start and last values, and prestige and merit are the role's agility
	 * and wisdom. Any other name falls through to RoleView.getText, which gives the role title or
	 * an empty string.
	 */
	public String getText(TextComponent view) {
		if (view.getName().equals(expKey)){
			return expText;
		}else if(view.getName().equals(powerKey)){
			return String.valueOf(BarracksManager.getInstance().countTotalUnits());
		}else if (view.getName().equals(copperKey)){
			return String.valueOf(resource.getStartAt());
		}else if(view.getName().equals(foodKey)){
			return String.valueOf(resource.getLastAt());
		}else if (view.getName().equals(populationKey)){
			return populationText;
		}else if(view.getName().equals(researchQueueKey)){
			return BuildingStats.getBuildingSummary();
		}else if(view.getName().equals(prestigeKey)){
			return String.valueOf(role2.getAgility());
		}else if(view.getName().equals(meritKey)){
			return String.valueOf(role2.getWisdom());
		}else if(view.getName().equals(fiefKey)){
			return fiefText;
		}else if(view.getName().equals(cityNameKey)){
			return fief.getStats().getNickname();
		}
		return super.getText(view);
	}
	
	/**
	 * The base init2 runs first so that the icon, tabs and uiProperties are set up before this
	 * view binds its own components.
	 */
	protected void init2(ComponentTree tree, Hashtable properties, int w, int h) {
		super.init2(tree, properties, w, h);

		EventBroadcaster.getInstance().addHandler(eventHandler);
		
		((TextComponent) (tree.getComponent(expKey))).setTextSource(this);
		// The power component gets this view as its text source only in low resolution.
		if(GameMIDlet.lowResolution){
			((TextComponent) (tree.getComponent(powerKey))).setTextSource(this);
		}
		((TextComponent) (tree.getComponent(copperKey))).setTextSource(this);
		((TextComponent) (tree.getComponent(foodKey))).setTextSource(this);
		((TextComponent) (tree.getComponent(populationKey))).setTextSource(this);
		((TextComponent) (tree.getComponent(researchQueueKey))).setTextSource(this);
		((TextComponent) (tree.getComponent(prestigeKey))).setTextSource(this);
		((TextComponent) (tree.getComponent(meritKey))).setTextSource(this);
		((TextComponent) (tree.getComponent(fiefKey))).setTextSource(this);
		((TextComponent) (tree.getComponent(cityNameKey))).setTextSource(this);
		// Shown as xp over gold from the current role; for example, xp 350 and gold 1000 give
		// "350/1000".
		expText = ToolManager.getInstance().getCurrentTool().getXp()+"/"+ToolManager.getInstance().getCurrentTool().getGold();
		populationText = resource.getLane()+"/"+resource.getBucket();
		// Fief count over the limit from Pricing.rankFor(level); 3 buildings with a rank of 5 give
		// "3/5", and a null array shows "0/5".
		if(BarracksManager.getInstance().getBuildings()!=null){
			fiefText = BarracksManager.getInstance().getBuildings().length+"/"+Pricing.rankFor(ToolManager.getInstance().getCurrentTool().getLevel());
		}else{
			fiefText = "0/"+Pricing.rankFor(ToolManager.getInstance().getCurrentTool().getLevel());
		}
	}
	
	/**
	 * The base handles the close button and tab clicks first; the named buttons below are specific
	 * to this view.
	 */
	protected void onSelect(Object source) {
		super.onSelect(source);

		if (source instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) source;
			if (button.getName() != null) {
				if (button.getName().equals(viewResearchKey)) {
					// The pushed view receives the uiProperties that RoleView.init2 loaded.
					getManager().push(new RoleTechQueueView(uiProperties));
				}else if(button.getName().equals(resourceKey)){
					// Tab index 1 is the index RoleResourceView passes to its base constructor.
					RoleViewSwitcher.getInstance().openTabWithListener(getManager(), this, 1);
				}else if(button.getName().equals(buildingKey)){
					RoleViewSwitcher.getInstance().openTabWithListener(getManager(), this, 2);
				}else if(button.getName().equals(troopKey)){
					RoleViewSwitcher.getInstance().openTabWithListener(getManager(), this, 3);
				}
			}
		}

	}
	
	/**
	 * Unregisters the handler so the broadcaster stops calling into a destroyed view.
	 */
	protected void onDestroy(){
		super.onDestroy();
		EventBroadcaster.getInstance().removeHandler(eventHandler);
	}
}
