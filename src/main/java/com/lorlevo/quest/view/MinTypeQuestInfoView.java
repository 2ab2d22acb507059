/*
 * Shows one quest, given as either a Chat or a Notice, on a detail page with goal and description
 * text fields, a paged grid of reward cells, and complete and close buttons. The constructor
 * copies the quest's id, completable flag and texts into fields through loadQuest. init2 then
 * binds the grid and text fields to this object, enables the complete button from the flag and
 * builds the cells. Completing pops the top view, shows a loading view and sends op 116 for a Chat
 * or op 115 for a Notice.
 */
package com.lorlevo.quest.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.TextFieldComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.Chat;
import unnamed.Graphics;
import unnamed.GridIndex;
import unnamed.GridMetrics;
import unnamed.Notice;
import unnamed.QuestAwardRow;
import unnamed.TextUtil;
import unnamed.TextFieldProvider;
import unnamed.ComponentTree;

/**
 * 小任务描述
 */
public class MinTypeQuestInfoView extends AbstractTechView implements
		GridMetrics, TextFieldProvider {
	private GridComponent grid;

	private int columnCount;

	private int rowCount;

	/**
	 * Number of grid pages needed for all cells; set by buildCells.
	 */
	private int pageCount;// 页数

	// 网格的项显示
	private QuestAwardRow[] cells;

	private TextFieldComponent nameField;

	private TextFieldComponent descriptionField;

	/**
	 * Id sent with the completion request: the msgId of a Chat, or the priority of a Notice.
	 */
	private int questId;

	private boolean completable;

	private String requirementsText;

	private String goalText;

	private String descriptionText;

	private final String gridKey = "网格";

	private String goalKey = "目标";

	private String descriptionKey = "描述";

	private String completeKey = "完成";

	private String closeKey = "关闭";

	/**
	 * The constructor argument is kept so that onSelect can pick the request by its type.
	 */
	private Object source;

	public MinTypeQuestInfoView(Object object) {
		super("quest_info.bin");
		source = object;
		loadQuest(object);
	}

	/**
	 * Reads grid, so it is reached only from init2 through refreshRequirements. The page count is
	 * a ceiling division: 7 names on a 3-column, 2-row grid give 7/6 = 1 with remainder 1, so 2
	 * pages.
	 */
	private void buildCells(String[] names) {
		cells = new QuestAwardRow[names.length];
		for (int i = 0; i < names.length; i++) {
			cells[i] = new QuestAwardRow(names[i]);
			cells[i].load(getResources(), grid.getCellWidth(), this);
		}
		int page = grid.getColumnCount() * grid.getRowCount();
		pageCount = names.length / page;
		if (names.length % page != 0)
			pageCount++;
	}

	/**
	 * Any other object type leaves every field at its default: id 0, completable false and null
	 * texts.
	 */
	private void loadQuest(Object object) {
		if (object instanceof Chat) {
			Chat chat = (Chat) object;
			questId = chat.getMsgId();
			completable = chat.isMuted();
			requirementsText = chat.getExtra();
			goalText = chat.getText();
			descriptionText = chat.getTarget();
		} else if (object instanceof Notice) {
			Notice notice = (Notice) object;
			questId = notice.getPriority();
			completable = notice.isEnabled();
			requirementsText = notice.getUrl();
			goalText = notice.getIcon();
			descriptionText = notice.getDescription();
		}
	}

	/**
	 * 刷新物品要求
	 */
	private void refreshRequirements() {
		// A null split result leaves cells null and pageCount at its previous value, so layoutCell
		// draws nothing.
		String[] names = TextUtil.split(requirementsText, "、");
		if (names != null) {
			buildCells(names);
		} else {
			cells = null;
		}
	}

	public int getSelectedColumn(GridComponent grid) {
		return rowCount;
	}

	/**
	 * The two text fields are told apart by name; any other field gets an empty string.
	 */
	public String getText(TextFieldComponent textField) {
		if (textField.getName().equals(goalKey)) {
			return goalText;
		} else if (textField.getName().equals(descriptionKey)) {
			return descriptionText;
		}
		return "";
	}

	/**
	 * grid is assigned before refreshRequirements because building the cells reads its cell width
	 * and dimensions.
	 */
	protected void init2(ComponentTree doc, Hashtable eventHandlers, int width,
			int height) {
		grid = (GridComponent) doc.getComponent(gridKey);
		grid.setListener(this);
		((TextFieldComponent) doc.getComponent(goalKey)).setTextSource(this);
		nameField = (TextFieldComponent) doc.getComponent(goalKey);
		((TextFieldComponent) doc.getComponent(descriptionKey))
				.setTextSource(this);
		descriptionField = (TextFieldComponent) doc
				.getComponent(descriptionKey);
		((ButtonComponent) doc.getComponent(completeKey))
				.setEnabled(completable); // 是否可完成
		refreshRequirements();
	}

	public void layoutCell(GridComponent grid, Graphics g, int page,
			int row, int column, boolean hasCursor, int x, int y, int width,
			int height) {
		// 渲染项
		int index = GridIndex.indexOf(grid, page, row, column);
		// Grid slots past the last cell are left blank.
		if (cells != null && index < cells.length) {
			cells[index].render(g, x, y, hasCursor);
		}
	}

	protected void onSelect(Object event) {
		if (event instanceof ButtonComponent) {
			// 如果是点击按钮
			ButtonComponent but = (ButtonComponent) event;
			if (but.getName() != null) {
				if (but.getName().equals(closeKey)) {
					// 关闭
					getManager().pop(this);
				} else if (but.getName().equals(completeKey)) {
					// Whatever view is on top is removed before the loading view is pushed.
					getManager().pop(getManager().top());
					// 区别是主线任务还是日常任务
					if (source instanceof Chat) {
						getManager().push(new LoadingView());
						GameMIDlet.getDataStore().getClient().sendOp116(questId);
					} else if (source instanceof Notice) {
						getManager().push(new LoadingView());
						GameMIDlet.getDataStore().getClient().sendOp115(questId);
					}
				}
			}
		}
	}

	public int getSelectedRow(GridComponent grid) {
		return columnCount;
	}

	/**
	 * Presses, releases and drags reach both text fields at offset 0,0 before the superclass sees
	 * them.
	 */
	protected void pointerPressed(int x, int y) {
		nameField.handlePress(0, 0, x, y);
		descriptionField.handlePress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	public int getGridPageCount(GridComponent grid) {
		return pageCount;
	}

	protected void pointerReleased(int x, int y) {
		nameField.handleRelease(0, 0, x, y);
		descriptionField.handleRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	protected void pointerDragged(int x, int y) {
		nameField.handleDrag(0, 0, x, y);
		descriptionField.handleDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}

	protected void onDestroy() {
		super.onDestroy();
	}
}
