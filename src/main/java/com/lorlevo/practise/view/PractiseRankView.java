/*
 * Shows a scrollable list of caller-supplied RankPanel rows, with this view acting as the list's
 * own layout. init2 finds the "列表" component, sets this view as its layout and has each panel load
 * its layout at the list's content width. After that the list asks this view for the row count,
 * each row's height and each row's drawing. Pointer events go to the list before the base view,
 * and the "关闭" button pops the view.
 */
package com.lorlevo.practise.view;

import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.Graphics;
import unnamed.ListMetrics;
import unnamed.RankPanel;

/**
 * 修炼排行显示界面
 */
public class PractiseRankView extends AbstractTechView implements ListMetrics{
	private ListComponent list;

	// UI回调的字符串
	private final String closeText = "关闭";
	private final String listText = "列表";
	private RankPanel[] items;
	
	public PractiseRankView(String sFileName, RankPanel[] items) {
		super(sFileName);
		this.items = items;
	}

	/**
	 * 返回列表数目
	 */
	@Override
	public int getItemCount(ListComponent list) {
		// A null items array gives an empty list instead of failing.
		return items != null ? items.length : 0;
	}

	/**
	 * 返回列表元素高度
	 */
	@Override
	public int getItemHeight(ListComponent list, int iIndex) {
		// Row height comes from the panel's getRowWidth; a null array or an index past the end
		// gives 0.
		return items != null && iIndex < items.length ? items[iIndex].getRowWidth() : 0;
	}

	/**
	 * 初始化视图
	 */
	@Override
	protected void init2(ComponentTree panel, Hashtable resources, int viewWidth, int viewHeight) {
		list = (ListComponent) panel.getComponent(listText);
		list.setLayout(this);
		if (items != null) {
			for (int i = 0; i < items.length; i++) {
				// Layout has to be loaded here, after the list is bound, because it needs the
				// list's content width.
				items[i].loadLayout(resources, list.getContentWidth());
			}
		}
	}

	/**
	 * 渲染列表元素
	 */
	@Override
	public void renderItem(ListComponent list, Graphics graphics, int iIndex, boolean isFocus, int x, int y, int w, int h) {
		if (null != items && iIndex < items.length) {
			if(iIndex < items.length) {
				items[iIndex].drawRow(graphics, x, y, isFocus);
			}
		}
	}

	/**
	 * 按钮选择事件回调
	 */
	@Override
	protected void onSelect(Object source) {
		if (source instanceof ButtonComponent) {
			if (closeText.equals(((ButtonComponent) source).getName())) {
				getManager().pop(this);
			}
		}
	}

	@Override
	protected void pointerPressed(int x, int y) {
		// The list gets the raw view coordinates with a zero offset, and then the base class
		// handles the same press.
		list.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	@Override
	protected void pointerReleased(int x, int y) {
		list.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	@Override
	protected void pointerDragged(int x, int y) {
		list.onDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}
}
