/*
 * Shows tab 4, a list of eight role status buffs. Buff names come from a comma-separated entry in
 * the language properties, and each name's description comes from the key formed by the name plus
 * "描述". Entry i pairs the i-th name with statusIds[i] and with the equip record whose count equals
 * that id. An action on an entry calls onItemAction, which opens the item list for that id.
 * setRecords followed by rebuildEntries refreshes the list.
 */
package com.lorlevo.role.view;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ListComponent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EquipManager2;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.ItemCategoryManager;
import unnamed.ItemData;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.RoleItemCallback;
import unnamed.RoleItemPanel;
import unnamed.RoleStatusItemList;
import unnamed.RoleStatusListener;
import unnamed.TextUtil;
import unnamed.TimeRange;

public class RoleStatusView extends RoleView implements ListMetrics,RoleItemCallback {
	private Vector entries = new Vector();
	private String[] bufferNames;
	private String[] bufferDescriptions;
	/**
	 * Ids are matched to names by position, so the names list must follow this order and hold at
	 * least eight names.
	 */
	private final int[] statusIds={4,5,6,7,8,13,14,15};
	private ListComponent statusList;
	private ConfigFile languageProperties;
	private final String listKey = "列表";
	private GameListenerAdapter eventHandler;
	/**
	 * Equip records taken once in the constructor; setRecords replaces them.
	 */
	private TimeRange[] records;
	public RoleStatusView(){
		super("role_stutas.bin",4);
		eventHandler = new RoleStatusListener(this);
		records = EquipManager2.getInstance().getEquipList();
	}
	
	protected void init2(ComponentTree tree, Hashtable properties, int w, int h){
		super.init2(tree, properties, w, h);
		
		EventBroadcaster.getInstance().addHandler(eventHandler);
		try {
			// If the language file fails to load the error is only printed; bufferNames stays null
			// and buildEntries then leaves the list empty.
			languageProperties = ConfigFile.loadResource(GameMIDlet.getCnPath()+"language_role.properties", "utf-8");
			// If the names entry splits to null, bufferDescriptions stays null and buildEntries
			// adds nothing.
			bufferNames = TextUtil.split(languageProperties.getValue("角色状态BUFFER"), ",");
			if(bufferNames!=null){
				bufferDescriptions = new String[bufferNames.length];
				for(int i=0;i<bufferNames.length;i++){
					bufferDescriptions[i] = languageProperties.getValue(bufferNames[i]+"描述");
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		((ListComponent) tree.getComponent(listKey)).setLayout(this);
		statusList = (ListComponent) tree.getComponent(listKey);
		buildEntries();
	}
	/**
	 * Clears the list first so rebuilding does not duplicate rows. It builds entries only when
	 * both the records and the names are present.
	 */
	private void buildEntries(){
		entries.removeAllElements();
		if(records!=null&&bufferNames!=null){
			for(int i=0;i<statusIds.length;i++){
				RoleItemPanel entry = new RoleItemPanel(bufferNames[i], bufferDescriptions[i], statusIds[i], findRecord(statusIds[i]), this);
				entry.init(getResources(), statusList.getContentWidth(), this);
				entries.addElement(entry);
			}
		}
	}
	
	/**
	 * Returns the first record whose count equals the status id, or null. It is reached only when
	 * records is non-null.
	 */
	private TimeRange findRecord(int type){
		for(int i=0;i<records.length;i++){
			if(records[i].getCount()==type){
				return records[i];
			}
		}
		return null;
	}
	
	public void renderItem(ListComponent component, Graphics g, int index,
			boolean highlighted, int x, int y, int w, int h) {
		if(index<entries.size()){
			((RoleItemPanel)entries.elementAt(index)).paintPanel(g, x, y, w, h, highlighted);
		}
	}

	public int getItemCount(ListComponent component) {
		return entries.size();
	}

	public int getItemHeight(ListComponent component, int index) {
		// Rows may differ in height; an index past the entries gives 0.
		return index<entries.size()?((RoleItemPanel)entries.elementAt(index)).getPanelHeight():0;
	}
	
	protected void pointerPressed(int x, int y){
		statusList.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}
	
	protected void pointerReleased(int x, int y){
		statusList.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}
	
	protected void pointerDragged(int x, int y){
		statusList.onDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}
	
	/**
	 * Passes the key's offset and count to the pressed entry before the base shows its highlight;
	 * hideHighlight does the same on release.
	 */
	protected void showHighlight(Object key){
		if(entries!=null&&key instanceof ListItemKey){
			ListItemKey listItem = (ListItemKey)key;
			int index = listItem.getIndex();
			if(index<entries.size()){
				((RoleItemPanel)entries.elementAt(index)).onPress(listItem.getOffset(), listItem.getCount());
			}
		}
		super.showHighlight(key);
	}
	protected void hideHighlight(Object key){
		if(entries!=null&&key instanceof ListItemKey){
			ListItemKey listItem = (ListItemKey)key;
			int index = listItem.getIndex();
			if(index<entries.size()){
				((RoleItemPanel)entries.elementAt(index)).onRelease(listItem.getOffset(), listItem.getCount());
			}
		}
		super.hideHighlight(key);
	}
	public static void rebuildEntries(RoleStatusView view){
		view.buildEntries();
	}
	
	public void onDestroy(){
		super.onDestroy();
		EventBroadcaster.getInstance().removeHandler(eventHandler);
	}
	/**
	 * Only stores the array; entries keep the old records until rebuildEntries runs.
	 */
	public static TimeRange[] setRecords(RoleStatusView view,TimeRange[] equipList){
		return view.records = equipList;
	}

	/**
	 * Maps each status id to its item category. Ids outside the switch leave itemDatas null, and
	 * then nothing is pushed.
	 */
	public void onItemAction(int id) {
		ItemData[] itemDatas = null;
		switch(id){
			case 8: itemDatas = ItemCategoryManager.getInstance().getTruceItems();break;
			case 5: itemDatas = ItemCategoryManager.getInstance().getDrumItems();break;
			case 4: itemDatas = ItemCategoryManager.getInstance().getFormationItems();break;
			case 6: itemDatas = ItemCategoryManager.getInstance().getBattlefieldSweepItems();break;
			case 7: itemDatas = ItemCategoryManager.getInstance().getBattleRecordItems();break;
			case 13: itemDatas = ItemCategoryManager.getInstance().getSurrenderItems();break;
			case 14: itemDatas = ItemCategoryManager.getInstance().getRevengeItems();break;
			case 15: itemDatas = ItemCategoryManager.getInstance().getWoodenOxItems();break;
		}
		if(itemDatas!=null){
			getManager().push(new RoleStatusItemList(this,itemDatas));
		}
	}
}
