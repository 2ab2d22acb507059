/*
 * Lists the player's arena battle records. Selecting one asks the server for that battle through
 * sendOp160 while a LoadingView is shown. init2 registers the event handler, loads
 * ui-arena.properties and binds the list, and then loadRecords turns the DialogConfig array into
 * ArenaRecordRow objects. Pointer events and highlight callbacks are passed to the list and to the
 * row under the pointer. The handler is removed in onDestroy.
 */
package com.lorlevo.arena.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.ArenaRecordHandler;
import unnamed.ArenaRecordListener;
import unnamed.ArenaRecordRow;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.DialogConfig;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.ListItemKey;
import unnamed.ListMetrics;

public class ArenaRecordListView extends AbstractTechView implements ArenaRecordListener, ListMetrics{
	/** 列表 */
	private final String listKey = "列表";
	/** 关闭 */
	private final String closeKey = "关闭";
	/** 记录 */
	private Vector records = new Vector();
	private ListComponent listComponent;
	/**
	 * A single height shared by every row, taken from the last row built. It stays 0 when no row
	 * qualifies.
	 */
	private int itemHeight;
	private DialogConfig[] battleRecords;
	private ConfigFile textResources;
	/**
	 * Added in init2 and removed in onDestroy.
	 */
	private GameListenerAdapter eventHandler = new ArenaRecordHandler(this);

	public ArenaRecordListView(DialogConfig[] battleRecords) {
		super("arena_record_list.bin");
		this.battleRecords = battleRecords;
	}
	
	/**
	 * Clears the rows first, so calling it again rebuilds the list instead of adding to it. A null
	 * array leaves the list empty.
	 */
	private void loadRecords(DialogConfig[] battleRecords){
		records.removeAllElements();
		if(battleRecords != null){
			for (int i = 0; i < battleRecords.length; i++) {
				// A record is kept if it is visible or enabled. Records with neither flag are
				// skipped and take no row.
				if(battleRecords[i].isVisible() || battleRecords[i].isEnabled()){
					ArenaRecordRow row = new ArenaRecordRow(battleRecords[i], textResources, this);
					// Each row is sized to the list's content width, so listComponent must already
					// be assigned.
					row.init(this.getResources(), listComponent.getContentWidth());
					itemHeight = row.getHeight();
					records.addElement(row);
				}
			}
		}
	}
	
	@Override
	public int getItemCount(ListComponent list) {
		return records.size();
	}
	
	@Override
	public int getItemHeight(ListComponent listComponent, int index) {
		return itemHeight;
	}
	
	@Override
	protected void init2(ComponentTree root, Hashtable context, int width, int height) {
		EventBroadcaster.getInstance().addHandler(eventHandler);
		try {
			// If loading fails, textResources stays null, and every row is built with that null.
			textResources = 
				ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-arena.properties", "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		((ListComponent)root.getComponent(listKey)).setLayout(this);
		// Assigned before loadRecords, which reads its content width.
		listComponent = (ListComponent)root.getComponent(listKey);
		
		loadRecords(battleRecords);
	}
	
	@Override
	public void renderItem(ListComponent listComponent,
			Graphics graphics, int index, boolean isFocused, int x, int y, int width,
			int height) {
		// A guard against indexes beyond the built rows.
		if(index < records.size()){
			((ArenaRecordRow)records.elementAt(index)).paint(graphics, x, y, width, height, isFocused);
		}
	}
	
	@Override
	protected void onSelect(Object source) {
		if(source instanceof ButtonComponent){
			ButtonComponent buttonComponent = (ButtonComponent)source;
			if(buttonComponent.getName() == null){
			}else if(buttonComponent.getName().equals(closeKey)){
				this.getManager().pop(this);
			}
		}
	}

	@Override
	public void onRecordSelected(DialogConfig arenaRecord) {
		// A null record or a null caption sends nothing and pushes no LoadingView. Otherwise the
		// caption is sent as the request argument.
		if(arenaRecord != null && arenaRecord.getCaption() != null){
			this.getManager().push(new LoadingView());
			GameMIDlet.getDataStore().getClient().sendOp160(arenaRecord.getCaption());
		}
	}
	
	@Override
	protected void pointerPressed(int x, int y) {
		listComponent.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}
	
	@Override
	protected void showHighlight(Object source) {
		if(records != null && source instanceof ListItemKey){
			ListItemKey key = (ListItemKey)source;
			int index = key.getIndex();
			
			// The press is passed to the row at the key's index with the key's offset and count,
			// so the row can work out which part was touched.
			if(index < records.size()){
				((ArenaRecordRow)records.elementAt(index)).press(key.getOffset(), key.getCount());;
			}
		}
		super.showHighlight(source);
	}
	
	@Override
	protected void pointerReleased(int x, int y) {
		listComponent.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}
	
	@Override
	protected void hideHighlight(Object source) {
		if(records != null && source instanceof ListItemKey){
			ListItemKey key = (ListItemKey)source;
			int index = key.getIndex();
			
			if(index < records.size()){
				((ArenaRecordRow)records.elementAt(index)).release(key.getOffset(), key.getCount());;
			}
		}
		super.hideHighlight(source);
	}
	
	@Override
	protected void pointerDragged(int x, int y) {
		listComponent.onDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}
	
	@Override
	protected void onDestroy() {
		// The base view is destroyed first, and the handler is removed after it.
		super.onDestroy();
		EventBroadcaster.getInstance().removeHandler(eventHandler);
	}
}
