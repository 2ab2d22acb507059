/*
 * Shows a list of Chat quests next to the goal text, description text and reward grid inherited
 * from QuestView, and lets the player submit the selected quest. init2 binds the tab and list to
 * this object, builds one QuestRow per quest, then shows quest 0. A list click calls showQuest,
 * which copies the quest's text and target into goalText and descriptionText and rebuilds the
 * reward cells from its "、"-separated extra text. The complete button pushes a LoadingView and
 * sends op 116 with the quest's msgId. A MainQuestHandler is registered in init2, removed in
 * onDestroy, and can reach the view through the accessors at the end.
 */
package com.lorlevo.quest.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TabComponent;

import java.util.Hashtable;

import unnamed.Chat;
import unnamed.Graphics;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GridMetrics;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.MainQuestHandler;
import unnamed.QuestRow;
import unnamed.QuestViewManager;
import unnamed.TextUtil;
import unnamed.TabHandler;
import unnamed.TabItemKey;
import unnamed.ComponentTree;

/**
 * 主线任务
 */
public class MainQuestView extends QuestView implements GridMetrics,
		ListMetrics, TabHandler {
	private ListComponent questList;

	private ButtonComponent completeButton;

	/**
	 * Row renderers, index-aligned with quests; null when quests is null.
	 */
	private QuestRow[] questCells;

	/**
	 * One height used for every list row.
	 */
	private int cellSize;

	/**
	 * Selected quest. When it is null, the complete button has no effect.
	 */
	private Chat currentQuest;

	private Chat[] quests;

	private String resultText;

	private String tabKey = "标签";

	private String listKey = "列表";

	private String completeKey3 = "完成";

	private GameListenerAdapter eventHandler = new MainQuestHandler(this);

	public MainQuestView(Chat[] quests) {
		super("quest.bin");
		this.quests = quests;
	}

	/**
	 * A null array, or an index past the end (such as 0 on an empty array), resets the selection,
	 * disables the button and empties the texts and the reward grid. Here the button is enabled
	 * only when isMuted is true.
	 */
	public void showQuest(int index) {
		if (quests != null && index < quests.length) {
			currentQuest = quests[index];
			if (currentQuest.isMuted()) {
				completeButton.setEnabled(true);
			} else{
				completeButton.setEnabled(false);
			}
			goalText = currentQuest.getText();
			descriptionText = currentQuest.getTarget();
			refreshDetails();
		} else {
			currentQuest = null;
			completeButton.setEnabled(false);
			goalText = "";
			descriptionText = "";
			buildCells((String[]) null);
		}
	}

	/**
	 * questList must already be set, since each row is loaded at the list's content width.
	 * cellSize ends as the height of the last row built and is applied to all rows. An empty array
	 * builds nothing and keeps the old cellSize.
	 */
	public void rebuildCells() {
		if (quests != null) {
			questCells = new QuestRow[quests.length];
			for (int i = 0; i < questCells.length; i++) {
				questCells[i] = new QuestRow(quests[i]);
				questCells[i].load(getResources(), questList.getContentWidth());
				// 设置cellSize 用于滚动项的调整
				cellSize = questCells[i].getHeight();
			}
		} else {
			questCells = null;
			currentQuest = null;
			buildCells((String[]) null);
		}
	}

	public int getItemCount(ListComponent list) {
		return questCells != null ? questCells.length : 0;
	}

	public int getItemHeight(ListComponent list, int row) {
		// Zero with no rows; otherwise the same cellSize for every row.
		return questCells != null && questCells.length > 0 ? cellSize : 0;
	}

	/**
	 * This view always reports tab 0 as highlighted.
	 */
	public int getSelectedTab(TabComponent tab) {
		return 0;
	}

	public String getTabTitle(TabComponent tab, int index) {
		return QuestViewManager.getInstance().getTabNames()[index];
	}

	/**
	 * super.init2 has to run first, because showQuest reaches buildCells, which reads the grid.
	 * The button is looked up before showQuest sets its state, and the list is looked up before
	 * rebuildCells measures against it.
	 */
	public void init2(ComponentTree doc, Hashtable eventHandlers, int width,
			int height) {
		super.init2(doc, eventHandlers, width, height);
		EventBroadcaster.getInstance().addHandler(eventHandler);
		((TabComponent) doc.getComponent(tabKey)).setModel(this);
		((ListComponent) doc.getComponent(listKey)).setLayout(this);
		completeButton = (ButtonComponent) doc.getComponent(completeKey3);
		questList = (ListComponent) doc.getComponent(listKey);
		rebuildCells();
		showQuest(0);
		// 设置选择项
		questList.setFocusIndex(0);
	}

	public void renderItem(ListComponent list, Graphics g, int row,
			boolean hasCursor, int x, int y, int width, int height) {
		if (questCells != null)
			questCells[row].render(g, x, y, hasCursor);
	}

	public void renderTab(TabComponent tab, Graphics g, int index,
			int width, int height, int x, int y) {
	}

	/**
	 * Close is handled by the superclass before the checks below. With a quest whose isMuted is
	 * false, complete only shows the unfinished hint.
	 */
	public void onSelect(Object event) {
		super.onSelect(event);
		if (event instanceof ButtonComponent) {
			// 如果是点击按钮
			ButtonComponent but = (ButtonComponent) event;
			if (but.getName() != null && but.getName().equals(completeKey3)) {
				if (currentQuest != null) {
					if (currentQuest.isMuted()) {
						// 完成当前选择的任务
						resultText = QuestViewManager.getInstance()
								.formatQuestNames(currentQuest);
						// resultText is filled before the request goes out, so it can be read
						// through getResultText once the reply arrives.
						getManager().push(new LoadingView());
						// The request carries the quest's msgId.
						GameMIDlet.getDataStore().getClient()
								.sendOp116(currentQuest.getMsgId());
					} else{
						getManager().push(new InfoDialogView(unfinishedHint));
					}
				}
			}
		} else if (event instanceof ListItemKey) {
			ListItemKey listItemKey = (ListItemKey) event;
			showQuest(listItemKey.getIndex());
		} else if (event instanceof TabItemKey) {
			TabItemKey tabItemKey = (TabItemKey) event;
			int index = tabItemKey.getIndex();
			// Tab switching goes through QuestViewManager with the tapped index.
			QuestViewManager.getInstance().open(getManager(), this, index);
		}
	}

	public int getTabCount(TabComponent tab) {
		return QuestViewManager.getInstance().getTabNames().length;
	}

	protected void pointerPressed(int x, int y) {
		// The list gets each pointer event at offset 0,0 before the superclass passes it on to the
		// text fields.
		questList.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	protected void pointerReleased(int x, int y) {
		questList.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	protected void pointerDragged(int x, int y) {
		questList.onDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}

	protected void onDestroy() {
		super.onDestroy();
		EventBroadcaster.getInstance().removeHandler(eventHandler);
	}

	public boolean isEnabled() {
		// The tabs show their titles as text.
		return true;
	}

	public void refreshDetails() {
		if (currentQuest != null) {
			// The extra text is split on "、", one reward cell per piece. A null result clears the
			// grid.
			String[] titles = TextUtil.split(currentQuest.getExtra(), "、");
			if (titles != null) {
				buildCells(titles);
			} else {
				buildCells((String[]) null);
			}
		} else {
			buildCells((String[]) null);
		}
	}

	/**
	 * Accessors for the reply handler.
	 */
	public void setQuests(Chat[] quests) {
		this.quests = quests;
	}

	public Chat[] getQuests() {
		return quests;
	}

	public void setCurrentQuest(Chat quest) {
		this.currentQuest = quest;
	}

	public ListComponent getQuestList() {
		return questList;
	}

	public ButtonComponent getCompleteButton() {
		return completeButton;
	}

	public String getResultText() {
		return resultText;
	}
}
