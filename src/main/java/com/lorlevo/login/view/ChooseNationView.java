/*
 * Lets a new role pick a nation from the list loaded from nation_power_list.bin and then opens
 * JoinNationPromptView for the chosen nation. The role's slot, name, portrait, auto-join flag and
 * nickname are kept from construction and passed on. buildLayout registers the nation handler,
 * shows a loading view and sends a request. onDestroy removes the handler, so it gets events only
 * while this view is alive.
 */
package com.lorlevo.login.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;

import java.util.Hashtable;

import unnamed.BookRecord;
import unnamed.ChooseNationHandler;
import unnamed.CloudLayerManager;
import unnamed.ComponentTree;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GridCellKey;
import unnamed.ResourceCache;

public class ChooseNationView extends NationListView {
	private int portraitId;
	private String roleName;
	private boolean autoJoin;
	private String nickname;
	private int slotIndex;
	private GameListenerAdapter nationHandler;

	public ChooseNationView(int portraitId, String roleName, boolean autoJoin,
			String nickname, int slotIndex) {
		super("nation_power_list.bin");

		nationHandler = new ChooseNationHandler(this); 
		
		this.portraitId = portraitId;
		this.roleName = roleName;
		this.autoJoin = autoJoin;
		this.nickname = nickname;
		this.slotIndex = slotIndex;
	}

	protected void onSelect(Object o) {
		if (o instanceof GridCellKey) {
			GridCellKey key = (GridCellKey) o;

			// Turns the tapped cell (grid, column, row, page) into a position in the inherited
			// items array.
			int index = itemIndex(key.getGrid(), key.getColumn(),
					key.getRow(), key.getPage());

			// An index past the end is ignored, as on a partly filled last page, and so is an
			// empty slot.
			if (items != null && index < items.length) {
				if (roleName != null && items[index] != null) {
					BookRecord nation = items[index];
					
					getManager().push(new JoinNationPromptView(slotIndex, roleName,
							portraitId, nation, autoJoin));
				}
			}
		}
		// Runs for every selection, including one that just pushed the join prompt, so the
		// inherited handling always applies.
		super.onSelect(o);
	}

	protected void onDestroy() {
		EventBroadcaster.getInstance().removeHandler(nationHandler);
		
		super.onDestroy();
		ResourceCache.getInstance().clear();
	}

	public void buildLayout(ComponentTree doc, Hashtable table, int x, int y) {
		EventBroadcaster.getInstance().addHandler(nationHandler);
		CloudLayerManager.getInstance().init(doc, x);
		
		getManager().push(new LoadingView());
		GameMIDlet.getDataStore().getClient().sendOp69();
	}

	protected void onUpdate() {
		CloudLayerManager.getInstance().update();
		super.onUpdate();
	}
	
	public static String getNickname(ChooseNationView v) {
		return v.nickname;
	}
}
