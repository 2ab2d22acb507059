/*
 * Shows the hero tab bar, with titles from ui-hero.properties and tab 3 marked, plus a close
 * button. A tapped tab's index goes to HeroViewRouter with the stored hero state, and close pops
 * the view.
 */
package com.lorlevo.hero.view;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TabComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.Graphics;
import unnamed.GameState;
import unnamed.HeroViewRouter;
import unnamed.TabHandler;
import unnamed.TabItemKey;
import unnamed.TextUtil;

public class HeroCaptureNullView extends AbstractTechView implements TabHandler {

	private String tabNames[];

	private final String tabKey = "标签";

	private final String closeKey = "关闭";

	private GameState hero;

	/**
	 * The hero state is kept only to pass to the router when a tab is picked.
	 */
	public HeroCaptureNullView(GameState hero) {
		super("hero_capture_null.bin");
		this.hero = hero;
	}

	@Override
	public int getSelectedTab(TabComponent tab) {
		// Tab 3 is always the one shown selected.
		return 3;
	}

	@Override
	public String getTabTitle(TabComponent tab, int column) {
		return tabNames[column];
	}

	@Override
	protected void init2(ComponentTree tree, Hashtable metrics, int screenWidth, int screenHeight) {
		// The model is set before the titles load; tabNames is null until the file is read and
		// stays null if reading throws IOException.
		TabComponent tabs = (TabComponent) tree.getComponent(tabKey);
		tabs.setModel(this);
		try {
			ConfigFile properties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-hero.properties", "utf-8");
			tabNames = TextUtil.split(properties.getValue("将领列表.标签"), ",");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void renderTab(TabComponent tab, Graphics g, int column, int x0, int y0, int width, int height) {

	}

	@Override
	protected void onSelect(Object key) {
		if (key instanceof ButtonComponent) {
			ButtonComponent bc = (ButtonComponent) key;
			if (bc.getName() != null) {
				if (bc.getName().equals(closeKey)) {
					getManager().pop(this);
				}
			}
		} else if (key instanceof TabItemKey) {
			TabItemKey tik = (TabItemKey) key;
			HeroViewRouter.getInstance().open(hero, getManager(), this, tik.getIndex());
		}
	}

	@Override
	public int getTabCount(TabComponent tabs) {
		// The count follows the number of comma-separated titles read in init2.
		return tabNames.length;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
}
