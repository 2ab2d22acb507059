/*
 * Lists legion event rows under the shared legion tab bar. The constructor keeps the Token array.
 * init2 binds this view as both the tab model and the list layout, then builds one LegionEventRow
 * per token. The list calls getItemCount, getItemHeight and renderItem, which read those prepared
 * rows. Tab titles and the tab count come from LegionManager, and choosing a tab hands control to
 * LegionManager.show.
 */
package com.lorlevo.legion.view;

import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TabComponent;

import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.Graphics;
import unnamed.LegionEventRow;
import unnamed.LegionManager;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.ConfigFile;
import unnamed.TabHandler;
import unnamed.TabItemKey;
import unnamed.Token;
import unnamed.ComponentTree;

public class LegionEventView extends AbstractTechView implements ListMetrics,TabHandler  {
	private String tabKey="标签";
	private ListComponent eventList;
	private final String listKey = "列表";
	private final String closeKey= "关闭";
	
	/**
	 * Filled by buildItems; its order matches the order of the events array.
	 */
	private Vector eventItems = new Vector();
	private Token[] events;
	
	private ConfigFile resources;
	
	/**
	 * A null events array leaves the list empty. Each row is initialised with the list's content
	 * width, so eventList must be assigned before this runs.
	 */
	private void buildItems() {
		if(events != null){
			for (int i = 0; i < events.length; i++) {
				LegionEventRow row = new LegionEventRow(this.events[i]);
				row.init(getResources(), eventList.getContentWidth(), this.resources);
				eventItems.addElement(row);
			}
		}
	}

	@Override
	public int getItemCount(ListComponent list) {
		return eventItems.size();
	}

	@Override
	public int getItemHeight(ListComponent list, int index) {
		// An index past the built rows reports a height of 0 instead of throwing.
		return index < eventItems.size() ? ((LegionEventRow) eventItems.elementAt(index)).getHeight() : 0;
	}

	@Override
	public int getSelectedTab(TabComponent tab) {
		// The tab shown selected is fixed at index 4.
		return 4;
	}

	@Override
	public String getTabTitle(TabComponent tab, int index) {
		// index must fall within the array from getTabNames, whose length getTabCount also
		// reports.
		return LegionManager.getInstance().getTabNames()[index];
	}

	public LegionEventView(Token[] events,ConfigFile resources) {
		super("legion_event.bin");
		this.events = events;
		this.resources=resources;
	}

	@Override
	protected void init2(ComponentTree allowDocument, Hashtable views, int mapWidth, int mapHeight) {
		TabComponent tab  =(TabComponent) allowDocument.getComponent(tabKey );
		tab.setModel(this);
		
		ListComponent list = (ListComponent) allowDocument.getComponent(listKey);
		list.setLayout(this);
		
		// Assigned before buildItems, because the rows read its content width.
		this.eventList = (ListComponent)allowDocument.getComponent(listKey);
		this.buildItems();
	}

	@Override
	public void renderItem(ListComponent list, Graphics g, int i, boolean selected, int x, int y, int width, int height) {
		if (eventItems != null) {
			// Even rows pass true and odd rows pass false as the last paint argument, so rows 0,
			// 2, 4 get one value and rows 1, 3, 5 the other.
			if(i % 2 == 0) ((LegionEventRow) eventItems.elementAt(i)).paint(g, x, y, selected,true);
			else ((LegionEventRow) eventItems.elementAt(i)).paint(g, x, y, selected,false);
		}
	}

	@Override
	public void renderTab(TabComponent tab, Graphics g, int i, int x, int y, int width, int height) {
	}

	@Override
	protected void onSelect(Object o) {
		if (o instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) o;
			if (button.getName() == null)
				return;
			if (button.getName().equals(closeKey)) {
				getManager().pop(this);
				// Closing also resets LegionManager, after this view is popped.
				LegionManager.getInstance().reset();
			}
		} else if (o instanceof ListItemKey) {
			// list item selections are ignored
		} else if (o instanceof TabItemKey) {
			int index = ((TabItemKey) o).getIndex();
			// Tab switching is delegated to LegionManager with the view manager, this view and the
			// chosen index.
			LegionManager.getInstance().show(getManager(), this, index);
		}
	}

	@Override
	public int getTabCount(TabComponent tab) {
		return LegionManager.getInstance().getTabNames().length;
	}
	
	@Override
	protected void pointerPressed(int x,int y){
        // Touches go to the event list first with origin 0,0, then to the superclass; eventList is
        // set in init2, so these handlers rely on init2 having run.
        this.eventList.onPress(0, 0, x, y);
        super.pointerPressed(x,y);		
	}
	
	@Override
	protected void pointerReleased(int x,int y){
		this.eventList.onRelease(0, 0, x, y);
        super.pointerReleased(x,y);		
	}
	
	@Override
	protected void pointerDragged(int x,int y){
        this.eventList.onDrag(0, 0, x, y);
        super.pointerDragged(x,y);		
	}
	
	@Override
	public boolean isEnabled() {
		return true;
	}
	
}
