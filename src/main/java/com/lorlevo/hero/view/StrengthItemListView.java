/*
 * Shows the strengthen-category items from ItemCategoryManager as a list for one hero. Picking an
 * item pushes a LoadingView and sends op 263 with the hero's sight, the hero's slot and the item
 * id. A StrengthItemResponseHandler is added to the EventBroadcaster in init2 before the rows are
 * built, and is removed in onDestroy before the superclass teardown. The handler is therefore
 * registered only while this view is between those two calls.
 */
package com.lorlevo.hero.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.item.view.ItemListView;
import com.lorlevo.view.LoadingView;

import java.util.Hashtable;

import unnamed.ItemCategoryManager;
import unnamed.GameListenerAdapter;
import unnamed.ComponentTree;
import unnamed.EventBroadcaster;
import unnamed.Hero;
import unnamed.ItemData;
import unnamed.StrengthItemResponseHandler;

/** 武将强化-道具列表视图 */
public class StrengthItemListView extends ItemListView {
    
    private GameListenerAdapter handler = new StrengthItemResponseHandler(this);
    private Hero strength;
    
    public StrengthItemListView(Hero strength) {
        super(ItemCategoryManager.getInstance().getStrengthenItems());
        this.strength = strength;
    }
    
    @Override
    public void onItemSelected(ItemData item) {
        getManager().push(new LoadingView());
        GameMIDlet.getDataStore().getClient().sendOp263(strength.getSight(), strength.getSlot(), item.getId());
    }
    
    @Override
    protected void init2(ComponentTree tree, Hashtable images, int index, int type) {
        EventBroadcaster.getInstance().addHandler(handler);
        super.init2(tree, images, index, type);
    }
    
    @Override
    protected void onDestroy() {
        EventBroadcaster.getInstance().removeHandler(handler);
        super.onDestroy();
    }
    
}
