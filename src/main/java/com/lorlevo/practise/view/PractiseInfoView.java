/*
 * Shows practise chapters as a paged grid, together with a remaining-attempts count and a
 * hard-mode button. init2 builds chapter cells up to one past the top reached chapter, derives
 * pageCount and opens the grid on the page that holds that top chapter. showHighlight and
 * hideHighlight keep selectedCell, which the selected row and column getters read. Choosing a
 * reached chapter stores it in selectedLevel, which the static getter exposes, and requests that
 * chapter from the server.
 */
package com.lorlevo.practise.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.PageComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GridCellKey;
import unnamed.GridIndex;
import unnamed.GridMetrics;
import unnamed.Graphics;
import unnamed.PageProvider;
import unnamed.PractiseChapterRow;
import unnamed.PractiseInfoHandler;
import unnamed.Section;
import unnamed.TextProvider;
import unnamed.TowerManager;
import unnamed.Viewport;

public class PractiseInfoView extends AbstractTechView implements
		GridMetrics, PageProvider, TextProvider {

	private GridComponent grid;

	private GridCellKey selectedCell;

	private Section selectedLevel;

	private PractiseChapterRow[] cells;

	private int pageCount;

	private String lockedText;

	private final String gridKey = "网格";

	private final String countKey = "次数";

	private final String pageKey = "页号";

	private final String hardModeKey = "困难模式";

	private final String closeKey = "关闭";

	private GameListenerAdapter eventHandler;

	public PractiseInfoView() {
		super("practise_info.bin");

		this.eventHandler = new PractiseInfoHandler(this);
	}

	@Override
	public int getSelectedRow(GridComponent grid) {
		// Returns -1 while no cell is highlighted, and otherwise a coordinate of the highlighted
		// key.
		return selectedCell != null ? selectedCell.getColumn() : -1;
	}

	public static Section getSelectedLevel(PractiseInfoView practiseInfoView) {
		return practiseInfoView.selectedLevel;
	}

	@Override
	public int getCurrentPage(PageComponent paging) {
		return this.grid.getCurrentIndex();
	}

	@Override
	public int getSelectedColumn(GridComponent grid) {
		return selectedCell != null ? selectedCell.getRow() : -1;
	}

	@Override
	public String getText(TextComponent text) {
		// The count component shows the tower info's getLeft value as text, read again on each
		// call. All other components get null.
		return text.getName().equals("次数") ? String
				.valueOf(TowerManager.getInstance().getInfo().getLeft()) : null;
	}

	@Override
	public int getGridPageCount(GridComponent grid) {
		return pageCount;
	}

	@Override
	public int getPageCount(PageComponent paging) {
		return pageCount;
	}

	@Override
	protected void init2(ComponentTree tree, Hashtable resources, int width,
			int height) {
		EventBroadcaster.getInstance().addHandler(this.eventHandler);

		this.grid = ((GridComponent) tree.getComponent("网格"));

		TowerManager manager = TowerManager.getInstance();
		Viewport info = manager.getInfo();

		// Builds one cell past the top chapter, capped at the total number of chapters. For
		// example, top 4 with 10 chapters gives 5 cells for chapters 1 to 5, found by findTower(i
		// + 1).
		this.cells = new PractiseChapterRow[Math.min(info.getTop() + 1, manager
				.count())];
		for (int i = 0; i < this.cells.length; i++) {
			this.cells[i] = new PractiseChapterRow(TowerManager.getInstance()
					.findTower(i + 1));
			this.cells[i].load(info.getTop(), this.grid.getCellWidth(),
					this.grid.getCellHeight(), resources);
		}
		// As in the member grid, the page count is the ceiling of cells over cells per page.
		int pageOffset = this.grid.getColumnCount() * this.grid.getRowCount();
		this.pageCount = (this.cells.length / pageOffset);
		if (this.cells.length % pageOffset != 0) {
			this.pageCount += 1;
		}

		this.grid.setListener(this);
		((PageComponent) tree.getComponent("页号")).setPager(this, this.grid
				.getWidth());
		((TextComponent) tree.getComponent("次数")).setTextSource(this);
		int top = info.getTop();

		// Opens the grid on the page holding chapter top. In a 2x3 grid, top 7 gives 6/6 = page 1
		// and top 6 gives 5/6 = page 0. Top 0 also gives page 0, because Java integer division
		// truncates toward zero.
		this.grid.setCurrentIndex((top - 1) / pageOffset);

		try {
			ConfigFile cnFile = ConfigFile.loadResource(GameMIDlet.getCnPath()
					+ "ui-city.properties", "utf-8");
			// Loaded from the city properties file. If loading fails, the error is printed and
			// lockedText stays null.
			this.lockedText = cnFile.getValue("未开放");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void layoutCell(GridComponent grid, Graphics g, int page, int row,
			int column, boolean selected, int left, int top, int width, int height) {
		int index = GridIndex.indexOf(grid, page, row, column);
		// Grid positions beyond the built cells are left blank.
		if (index < this.cells.length) {
			this.cells[index].draw(g, left, top, selected);
		}
	}

	@Override
	protected void onSelect(Object value) {
		if ((value instanceof ButtonComponent)) {
			ButtonComponent component = (ButtonComponent) value;
			if (component.getName() != null) {
				if ("关闭".equals(component.getName())) {
					getManager().pop(this);
				} else if ("困难模式".equals(component.getName())) {
					getManager().push(new LoadingView());
					GameMIDlet.getDataStore().getClient()
							.sendOp279();
				}
			}
		} else {
			if ((value instanceof GridCellKey)) {
				GridCellKey key = (GridCellKey) value;
				int index = GridIndex.indexOf(key.getGrid(), key.getPage(),
						key.getRow(), key.getColumn());
				if (index < this.cells.length) {
					PractiseChapterRow chapterRow = this.cells[index];
					// Only chapters whose index is at most the top reached can be chosen. For
					// example, with top 4, the extra cell for chapter 5 is drawn but selecting it
					// does nothing.
					if (TowerManager.getInstance().getInfo().getTop() >= chapterRow
							.getChapterData().getIndex()) {
						this.selectedLevel = chapterRow.getChapterData();

						getManager().push(new LoadingView());
						GameMIDlet
								.getDataStore()
								.getClient()
								.sendOp217(
										chapterRow.getChapterData().getIndex());
					}
				}
			}
		}
	}

	@Override
	protected void pointerPressed(int x, int y) {
		this.grid.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	@Override
	protected void showHighlight(Object value) {
		if ((value instanceof GridCellKey)) {
			// Only grid keys are kept, so highlights on other components leave the last selected
			// cell in place.
			this.selectedCell = ((GridCellKey) value);
		}
		super.showHighlight(value);
	}

	@Override
	protected void pointerReleased(int x, int y) {
		this.grid.onRelease(0, 0, x, y);

		super.pointerReleased(x, y);
	}

	@Override
	protected void hideHighlight(Object value) {
		// Clearing the cell makes the selected row and column fall back to -1.
		selectedCell = null;
		super.hideHighlight(value);
	}

	@Override
	protected void pointerDragged(int x, int y) {
		this.grid.handleDrag(true, 0, 0, x, y);
		super.pointerDragged(x, y);
	}

	@Override
	protected void onDestroy() {
		EventBroadcaster.getInstance().removeHandler(this.eventHandler);
		super.onDestroy();
	}
}
