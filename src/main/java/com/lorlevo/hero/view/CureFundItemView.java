/*
 * Lists items to pick from; choosing one pops this list, pushes a loading view and sends op 35
 * through the client with that item's id.
 */
package com.lorlevo.hero.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.item.view.ItemListView;
import com.lorlevo.view.LoadingView;

import unnamed.ItemData;

public class CureFundItemView extends ItemListView{
	public CureFundItemView(ItemData[] currencyList) {
		super(currencyList);
	}

	@Override
	public void onItemSelected(ItemData currency) {
		getManager().pop(this);
		getManager().push(new LoadingView());
		GameMIDlet.getDataStore().getClient().sendOp35(currency.getId());
	}

}
