/*
 * Detail screen for strengthening one equipment item, built on EquipStrengthenView with its own
 * layout. init2 binds confirmButton to the component named by strengthenLabel and sets its enabled
 * state. Pressing it pushes maxLevelMessage when the item's getEnabled is true; otherwise it shows
 * a LoadingView, sets pendingMessage to the success text and sends op 183 with the item's getAge
 * value.
 */
package com.lorlevo.equip.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;

import java.util.Hashtable;

import unnamed.AccountSettings;
import unnamed.ComponentTree;

public class EquipStrengthenDetailView extends EquipStrengthenView {
	private AccountSettings detailItem;
	private String strengthenLabel = "强化";
	
	public EquipStrengthenDetailView(AccountSettings item, String pendingMessage) {
		super("equip_strengthen_detail.bin", item, pendingMessage);
		this.detailItem = item;
	}
	
	protected void init2(ComponentTree t, Hashtable images, int widthHint, int heightHint) {
		super.init2(t, images, widthHint, heightHint);
		
		// Must be assigned before updateButtonState, which enables or disables confirmButton.
		confirmButton = (ButtonComponent) t.getComponent(strengthenLabel);
		updateButtonState();
	}

	protected void onSelect(Object ui) {
		super.onSelect(ui);
		
		if (ui instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) ui;
			if (button.getName() != null) {
				if (button.getName().equals(strengthenLabel)) {//强化
					if (detailItem.getEnabled()) {//已满级
						getManager().push(new InfoDialogView(maxLevelMessage));
					}else{//未满级
						getManager().push(new LoadingView());
						pendingMessage = strengthenSuccessMessage;
						GameMIDlet.getDataStore().getClient().sendOp183(detailItem.getAge());
					}
				}
			}
		}
	}

	protected void onDestroy() {
		super.onDestroy();
	}
}
