/*
 * Extends ItemListView. After the base setup, it registers its event handler and reads a title and
 * use-button text from the item properties file; onDestroy removes the handler again.
 */
package com.lorlevo.battle.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.item.view.ItemListView;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.ItemData;

public class MarchSpeedupListView extends ItemListView {
	private String titleText;
	private String useButtonText;
	private GameListenerAdapter eventHandler;

	protected void init2(ComponentTree tree, Hashtable resources, int width,
			int height) {
		super.init2(tree, resources, width, height);
		EventBroadcaster.getInstance().addHandler(this.eventHandler);
		// A failed load only prints the stack trace, and both texts stay null.
		try {
			ConfigFile config = ConfigFile
					.loadResource(GameMIDlet.getCnPath() + "ui-item.properties",
							"utf-8");
			this.titleText = config.getValue("道具列表标题");
			this.useButtonText = config.getValue("使用按钮");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Selecting an item does nothing in this view.
	 */
	public void onItemSelected(ItemData item) {
	}

	protected void onDestroy() {
		EventBroadcaster.getInstance().removeHandler(this.eventHandler);
		super.onDestroy();
	}

	protected MarchSpeedupListView() {
		super(null);
	}
}
