/*
 * Displays a nation's member records as a paged grid of NationUnionRow cells, together with a tab
 * strip, a rule text field and buttons that send server requests. The constructor keeps the nation
 * and member records and creates a response handler. init2 registers that handler with
 * EventBroadcaster, and onDestroy removes it. init2 also makes this view the model, text source
 * and listener of the loaded components, derives pageCount, builds one cell per member and reads
 * display strings from the nation properties file. Grid callbacks turn page, row and column into a
 * flat index into cells, and onJoin asks for confirmation before a member is dismissed.
 */
package com.lorlevo.nation.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.PageComponent;
import com.brinefen.component.TabComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.BookRecord;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.GridCellKey;
import unnamed.GridMetrics;
import unnamed.JoinCallback;
import unnamed.NationRowBase;
import unnamed.NationUnionDismissConfirm;
import unnamed.NationUnionResponseHandler;
import unnamed.NationUnionRow;
import unnamed.NationViewManager;
import unnamed.PageProvider;
import unnamed.TabHandler;
import unnamed.TabItemKey;
import unnamed.TextFieldProvider;
import unnamed.TextProvider;
import unnamed.TextUtil;
import unnamed.ToolManager;

public class NationUnionView extends AbstractTechView implements
		JoinCallback, GridMetrics, PageProvider, TabHandler,
		TextFieldProvider, TextProvider {

	private GridComponent grid;

	private TextFieldComponent ruleField;

	/**
	 * Holds one row per member, in member order, so its length equals members.length. Grid
	 * positions past the last member on the final page have no cell and are skipped by every index
	 * check.
	 */
	private NationRowBase[] cells;

	private int pageCount;

	/**
	 * ruleText, tabLabels and the two disband strings are filled in init2 from the nation
	 * properties file. If that file fails to load, they stay null.
	 */
	private String ruleText;

	private String[] tabLabels;

	private String disbandConfirmText;

	private String disbandButtonText;

	private final String tabKey = "标签";

	private final String pageKey = "页号";

	private final String ruleKey = "规则";

	private final String gridKey = "网格";

	private final String allyButtonKey = "缔结盟国";

	private final String approveButtonKey = "审核通过";

	private final String closeButtonKey = "关闭";

	/**
	 * Returned by getSelectedRow. Nothing shown here changes it, so it always reports -1.
	 */
	private int startIndex = -1;

	/**
	 * Returned by getSelectedColumn. Nothing shown here changes it, so it always reports -1.
	 */
	private int endIndex = -1;

	private GameListenerAdapter eventHandler;

	private BookRecord nation;

	private BookRecord[] members;

	/**
	 * Always refers to this view. It is set in the constructor and read through the static
	 * getSelf.
	 */
	private NationUnionView self;

	/**
	 * The response handler is created here but only registered in init2, so this view receives no
	 * events before it is laid out.
	 */
	public NationUnionView(BookRecord nation, BookRecord[] members) {
		super("nation_union.bin");

		this.eventHandler = new NationUnionResponseHandler(this);
		this.nation = nation;
		this.members = members;
		this.self = this;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public int getSelectedRow(GridComponent grid) {
		return this.startIndex;
	}

	/**
	 * These static accessors let other classes read or replace this view's private state. Each
	 * setter, and addPageCount, returns the value now stored.
	 */
	public static int setPageCount(NationUnionView currUnionView, int num) {
		currUnionView.pageCount = num;
		return num;
	}

	/**
	 * Flat index into cells is page * columns * rows + row * columns + column. With a 2x3 grid,
	 * page=1, row=2, column=1 gives 1*6 + 2*2 + 1 = 11.
	 */
	private int cellIndex(GridComponent grid, int page, int row, int column) {
		return page * grid.getColumnCount() * grid.getRowCount()
				+ row * grid.getColumnCount() + column;
	}

	public static NationRowBase[] setCells(NationUnionView currUnionView,
			NationRowBase[] cells) {
		currUnionView.cells = cells;
		return cells;
	}

	@Override
	public int getSelectedColumn(GridComponent grid) {
		return this.endIndex;
	}

	public static BookRecord[] getMembers(NationUnionView currUnionView) {
		return currUnionView.members;
	}

	public static BookRecord[] setMembers(NationUnionView currUnionView,
			BookRecord[] members) {
		currUnionView.members = members;
		return members;
	}

	public static int addPageCount(NationUnionView currUnionView, int num) {
		return currUnionView.pageCount += num;
	}

	public static NationRowBase[] getCells(NationUnionView currUnionView) {
		return currUnionView.cells;
	}

	public static NationUnionView getSelf(NationUnionView currUnionView) {
		return currUnionView.self;
	}

	public static Hashtable getTable(NationUnionView currUnionView) {
		return currUnionView.getResources();
	}

	public static GridComponent getGrid(NationUnionView currUnionView) {
		return currUnionView.grid;
	}

	@Override
	public int getCurrentPage(PageComponent paging) {
		return this.grid.getCurrentIndex();
	}

	@Override
	public int getGridPageCount(GridComponent grid) {
		return this.pageCount;
	}

	public static AbstractTechView getOwnerView(NationUnionView currUnionView) {
		return currUnionView.getSelf();
	}

	public static AbstractTechView getPanel(NationUnionView currUnionView) {
		return currUnionView.getSelf();
	}

	@Override
	public int getPageCount(PageComponent paging) {
		// Routed through getGridPageCount, so the page count is pageCount.
		return this.getGridPageCount(this.grid);
	}

	@Override
	protected void hideHighlight(Object value) {
		if ((value instanceof GridCellKey)) {
			GridCellKey key = (GridCellKey) value;
			int index = this.cellIndex(key.getGrid(), key.getPage(), key
					.getRow(), key.getColumn());
			// Only a key that maps inside cells reaches a row. The row ends its press effect using
			// the key's width and height, and every key is then passed on to the base class.
			if (index < this.cells.length) {
				this.cells[index].onTouchUp(key.getWidth(), key.getHeight());
			}
		}
		super.hideHighlight(value);
	}

	public static Hashtable getHashtable(NationUnionView currUnionView) {
		return currUnionView.getResources();
	}

	@Override
	public int getSelectedTab(TabComponent tab) {
		// The tab shown selected is fixed at index 4.
		return 4;
	}

	@Override
	public String getText(TextComponent text) {
		// Shows the nation record's author for every plain text component that uses this view as
		// its source.
		return nation.getAuthor();
	}

	@Override
	public String getTabTitle(TabComponent tab, int index) {
		// Has no bounds check beyond the array's own, so index must stay below getTabCount.
		return tabLabels[index];
	}

	@Override
	public String getText(TextFieldComponent text) {
		return ruleText;
	}

	@Override
	public int getTabCount(TabComponent tab) {
		return tabLabels.length;
	}

	@Override
	protected void init2(ComponentTree tree, Hashtable resources, int width,
			int height) {
		// Registered first, so server responses reach the handler as soon as the components are
		// wired.
		EventBroadcaster.getInstance().addHandler(eventHandler);

		((TabComponent) tree.getComponent("标签")).setModel(this);
		// The rule field is kept for pointer forwarding only in low-resolution mode. Otherwise
		// ruleField stays null and the pointer methods skip it.
		if (GameMIDlet.lowResolution) {
			this.ruleField = ((TextFieldComponent) tree.getComponent("规则"));
		}
		((TextFieldComponent) tree.getComponent("规则")).setTextSource(this);
		((GridComponent) tree.getComponent("网格")).setListener(this);

		// Both the ally and approve buttons are enabled only when the current tool's level is at
		// least 37.
		boolean shouldEnable = ToolManager.getInstance().getCurrentTool()
				.getLevel() >= 37;
		((ButtonComponent) tree.getComponent("缔结盟国"))
				.setEnabled(shouldEnable);
		((ButtonComponent) tree.getComponent("审核通过"))
				.setEnabled(shouldEnable);

		this.grid = ((GridComponent) tree.getComponent("网格"));
		((PageComponent) tree.getComponent("页号")).setPager(this, this.grid
				.getWidth());
		// The page count is the ceiling of members over cells per page. For example, 7 members in
		// a 2x3 grid give 7/6 = 1 full page, and the remainder of 1 adds a second page. With no
		// members the count is 0.
		this.pageCount = (this.members.length / (this.grid.getRowCount() * this.grid
				.getColumnCount()));
		if (this.members.length
				% (this.grid.getRowCount() * this.grid.getColumnCount()) != 0) {
			this.pageCount += 1;
		}
		this.cells = new NationUnionRow[this.members.length];
		for (int i = 0; i < this.cells.length; i++) {
			// Each row is built from its member and this view, which acts as its JoinCallback, and
			// is then loaded at the grid's cell width.
			this.cells[i] = new NationUnionRow(this.members[i], this);
			this.cells[i].show(this, resources, this.grid.getCellWidth());
		}

		try {
			ConfigFile cnFile = ConfigFile.loadResource(GameMIDlet.getCnPath()
					+ "ui-nation.properties", "utf-8");
			this.ruleText = cnFile.getValue("nation_union.规则说明");
			// Tab titles come from a single comma-separated value, and their count sets
			// getTabCount.
			this.tabLabels = TextUtil.split(cnFile
					.getValue("nation_info.标签"), ",");
			this.disbandConfirmText = cnFile
					.getValue("nation_union.解除结盟确认");
			this.disbandButtonText = cnFile
					.getValue("nation_union.解除结盟按钮");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void layoutCell(GridComponent grid, Graphics g, int page, int row,
			int column, boolean selected, int left, int top, int width, int height) {
		int index = this.cellIndex(grid, page, row, column);
		if (index < this.cells.length) {
			this.cells[index].paint(g, left, top, selected);
		}
	}

	@Override
	public void renderTab(TabComponent tab, Graphics g, int index, int left,
			int top, int width, int height) {
	}

	@Override
	protected void onSelect(Object value) {
		if ((value instanceof ButtonComponent)) {
			ButtonComponent component = (ButtonComponent) value;
			if (component.getName() != null)
				if (component.getName().equals("关闭")) {
					// The close button removes this view from its manager.
					getManager().pop(this);
				} else if (component.getName().equals("审核通过")) {
					// A LoadingView is pushed before each request is sent, so it sits above this
					// view while the request is outstanding.
					getManager().push(new LoadingView());
					GameMIDlet.getDataStore().getClient()
							.sendOp72();
				} else if (component.getName().equals("缔结盟国")) {
					getManager().push(new LoadingView());
					GameMIDlet.getDataStore().getClient()
							.sendOp70();
				}
		} else {
			if ((value instanceof TabItemKey)) {
				int index = ((TabItemKey) value).getIndex();
				// A tab choice hands its index, with the manager and this view, to
				// NationViewManager.
				NationViewManager.getInstance().openWithPending(
						getManager(), this, index);
			}
		}
	}

	@Override
	public void onJoin(BookRecord member) {
		// Puts the member's author in place of every ${name} in the confirmation template, then
		// shows a dialog that carries this view, the message and the member.
		String message = TextUtil.replaceAll(this.disbandConfirmText,
				"${name}", member.getAuthor());
		getManager().push(
				new ConfirmDialogView(new NationUnionDismissConfirm(this,
						message, member)));
	}

	@Override
	protected void pointerPressed(int x, int y) {
		// Presses always go to the grid, and go to the rule field only when it was kept in
		// low-resolution mode. The base class is called last.
		this.grid.onPress(0, 0, x, y);
		if (this.ruleField != null) {
			this.ruleField.handlePress(0, 0, x, y);
		}
		super.pointerPressed(x, y);
	}

	@Override
	protected void showHighlight(Object value) {
		if ((value instanceof GridCellKey)) {
			GridCellKey key = (GridCellKey) value;
			int index = this.cellIndex(key.getGrid(), key.getPage(), key
					.getRow(), key.getColumn());
			if (index < this.cells.length) {
				this.cells[index].onTouchDown(key.getWidth(), key.getHeight());
			}
		}
		super.showHighlight(value);
	}

	@Override
	protected void pointerReleased(int x, int y) {
		this.grid.onRelease(0, 0, x, y);
		if (this.ruleField != null) {
			this.ruleField.handleRelease(0, 0, x, y);
		}
		super.pointerReleased(x, y);
	}

	@Override
	protected void pointerDragged(int x, int y) {
		this.grid.handleDrag(true, 0, 0, x, y);
		if (this.ruleField != null) {
			this.ruleField.handleDrag(0, 0, x, y);
		}
		super.pointerDragged(x, y);
	}

	@Override
	protected void onDestroy() {
		// Removes the handler added in init2, so a destroyed view no longer gets events.
		EventBroadcaster.getInstance().removeHandler(eventHandler);
		super.onDestroy();
	}
}
