/*
 * Lists one queue panel per building. The panels are built with the ConfigFile the caller passes
 * in, and each row refreshes its countdown as it is painted. Close pops this view. Tapping a row
 * with a level-4 unit clears the stack and opens FieldView. Tapping any other row unwinds to
 * RoleInformationView, pops it, and pushes the building tab and the building chooser.
 */
package com.lorlevo.role.view;

import com.lorlevo.building.view.FieldView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.BarracksManager;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GameState;
import unnamed.Graphics;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.RoleTechQueueListener;
import unnamed.TechQueuePanel;
import unnamed.UnitStats;

public class RoleTechQueueView extends AbstractTechView implements ListMetrics{
	private String closeKey = "关闭";
	private String listKey = "列表";
	private TechQueuePanel[] queueItems;
	private ConfigFile properties;
	private ListComponent techList;
	private GameListenerAdapter eventHandler;
	public RoleTechQueueView(ConfigFile properties){
		super("tech_queue_list.bin");
		this.properties = properties;
		eventHandler = new RoleTechQueueListener(this);
	}
	
	/**
	 * Registers the handler, then sets up the list, whose stored reference buildItems needs for
	 * its width.
	 */
	protected void init2(ComponentTree tree, Hashtable properties, int w, int h){
		EventBroadcaster.getInstance().addHandler(eventHandler);
		
		((ListComponent) tree.getComponent(listKey)).setLayout(this);
		techList = ((ListComponent) tree.getComponent(listKey));
		
		buildItems();
	}
	
	public static void rebuildItems(RoleTechQueueView view){
		view.buildItems();
	}
	/**
	 * Sizes and fills the panel array from the current buildings on each call; a null buildings
	 * array leaves the list empty.
	 */
	private void buildItems(){
		if(BarracksManager.getInstance().getBuildings()!=null){
			queueItems = new TechQueuePanel[BarracksManager.getInstance().getBuildings().length];
			for(int i=0;i<queueItems.length;i++){
				queueItems[i] = new TechQueuePanel(BarracksManager.getInstance().getBuildings()[i], properties);
				queueItems[i].init(getResources(), techList.getWidth(), getSelf());
			}
		}else{
			queueItems = null;
		}
	}
	
	public void renderItem(ListComponent list, Graphics g, int index, boolean highlight, int x,
			int y, int w, int h) {
		if(queueItems!=null){
			// Each paint of a row is followed by a countdown update on that row's panel.
			queueItems[index].paintQueue(g, x, y, highlight);
			queueItems[index].updateCountdown();
		}
	}

	public int getItemCount(ListComponent list) {
		return queueItems!=null?queueItems.length:0;
	}

	public int getItemHeight(ListComponent list, int index) {
		return queueItems!=null?queueItems[index].getPanelHeight():0;
	}


	protected void onSelect(Object source){
		if (source instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) source;
			if (button.getName() != null) {
				if(button.getName().equals(closeKey)){
					getManager().pop(this);
				}
			}
		}else if(source instanceof ListItemKey){
			ListItemKey key = (ListItemKey)source;
			int index = key.getIndex();
			if(queueItems!=null&&index<queueItems.length){
				// The index is checked against queueItems, and the building is then taken from the
				// current buildings array at the same index.
				GameState state = BarracksManager.getInstance().getBuildings()[index];
				if(state!=null){
					// A building with a level-4 unit opens FieldView on a cleared view stack.
					if(hasActiveQueue(state)){
						getManager().clear();
						getManager().push(new FieldView(state,4));
					}else{
						// Goes back to the information view, pops that view too, and then pushes
						// the building tab with its chooser on top.
						getManager().backTo(RoleInformationView.class);
						getManager().pop(getManager().top());
						getManager().push(new RoleBuildingView());
						getManager().push(new RoleChooseBuildingView(state));
					}
				}
			}
		}
	}

	/**
	 * True as soon as any unit has level 4; a null unit array gives false.
	 */
	private boolean hasActiveQueue(GameState state) {
		UnitStats[] units = state.getUnits();
		if(units!=null){
			for(int i=0;i<units.length;i++){
				if(units[i].getLevel()==4){
					return true;
				}
			}
		}
		return false;
	}

	protected void pointerPressed(int x, int y){
		techList.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}
	
	protected void pointerReleased(int x, int y){
		techList.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}
	
	protected void pointerDragged(int x, int y){
		techList.onDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}
	
	public void onDestroy(){
		super.onDestroy();
		EventBroadcaster.getInstance().removeHandler(eventHandler);
	}
}
