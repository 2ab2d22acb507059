/*
 * Lists items that can move a fief to another city pool, for the fief id given at construction.
 * init2 loads labels and hints from the ConfigFile passed in by the caller, and registers an event
 * handler that onDestroy removes. Choosing the item named as the move order opens a confirm
 * dialog, with the fief's current nickname in the hint. Choosing the advanced-move item shows a
 * loading view and sends operation 19 with the fief id. Static accessors expose the id, the
 * properties, a grid layout array and the success message.
 */
package com.lorlevo.fief.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.item.view.ItemListView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

import java.util.Hashtable;

import unnamed.BarracksManager;
import unnamed.FiefRemoveItemConfirmHandler;
import unnamed.FiefRemoveItemListViewListener;
import unnamed.GameListenerAdapter;
import unnamed.EventBroadcaster;
import unnamed.GridLayout;
import unnamed.ItemData;
import unnamed.ConfigFile;
import unnamed.TextUtil;
import unnamed.ComponentTree;

public class FiefRemoveItemListView extends ItemListView {

	private GameListenerAdapter handler = new FiefRemoveItemListViewListener(this);

	private int fiefId;
	private ConfigFile uiProperties;

	/**
	 * Only read and written through the static getItems and setItems accessors.
	 */
	private GridLayout[] items3;

	private String moveCommandLabel;
	private String advancedMoveLabel;
	private String useItemTitle;
	private String useItemButtonText;
	private String moveCityPoolHint;
	private String moveCityPoolSuccessMsg;

	public FiefRemoveItemListView(int fiefId, ItemData[] items, ConfigFile uiProperties) {
		super(items);
		this.fiefId = fiefId;
		this.uiProperties = uiProperties;
	}

	public static int getFiefId(FiefRemoveItemListView view) {
		return view.fiefId;
	}

	public static ConfigFile getUiProperties(FiefRemoveItemListView view) {
		return view.uiProperties;
	}

	public static GridLayout[] getItems(FiefRemoveItemListView view) {
		return view.items3;
	}

	public static GridLayout[] setItems(FiefRemoveItemListView view, GridLayout[] items) {
		return view.items3 = items;
	}

	public static String getMoveCityPoolSuccessMsg(FiefRemoveItemListView view) {
		return view.moveCityPoolSuccessMsg;
	}

	@Override
	public void onItemSelected(ItemData item) {
		// Items are matched by name against labels loaded in init2, so this relies on init2 having
		// run. Items matching neither label are ignored.
		String remove = item.getName();
		if (moveCommandLabel.equals(remove)) {
			String hintText = TextUtil.replaceAll(moveCityPoolHint,
					"${fief}", BarracksManager.getInstance().getBuildingById(fiefId).getStats().getNickname());

			getManager().push(new ConfirmDialogView(new FiefRemoveItemConfirmHandler(this, hintText)));
		} else if (advancedMoveLabel.equals(remove)) {
			getManager().push(new LoadingView());
			GameMIDlet.getDataStore().getClient().sendOp19(fiefId);
		}
	}

	@Override
	protected void init2(ComponentTree doc, Hashtable pictures,
			int screenWidth, int screenHeight) {
		// The superclass init runs first, before the handler is registered and the labels are
		// read.
		super.init2(doc, pictures, screenWidth, screenHeight);
		EventBroadcaster.getInstance().addHandler(handler);

		moveCommandLabel = uiProperties.getValue("fief_lobby.封地迁移令");
		advancedMoveLabel = uiProperties.getValue("fief_lobby.封地高级迁移令");
		useItemTitle = uiProperties.getValue("item_list.使用道具标题");
		useItemButtonText = uiProperties.getValue("item_row.使用道具按钮文字");

		moveCityPoolHint = uiProperties.getValue("fief_lobby.随即迁移城池提示");
		moveCityPoolSuccessMsg = uiProperties.getValue("fief_lobby.迁移城池成功提示");
	}

	@Override
	protected void onDestroy() {
		EventBroadcaster.getInstance().removeHandler(handler);
		super.onDestroy();
	}
}
