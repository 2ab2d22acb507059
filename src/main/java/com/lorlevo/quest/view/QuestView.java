/*
 * Base for the main and daily quest pages. It owns the reward grid, the goal and description text
 * fields, a centred AwardMessageView and the close button. Subclasses set goalText and
 * descriptionText and call buildCells with reward names. The grid calls back getGridPageCount and
 * layoutCell, and the text fields pull their text from getText by field name. init2 must run
 * before buildCells or any pointer event, because both use components it looks up; it also loads
 * unfinishedHint from the quest properties file.
 */
package com.lorlevo.quest.view;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.AwardMessageView;
import unnamed.Graphics;
import unnamed.GridIndex;
import unnamed.GridMetrics;
import unnamed.ConfigFile;
import unnamed.QuestAwardRow;
import unnamed.TextFieldProvider;
import unnamed.ComponentTree;

/**
 * 主线任务和日常任务的父类
 */
public abstract class QuestView extends AbstractTechView implements
		GridMetrics, TextFieldProvider {
	/**
	 * Message shown when a quest cannot be completed yet; null if loading in init2 failed.
	 */
	protected String unfinishedHint;

	protected String subtitle;

	public AwardMessageView background;

	private GridComponent grid;

	private int columnCount;

	private int currentPage;

	private int pageCount;// 页数

	// 网格的项显示
	private QuestAwardRow[] cells;

	/** 完成按钮 */
	private ButtonComponent button;

	private TextFieldComponent goalField;

	private TextFieldComponent descriptionField;

	private final String gridKey = "网格";

	private String goalKey = "目标";

	private String descriptionKey = "描述";

	private String completeKey = "完成";

	private String closeKey = "关闭";

	/**
	 * Both texts start as empty strings, so the text fields have something to show before a quest
	 * is selected.
	 */
	protected String goalText = "";

	protected String descriptionText = "";

	public QuestView(String name) {
		super(name);
	}

	public int getSelectedColumn(GridComponent grid) {
		return currentPage;
	}

	public String getText(TextFieldComponent textField) {
		if (textField.getName().equals(goalKey)) {
			return goalText;
		} else if (textField.getName().equals(descriptionKey)) {
			return descriptionText;
		}
		return "";
	}

	/**
	 * Any IOException skips the remaining steps, leaving background or unfinishedHint null; render
	 * checks background for null.
	 */
	protected void init2(ComponentTree doc, Hashtable eventHandlers, int width,
			int height) {
		try {
			grid = (GridComponent) doc.getComponent(gridKey);
			grid.setListener(this);
			((TextFieldComponent) doc.getComponent(goalKey)).setTextSource(this);
			goalField = (TextFieldComponent) doc.getComponent(goalKey);
			((TextFieldComponent) doc.getComponent(descriptionKey))
					.setTextSource(this);
			descriptionField = (TextFieldComponent) doc
					.getComponent(descriptionKey);
			button = (ButtonComponent) doc.getComponent(completeKey);

			background = new AwardMessageView();
			background.load(eventHandlers);

			// 加载文件
			unfinishedHint = ConfigFile.loadResource(
					GameMIDlet.getCnPath() + "ui_quest.properties", "utf-8")
					.getValue("quest.未完成任务提示");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	protected void render(Graphics g) {
		// 绘制页面
		super.render(g);
		if (background != null) {
			background.paint(g, getWidth() / 2, getHeight() / 2);
		}
	}

	public void layoutCell(GridComponent grid, Graphics g, int page,
			int row, int column, boolean hasCursor, int x, int y, int width,
			int height) {
		// 渲染项
		int index = GridIndex.indexOf(grid, page, row, column);
		// Slots past the last cell, or every slot when cells is null, stay blank.
		if (cells != null && index < cells.length) {
			cells[index].render(g, x, y, hasCursor);
		}
	}

	protected void onSelect(Object event) {
		if (event instanceof ButtonComponent) {
			// 如果是点击按钮
			ButtonComponent but = (ButtonComponent) event;
			// Only close is handled here. Subclasses call this first and then check their own
			// buttons.
			if (but.getName() != null && but.getName().equals(closeKey)) {
				// 关闭
				getManager().pop(this);
			}
		}
	}

	/**
	 * Null clears the cells without touching pageCount. Otherwise the page count is a ceiling
	 * division: 5 names on a 2-by-2 grid give 5/4 = 1 with remainder 1, so 2 pages.
	 */
	public void buildCells(String[] list) {
		if (list != null) {
			cells = new QuestAwardRow[list.length];
			for (int i = 0; i < list.length; i++) {
				cells[i] = new QuestAwardRow(list[i]);
				cells[i].load(getResources(), grid.getCellWidth(), this);
			}
			int page = grid.getColumnCount() * grid.getRowCount();
			pageCount = list.length / page;
			if (list.length % page != 0)
				pageCount++;
		} else {
			cells = null;
		}
	}

	public int getSelectedRow(GridComponent grid) {
		return columnCount;
	}

	/**
	 * Each pointer event goes to both text fields at offset 0,0 before the superclass handles it.
	 */
	protected void pointerPressed(int x, int y) {
		goalField.handlePress(0, 0, x, y);
		descriptionField.handlePress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	public int getGridPageCount(GridComponent grid) {
		return pageCount;
	}

	protected void pointerReleased(int x, int y) {
		goalField.handleRelease(0, 0, x, y);
		descriptionField.handleRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	protected void pointerDragged(int x, int y) {
		goalField.handleDrag(0, 0, x, y);
		descriptionField.handleDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}
}
