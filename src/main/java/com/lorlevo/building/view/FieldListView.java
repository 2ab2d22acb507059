/*
 * Shows a scrollable list of city states and reports the one picked to a callback. init2 builds
 * one BuildingInfoPanel per state, laid out at the list's content width. It then installs this
 * view as the list's layout, so item count, row heights and drawing all come from those panels.
 * The count label shows the number of entries over a cap taken from the current tool's level.
 * Tapping a row hands that row's state to the listener, and the close button pops the view.
 */
package com.lorlevo.building.view;

import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TextComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.BuildingCallback;
import unnamed.BuildingInfoPanel;
import unnamed.ComponentTree;
import unnamed.GameState;
import unnamed.Graphics;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.Pricing;
import unnamed.TextProvider;
import unnamed.ToolManager;

public class FieldListView extends AbstractTechView implements ListMetrics, TextProvider {
	private final String listKey = "列表";
	private final String closeKey = "关闭";
	private final String countKey = "数量";
	private ListComponent listComponent;
	/**
	 * Parallel to buildings: panel i shows state i. It is built in init2, and the list callbacks
	 * read it.
	 */
	private BuildingInfoPanel[] itemViews;
	private GameState[] buildings;
	private String summaryText;
	private BuildingCallback listener;

	public FieldListView(BuildingCallback listener, GameState[] buildings) {
		super("main_city_list.bin");
		this.buildings = buildings;
		this.listener = listener;
	}

	@Override
	public int getItemCount(ListComponent component) {
		// The count is the number of panels, which equals the number of states passed in.
		return itemViews.length;
	}

	@Override
	public int getItemHeight(ListComponent component, int index) {
		// Each row can have its own height, taken from its panel.
		return itemViews[index].getRowHeight();
	}

	@Override
	public String getText(TextComponent component) {
		return component.getName().equals(this.countKey) ? this.summaryText : null;
	}

	@Override
	protected void init2(ComponentTree ui, Hashtable resources, int viewWidth, int viewHeight) {
		this.listComponent = (ListComponent) ui.getComponent(this.listKey);
		// Every panel is created and laid out before the list is given this layout, because the
		// list asks for counts and heights through it.
		this.itemViews = new BuildingInfoPanel[this.buildings.length];

		for (int index = 0; index < this.itemViews.length; index++) {
			this.itemViews[index] = new BuildingInfoPanel(this.buildings[index]);
			this.itemViews[index].loadLayout(this.listComponent.getContentWidth(), resources, this);
		}

		this.listComponent.setLayout(this);
		// Joins the entry count and the rank limit with a slash. For example, 3 states and a rank
		// value of 5 give "3/5".
		this.summaryText = this.buildings.length + "/"
				+ Pricing.rankFor(ToolManager.getInstance().getCurrentTool().getLevel());
		((TextComponent) ui.getComponent(this.countKey)).setTextSource(this);
	}

	@Override
	public void renderItem(ListComponent component, Graphics graphics, int index, boolean selected, int x, int y,
			int width, int height) {
		this.itemViews[index].draw(graphics, x, y, selected);
	}

	@Override
	protected void onSelect(Object object) {
		if (object instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) object;

			if (button.getName() != null && button.getName().equals(this.closeKey)) {
				getManager().pop(this);
			}
		} else if (object instanceof ListItemKey) {
			ListItemKey key = (ListItemKey) object;
			// The list key's index selects the panel, and the panel's state goes to the listener.
			GameState info = this.itemViews[key.getIndex()].getBuilding();
			this.listener.onBuildingReady(info);
		}
	}

	@Override
	protected void pointerPressed(int x, int y) {
		// The list gets each touch before the base view, so it can scroll. The zero origin keeps
		// screen coordinates.
		this.listComponent.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	@Override
	protected void pointerReleased(int x, int y) {
		this.listComponent.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	@Override
	protected void pointerDragged(int x, int y) {
		this.listComponent.onDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}
}
