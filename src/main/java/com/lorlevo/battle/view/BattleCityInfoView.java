/*
 * Loads the battle_city_info.bin layout and shows it with no bound data and no response to
 * selections.
 */
package com.lorlevo.battle.view;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;

public class BattleCityInfoView extends AbstractTechView
{
    public BattleCityInfoView()
    {
	super("battle_city_info.bin");
    }

    protected void init2(ComponentTree panel, Hashtable costs, int width,
	    int height)
    {

    }

    protected void onSelect(Object selected)
    {

    }
}
