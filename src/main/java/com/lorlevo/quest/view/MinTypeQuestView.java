/*
 * Lists quests of any object type as a paged grid of QuestRow cells under the shared quest tabs,
 * drawn over an AwardMessageView centred on the screen. init2 registers a MinTypeQuestHandler,
 * binds the tab and grid to this object, loads the background and builds the cells; the handler is
 * removed in onDestroy. Tapping a cell records its row and column, maps page, row and column to a
 * flat index and pushes a MinTypeQuestInfoView for that quest. Tapping a tab hands the switch to
 * QuestViewManager.
 */
package com.lorlevo.quest.view;

import com.brinefen.component.ButtonComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.TabComponent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.AwardMessageView;
import unnamed.Graphics;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GridCellKey;
import unnamed.GridIndex;
import unnamed.GridMetrics;
import unnamed.MinTypeQuestHandler;
import unnamed.QuestRow;
import unnamed.QuestViewManager;
import unnamed.TabHandler;
import unnamed.TabItemKey;
import unnamed.ComponentTree;

/**
 * 小任务列表
 */
public class MinTypeQuestView extends AbstractTechView implements GridMetrics,
		TabHandler {
	private GridComponent grid;

	private int selectedRow;

	private int selectedColumn;

	private int pageCount;

	private String selectedTitle;

	private AwardMessageView background;

	private String tabKey = "标签";

	private final String gridKey = "网格";

	private String closeKey = "关闭";

	/**
	 * QuestRow cells in the same order as quests.
	 */
	private Vector cells = new Vector();

	private GameListenerAdapter eventHandler = new MinTypeQuestHandler(this);

	private Object[] quests;// 任务列表

	/**
	 * Tab index this view reports as highlighted; supplied by whoever opens it.
	 */
	private int selectedTab;

	public MinTypeQuestView(Object[] quests, int selectedTab) {
		super("quest.bin");
		this.quests = quests;
		this.selectedTab = selectedTab;
	}

	/**
	 * Old cells are cleared first, so a second call after setQuests does not append duplicates.
	 * With null quests the grid empties but pageCount keeps its last value. For example, 10 quests
	 * on a 4-by-2 grid give 10/8 = 1, plus 1 for the remainder, so 2 pages.
	 */
	public void rebuildCells() {
		cells.removeAllElements();
		if (quests != null) {
			for (int i = 0; i < quests.length; i++) {
				QuestRow cell = new QuestRow(quests[i]);
				cell.load(getResources(), grid.getCellWidth());
				cells.addElement(cell);
			}
			int page = grid.getColumnCount() * grid.getRowCount();
			pageCount = cells.size() / page;
			if (cells.size() % page != 0) {
				pageCount++;
			}
		}
	}

	public int getSelectedColumn(GridComponent grid) {
		return selectedColumn;
	}

	public int getSelectedTab(TabComponent tab) {
		return selectedTab;
	}

	public String getTabTitle(TabComponent tab, int index) {
		return QuestViewManager.getInstance().getTabNames()[index];
	}

	/**
	 * The handler is registered before the try block, so it stays registered even if loading
	 * fails. An IOException skips the remaining steps, leaving background null or the cells
	 * unbuilt.
	 */
	protected void init2(ComponentTree doc, Hashtable eventHandlers, int width,
			int height) {
		// 注册事件侦听器
		EventBroadcaster.getInstance().addHandler(eventHandler);
		try {
			((TabComponent) doc.getComponent(tabKey)).setModel(this);
			grid = (GridComponent) doc.getComponent(gridKey);
			grid.setListener(this);
			background = new AwardMessageView();
			background.load(eventHandlers);
			rebuildCells();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	protected void render(Graphics g) {
		// 绘制页面
		super.render(g);
		if (background != null) {
			// The background is painted after the page, centred on the view.
			background.paint(g, getWidth() / 2, getHeight() / 2);
		}
	}

	public void layoutCell(GridComponent grid, Graphics g, int page,
			int row, int column, boolean hasCursor, int x, int y, int width,
			int height) {
		// 渲染项
		int index = GridIndex.indexOf(grid, page, row, column);
		// Slots past the last cell stay empty.
		if (index < cells.size()) {
			((QuestRow) cells.elementAt(index)).render(g, x, y, hasCursor);
		}
	}

	public void renderTab(TabComponent tab, Graphics g, int index,
			int width, int height, int x, int y) {
	}

	protected void onSelect(Object event) {
		if (event instanceof ButtonComponent) {
			// 如果是点击按钮
			ButtonComponent but = (ButtonComponent) event;
			if (but.getName() != null && but.getName().equals(closeKey)) {
				// 关闭
				getManager().pop(this);
			}
		} else if (event instanceof GridCellKey) {
			// 选择单元
			GridCellKey cell = (GridCellKey) event;
			// Row and column are stored so that getSelectedRow and getSelectedColumn report the
			// tapped cell back to the grid.
			selectedRow = cell.getRow();
			selectedColumn = cell.getColumn();
			int index = GridIndex.indexOf(cell.getGrid(), cell.getPage(),
					cell.getRow(), cell.getColumn());
			// Only cells backed by a quest open the detail view. The formatted title is kept for
			// getSelectedTitle.
			if (index < quests.length) {
				// 如果是有效的
				selectedTitle = QuestViewManager.getInstance()
						.formatQuestNames(quests[index]);
				getManager().push(new MinTypeQuestInfoView(quests[index]));
			}
		} else if (event instanceof TabItemKey) {
			TabItemKey tabItemKey = (TabItemKey) event;
			int index = tabItemKey.getIndex();
			QuestViewManager.getInstance().open(getManager(), this, index);
		}
	}

	public int getSelectedRow(GridComponent grid) {
		return selectedRow;
	}

	public int getTabCount(TabComponent tab) {
		return QuestViewManager.getInstance().getTabNames().length;
	}

	public int getGridPageCount(GridComponent grid) {
		return pageCount;
	}

	protected void onDestroy() {
		super.onDestroy();
		EventBroadcaster.getInstance().removeHandler(eventHandler);
	}

	public boolean isEnabled() {
		// The tabs show their titles as text.
		return true;
	}

	/**
	 * Accessors for the reply handler.
	 */
	public void setQuests(Object[] quests) {
		this.quests = quests;
	}

	public AwardMessageView getBackground() {
		return background;
	}

	public String getSelectedTitle() {
		return selectedTitle;
	}

	public void setSelectedRow(int row) {
		this.selectedRow = row;
	}

	public void setSelectedColumn(int column) {
		this.selectedColumn = column;
	}
}
