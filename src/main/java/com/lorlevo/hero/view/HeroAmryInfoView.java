/*
 * Base for hero views built from a tab bar, a paged grid of hero panels and a page indicator.
 * init2 binds all three to this object, reads the tab titles from ui-hero.properties and calls
 * setHeroes. setHeroes makes one HeroIdleRowPanel per entry and works out the page count.
 * layoutCell maps each grid cell to a panel by page, row and column. Picking a tab hands the hero
 * state and tab index to HeroViewRouter, and the close button pops the view.
 */
package com.lorlevo.hero.view;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.PageComponent;
import com.brinefen.component.TabComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.Graphics;
import unnamed.GameState;
import unnamed.GridCellKey;
import unnamed.GridMetrics;
import unnamed.HeroIdleRowPanel;
import unnamed.HeroViewRouter;
import unnamed.PageProvider;
import unnamed.Size2;
import unnamed.TabHandler;
import unnamed.TabItemKey;
import unnamed.TextUtil;

/**
 * Base for hero views that show heroes in a paged grid with tabs; subclasses give, through
 * getSelectedTab(), the index of the tab shown selected.
 */
public abstract class HeroAmryInfoView extends AbstractTechView implements GridMetrics, PageProvider, TabHandler {

	/**
	 * One panel per entry of heroes, in the same order; rebuilt on every setHeroes call.
	 */
	protected HeroIdleRowPanel slots[];
	protected GridComponent grid;
	protected ConfigFile properties;

	private String tabNames[];

	/**
	 * Number of grid pages needed to hold all entries, set by setHeroes.
	 */
	private int pageCount;

	protected abstract int getSelectedTab();

	private final String tabKey = "标签";

	private final String gridKey = "网格";

	private final String pageKey = "页号";

	private final String closeKey = "关闭";
	protected Size2 heroes[];
	public GameState hero;

	/**
	 * Panels are not built here; setHeroes needs the grid, so init2 builds them.
	 */
	public HeroAmryInfoView(String umd, GameState hero, Size2 heroes[]) {
		super(umd);
		this.hero = hero;
		this.heroes = heroes;
	}

	@Override
	public int getSelectedColumn(GridComponent grid) {
		return selectedColumn;
	}

	// 按页、行、列算出格子在全部格子中的序号
	protected int cellIndex(GridComponent grid, int column, int row, int side) {
		// With 3 columns and 2 rows, page 1, row 1, column 2 gives 3*2*1 + 3*1 + 2 = 11.
		return grid.getColumnCount() * grid.getRowCount() * side + grid.getColumnCount() * row + column;
	}

	@Override
	public int getCurrentPage(PageComponent page) {
		// The pager reports the grid's current index, so page and grid move together.
		return grid.getCurrentIndex();
	}

	@Override
	public int getSelectedTab(TabComponent tab) {
		return getSelectedTab();
	}

	@Override
	public String getTabTitle(TabComponent tab, int column) {
		return tabNames[column];
	}

	@Override
	protected void init2(ComponentTree tree, Hashtable metrics, int screenWidth, int screenHeight) {
		try {
			TabComponent tabs = (TabComponent) tree.getComponent(tabKey);
			tabs.setModel(this);

			grid = (GridComponent) tree.getComponent(gridKey);
			grid.setListener(this);

			PageComponent page = (PageComponent) tree.getComponent(pageKey);
			page.setPager(this, grid.getWidth());

			// If reading the file throws IOException, setHeroes is skipped and tabNames and slots
			// stay unset.
			properties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-hero.properties", "utf-8");

			tabNames = TextUtil.split(properties.getValue("将领列表.标签"), ",");

			setHeroes(heroes);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void layoutCell(GridComponent grid, Graphics g, int side, int row, int column, boolean selected, int x0, int y0, int width, int height) {

		int index = cellIndex(grid, column, row, side);
		// Cells past the last entry on the final page draw nothing.
		if (index < slots.length) {
			slots[index].paint(g, x0, y0, selected);
		}
	}

	@Override
	public void renderTab(TabComponent tab, Graphics g, int column, int x0, int y0, int width, int height) {

	}

	/**
	 * Both stay -1 until showHighlight sees a grid cell.
	 */
	protected int selectedRow = -1;

	protected int selectedColumn = -1;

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
			// The router picks the view for the tapped tab index, using this view's manager and
			// hero state.
			HeroViewRouter.getInstance().open(hero, getManager(), this, tik.getIndex());
		}
	}

	public void setHeroes(Size2 heroes[]) {
		this.heroes = heroes;
		this.slots = new HeroIdleRowPanel[heroes.length];
		for (int i = 0; i < heroes.length; i++) {
			slots[i] = new HeroIdleRowPanel(heroes[i]);
			slots[i].loadPanel(this, getResources(), ((GridComponent)grid).getCellWidth());
		}

		int cellCount = grid.getColumnCount() * grid.getRowCount();
		// Rounds up: 7 entries on a 3x2 grid give 7/6=1 plus 1 for the remainder, so 2 pages; no
		// entries give 0 pages.
		pageCount = heroes.length / cellCount;

		if (heroes.length % cellCount != 0) {
			pageCount++;
		}
	}

	@Override
	public int getSelectedRow(GridComponent grid) {
		return selectedRow;
	}

	@Override
	public int getPageCount(PageComponent page) {
		// Both page queries return the same pageCount.
		return getGridPageCount(grid);
	}

	@Override
	public int getTabCount(TabComponent tabs) {
		return tabNames.length;
	}

	@Override
	protected void pointerPressed(int x, int y) {
		grid.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	@Override
	protected void showHighlight(Object target) {
		super.showHighlight(target);
		if (target instanceof GridCellKey) {
			GridCellKey gck = (GridCellKey) target;
			selectedRow = gck.getRow();
			selectedColumn = gck.getColumn();
		}
	}

	@Override
	protected void pointerReleased(int x, int y) {
		grid.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	@Override
	public int getGridPageCount(GridComponent grid) {
		return pageCount;
	}

	@Override
	protected void pointerDragged(int x, int y) {
		grid.handleDrag(true, 0, 0, x, y);
		super.pointerDragged(x, y);
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
}
