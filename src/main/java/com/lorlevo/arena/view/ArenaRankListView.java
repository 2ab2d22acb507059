/*
 * Shows the arena ranking list with a close button. The ranks array comes from the constructor.
 * init2 binds this view as the list's layout and loads an ArenaRankView that draws each row.
 * Pointer events go to the list before the base view handles them.
 */
package com.lorlevo.arena.view;

import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ArenaRankView;
import unnamed.ComponentTree;
import unnamed.Graphics;
import unnamed.ListMetrics;
import unnamed.SliderRange;

public class ArenaRankListView extends AbstractTechView implements ListMetrics{
	/** 列表 */
	private final String listKey = "列表";
	/** 关闭 */
	private final String closeKey = "关闭";
	private ListComponent rankList;
	private ArenaRankView rankAdapter;
	private SliderRange[] ranks;

	public ArenaRankListView(SliderRange[] ranks) {
		super("arena_rank_list.bin");
		this.ranks = ranks;
	}
	
	@Override
	public int getItemCount(ListComponent list) {
		// A null ranks array is treated as an empty list.
		return ranks != null ? ranks.length : 0;
	}
	
	@Override
	public int getItemHeight(ListComponent listComponent, int index) {
		// Every row gets rankAdapter.getRowCount() as its height, whatever its index. The height
		// is 0 before init2 creates the adapter.
		return rankAdapter != null ? rankAdapter.getRowCount() : 0;
	}
	
	@Override
	protected void init2(ComponentTree root, Hashtable context, int width, int height) {
		((ListComponent)root.getComponent(listKey)).setLayout(this);
		rankList = (ListComponent)root.getComponent(listKey);
		
		rankAdapter = new ArenaRankView();
		// The adapter is sized to the list's content width, so rows fill the list.
		rankAdapter.load(context, rankList.getContentWidth());
	}
	
	@Override
	public void renderItem(ListComponent component, Graphics graphics, int templateIndex, boolean isFocused, int x, int y, int width, int height) {
		// Indexes past the array, or a null array, draw nothing.
		if(ranks != null && templateIndex < ranks.length){
			rankAdapter.drawRow(graphics, ranks[templateIndex], x, y, width, height, isFocused);
		}
	}
	
	@Override
	protected void onSelect(Object source) {
		if(source instanceof ButtonComponent){
			ButtonComponent buttonComponent = (ButtonComponent)source;
			// A nameless button is skipped so equals is never called on null.
			if(buttonComponent.getName() == null){
			}else if(buttonComponent.getName().equals(closeKey)){
				this.getManager().pop(this);
			}
		}
	}
	
	@Override
	protected void pointerPressed(int x, int y) {
		// The list needs the raw coordinates, at offset 0,0, to track presses and drags for
		// scrolling.
		rankList.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}
	
	@Override
	protected void pointerReleased(int x, int y) {
		rankList.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}
	
	@Override
	protected void pointerDragged(int x, int y) {
		rankList.onDrag(0, 0, x,y);
		super.pointerDragged(x, y);
	}
}
