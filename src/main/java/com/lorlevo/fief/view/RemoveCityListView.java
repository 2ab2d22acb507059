/*
 * A city list that differs from CityListView only in its title. The title text is read from the
 * properties in init2, after the superclass init. getTitleText returns null before that.
 */
package com.lorlevo.fief.view;

import java.util.Hashtable;

import unnamed.GridLayout;
import unnamed.ConfigFile;
import unnamed.ComponentTree;

public class RemoveCityListView extends CityListView {

	private String cityListTitle;
	private ConfigFile uiProperties;

	public RemoveCityListView(int fiefId, GridLayout[] items, ConfigFile uiProperties) {
		super(fiefId, items, uiProperties);
		this.uiProperties = uiProperties;
	}

	@Override
	protected void init2(ComponentTree doc, Hashtable pictures,
			int screenWidth, int screenHeight) {
		super.init2(doc, pictures, screenWidth, screenHeight);
		cityListTitle = uiProperties.getValue("item_list.城市列表标题");
	}

	@Override
	protected String getTitleText() {
		return cityListTitle;
	}
}
