/*
 * Item picker for the recruit-refresh buttons: choosing an item closes the picker, shows a loading
 * screen and sends op 35 with the item's id.
 */
package com.lorlevo.hero.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.item.view.ItemListView;
import com.lorlevo.view.LoadingView;

import unnamed.ItemData;

public class HeroIncludingItemView extends ItemListView {

    public HeroIncludingItemView(ItemData[] items) {
        super(items);
    }

    @Override
    public void onItemSelected(ItemData data) {
        getManager().pop(this);
        getManager().push(new LoadingView());
        GameMIDlet.getDataStore().getClient().sendOp35(data.getId());
    }
}
