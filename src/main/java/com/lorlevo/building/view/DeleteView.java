/*
 * Lets the player choose how to demolish the building in one slot: stepwise through a confirmation
 * dialog, or all at once through a list of demolish items. The layout comes from
 * building_delete.bin. init2 only loads the confirmation prompt from the localized building
 * properties. The static getters expose the slot index, the building stats and the prompt to the
 * dialog and list views, which are handed this view.
 */
package com.lorlevo.building.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.ConfirmDialogView;
import com.brinefen.component.ButtonComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.DeleteConfirmDialog;
import unnamed.DeleteItemListView;
import unnamed.ItemCategoryManager;
import unnamed.UnitStats;

public class DeleteView extends AbstractTechView {
	private int index;
	private UnitStats building;
	private String confirmText;
	private String stepwiseKey = "逐级";
	private String oneTimeKey = "一次性";
	private String closeKey = "关闭";

	public DeleteView(int index, UnitStats building) {
		super("building_delete.bin");
		this.index = index;
		this.building = building;
	}

	/**
	 * These return fields of the given view. confirmText stays null until init2 has loaded it, and
	 * it also stays null if loading failed.
	 */
	public static String getConfirmText(DeleteView view) {
		return view.confirmText;
	}

	public static int getIndex(DeleteView view) {
		return view.index;
	}

	public static UnitStats getBuilding(DeleteView view) {
		return view.building;
	}

	@Override
	protected void init2(ComponentTree ui, Hashtable resources, int viewWidth, int viewHeight) {
		// If the properties file fails to load, the error is printed and confirmText keeps its
		// previous value, which is null the first time.
		try {
			String path = GameMIDlet.getCnPath() + "ui-building.properties";
			ConfigFile properties = ConfigFile.loadResource(path, "utf-8");
			this.confirmText = properties.getValue("building_delete.确认提示");
		} catch (IOException error) {
			error.printStackTrace();
		}
	}

	@Override
	protected void onSelect(Object object) {
		if (object instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) object;

			if (button.getName() != null) {
				if (button.getName().equals(this.stepwiseKey)) {
					// The dialog is given this view, so the static getters above can reach the
					// slot, stats and prompt.
					getManager().push(new ConfirmDialogView(new DeleteConfirmDialog(this)));
				} else if (button.getName().equals(this.oneTimeKey)) {
					// The list is filled with the demolish items from the shared category manager.
					getManager().push(new DeleteItemListView(this, ItemCategoryManager.getInstance().getDemolishItems()));
				} else if (button.getName().equals(this.closeKey)) {
					getManager().pop(this);
				}
			}
		}
	}
}
