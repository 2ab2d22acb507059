/*
 * Lets the player choose one of several tower stages and sends a skip request for it. init2
 * registers a TowerSkipListener, binds the list to this view, builds one TowerSkipRow per stage
 * id, focuses and selects the first row, and loads the message texts; onDestroy unregisters the
 * listener. The current choice is held in stageId, requiredValue and skipCount. selectStage sets
 * them at start and selecting a list row overwrites them later. The skip button checks
 * requiredValue against the player's gold before sending.
 */
package com.lorlevo.practise.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.Graphics;
import unnamed.GameListenerAdapter;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.PositionTracker;
import unnamed.TowerSkipListener;
import unnamed.TowerSkipRow;

public class TowerSkipListView extends AbstractTechView implements ListMetrics {
	private ListComponent list;
	// 关卡ID
	private int stageId;
	// 所需数量
	private int requiredValue;
	private int skipCount;
	private String goldLackText, skipTipText;

	// UI需要使用的字符串
	private final String listKey = "列表";
	private final String cancelKey = "取消";
	private final String skipKey = "跳过";

	private Vector items = new Vector();
	private GameListenerAdapter listener = new TowerSkipListener(TowerSkipListView.this);
	
	private int[] stageIds;
	
	public TowerSkipListView(int[] stageIds) {
		super("tower_skip_list.bin");
		this.stageIds = stageIds;
	}

	public static String getSkipTip(TowerSkipListView view) {
		// Returns null until init2 has loaded the properties.
		return view.skipTipText;
	}

	public static int getStageId(TowerSkipListView view) {
		return view.stageId;
	}

	/**
	 * 选择关卡
	 */
	private void selectStage(int index) {
		if (null != stageIds && stageIds.length > 0) {
			// The first selection sets skipCount to 1 and copies the chosen stage id into both
			// stageId and requiredValue. With no ids nothing is set, so all three stay 0.
			skipCount = 1;
			// 关卡ID
			stageId = stageIds[index];
			requiredValue = stageIds[index];
		}
	}

	/**
	 *  列表项目
	 */
	private void refreshItems() {
		items.removeAllElements();
		if (null != stageIds && stageIds.length > 0) {
			for (int i=0; i< stageIds.length; i++) {
				// Star counts follow position: 1 for the first row, 2 for the second, 3 for every
				// row after that. For example, four ids give 1, 2, 3, 3.
				int starCount = (i==0)? 1 : (i==1)? 2 : 3;
				TowerSkipRow item = new TowerSkipRow(stageIds[i], starCount);
				// Loading needs the list's content width, so refreshItems must run only after list
				// has been assigned in init2.
				item.load(getResources(), list.getContentWidth());
				items.addElement(item);
			}
		}
	}

	/**
	 * 返回列表数目
	 */
	@Override
	public int getItemCount(ListComponent list) {
		return items.size();
	}

	/**
	 * 返回列表元素高度
	 */
	@Override
	public int getItemHeight(ListComponent list, int iIndex) {
		// An index outside the list gives height 0 instead of throwing.
		return iIndex < items.size() ? ((TowerSkipRow) items.elementAt(iIndex)).getRowHeight() : 0;
	}

	/**
	 * 初始化视图
	 */
	@Override
	protected void init2(ComponentTree tree, Hashtable resources, int viewWidth, int viewHeight) {
		// 注册监听
		EventBroadcaster.getInstance().addHandler(listener);

		try {
			((ListComponent) tree.getComponent(listKey)).setLayout(this);
			list = (ListComponent) tree.getComponent(listKey);
			// 列表渲染
			refreshItems();
			// Focusing row 0 matches the selectStage(0) call below, so the highlighted row and the
			// stored choice agree at start.
			list.setFocusIndex(0);
			// 选择关卡
			selectStage(0);
			// If the properties fail to load, the trace is printed and both texts stay null; the
			// list setup above has already happened by then.
			ConfigFile properties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-practise.properties", "utf-8");
			goldLackText = properties.getValue("tower_view.黄金不足");
			skipTipText = properties.getValue("tower_view.跳过关卡提示");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 渲染列表元素
	 */
	@Override
	public void renderItem(ListComponent list, Graphics graphics, int iIndex, boolean isFocus, int x, int y, int w, int h) {
		if (iIndex < items.size()) {
			TowerSkipRow item = (TowerSkipRow) items.elementAt(iIndex);
			// The row is drawn centred in the full cell the list passes in.
			item.drawCentered(graphics, x, y, w, h, isFocus);
		}
	}

	/**
	 * 按钮选择事件回调
	 */
	@Override
	protected void onSelect(Object source) {
		if (source instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) source;
			if (null != button.getName()) {
				if (cancelKey.equals(button.getName())) {
					getManager().pop(TowerSkipListView.this);
				} else if (skipKey.equals(button.getName()) ) {
					// 数量足够则扫荡
					if (PositionTracker.getInstance().getTarget().getGold() >= requiredValue) {
						getManager().push(new LoadingView());
		                // 发出扫荡请求
						GameMIDlet.getDataStore().getClient().sendOp277(skipCount);
					} else {
						getManager().push(new InfoDialogView(goldLackText));
					}
				}
			}
		} else if (source instanceof ListItemKey) {
			int itemIndex = ((ListItemKey) source).getIndex();
			if (itemIndex < items.size()) {
				TowerSkipRow item = (TowerSkipRow) items.elementAt(itemIndex);
				// Choosing a row copies its values into the current choice: skipCount from
				// getTotalStars, stageId from getStars, requiredValue from getStarCount.
				skipCount = item.getTotalStars();
				stageId = item.getStars();
				requiredValue = item.getStarCount();
			}
		}
	}

	/**
	 * 指针按下事件
	 */
	@Override
	protected void pointerPressed(int x, int y) {
		// Presses go to the list first and then to the base class.
		list.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	/**
	 * 指针抬起事件
	 */
	@Override
	protected void pointerReleased(int x, int y) {
		list.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	/**
	 * 指针拖动事件
	 */
	@Override
	protected void pointerDragged(int x, int y) {
		list.onDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}

	@Override
	protected void onDestroy() {
		// Here the base teardown runs before the handler added in init2 is removed.
		super.onDestroy();
		EventBroadcaster.getInstance().removeHandler(listener);
	}
}
