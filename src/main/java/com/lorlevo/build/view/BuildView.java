/*
 * Build-selection screen showing a paged grid of buildings for one slot, a title and the selected
 * building's description. The constructor stores the slot index, a zone id read from the given
 * stats, and the candidate buildings. init2 preloads each building's icon images and loads the
 * texts. It then wires the grid, the description field and, on low resolution, the page indicator,
 * and selects the first building. Grid taps change the selection and the remembered row and
 * column. The build button returns to or creates the field view, pushes a loading view and sends
 * the request with slot, zone and building type.
 */
package com.lorlevo.build.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.PageComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.AnimationSequence;
import unnamed.BarracksManager;
import unnamed.BuildingPanel;
import unnamed.BuildingSlot;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.Graphics;
import unnamed.GridCellKey;
import unnamed.GridIndex;
import unnamed.GridMetrics;
import unnamed.PageProvider;
import unnamed.ResourceCache;
import unnamed.TextFieldProvider;
import unnamed.TextProvider;
import unnamed.UnitStats;

public class BuildView extends AbstractTechView implements GridMetrics, PageProvider, TextFieldProvider, TextProvider{

	/**
	 * Building chosen in the grid; its type is sent when the build button is pressed.
	 */
	private BuildingSlot selectedBuilding;

	private BuildingSlot[] buildings;

	private BuildingPanel buildingPanel;

	/**
	 * Row and column of the last tapped cell within its page, reported back to the grid as the
	 * selection.
	 */
	private int gridRows;

	private int gridColumns;

	private ConfigFile properties;

	/**
	 * Compared with component names in getText and onSelect.
	 */
	private final String titleLabel = "标题";

	private final String cancelLabel = "取消";

	private final String buildLabel = "建造";

	private final String gridLabel = "网格";

	private final String descriptionLabel = "建造说明";

	private final String pageLabel = "页号";

	private String descriptionHint;

	private String title;

	private String description;

	private GridComponent gridComponent;

	private int zoneId;

	private int buildingIndex;

	public BuildView(int index, UnitStats stats, BuildingSlot[] slots) {
		super("building_info_soil.bin");
		this.buildingIndex = index;
		// The zone id is taken from the stats' speed value and later sent with the build request.
		this.zoneId = stats.getSpeed();
		this.buildings = slots;
	}

	/**
	 * The argument is an index into buildings: 0 from init2, or the flat index GridIndex.indexOf
	 * computes in onSelect.
	 */
	private void selectBuilding(int row) {
		this.selectedBuilding = this.buildings[row];
		this.description = this.buildings[row].getBuilding().getDescription();
	}

	@Override
	public int getSelectedColumn(GridComponent component) {
		return this.gridColumns;
	}

	@Override
	public int getCurrentPage(PageComponent component) {
		return this.gridComponent.getCurrentIndex();
	}

	@Override
	public String getText(TextComponent component) {
		// Only the component named titleLabel gets text; any other gets null.
		return component.getName().equals(this.titleLabel) ? this.title : null;
	}

	@Override
	public String getText(TextFieldComponent component) {
		if (component.getName().equals(this.descriptionLabel)) {
			return this.description;
		}
		return null;
	}

	@Override
	public void init2(ComponentTree loader, Hashtable resources, int width,
			int height) {
		try {
			this.buildingPanel = new BuildingPanel();
			this.buildingPanel.load(resources);
			// Each icon frame's image is loaded or taken from ResourceCache, then put into the
			// shared resources table under its frame name.
			for (int i = 0; i < this.buildings.length; ++i) {
				AnimationSequence sequence = this.buildings[i].getBuilding().getIcon();
				for (int j = 0; j < sequence.getNames().length; ++j)
					resources.put(sequence.getNames()[j], ResourceCache.getInstance().getImageOrLoad(GameMIDlet.getPngPath() + sequence.getNames()[j], this));
			}
			this.properties = ConfigFile.loadResource(
					GameMIDlet.getCnPath() + "ui-building.properties",
					"utf-8");
			this.title = properties.getValue("building_info_soil.标题");
			this.descriptionHint = properties.getValue("building_info_soil.建造说明");
			this.gridComponent = ((GridComponent) loader.getComponent("网格"));
			this.gridComponent.setListener(this);
			((TextFieldComponent) loader.getComponent("建造说明")).setTextSource(this);
			// The page indicator is wired only on low-resolution screens.
			if (GameMIDlet.lowResolution)
				((PageComponent) loader.getComponent("页号")).setPager(this, this.gridComponent.getWidth());
			this.buildingPanel.select(this.gridComponent.getCellWidth());
			// Preselects the first building, which requires buildings to have at least one entry.
			this.selectBuilding(0);
		} catch (IOException e) {
			// On IOException the trace is printed and the rest of the setup after the failing call
			// is skipped.
			e.printStackTrace();
		}
	}

	@Override
	public void layoutCell(GridComponent component, Graphics g, int page,
			int row, int column, boolean highlighted, int x,
			int y, int width, int height) {
		// Maps page, row and column to a flat building index; cells past the last building stay
		// blank.
		int cellId = GridIndex.indexOf(component, page, row, column);
		if (cellId < this.buildings.length) {
			String desc = this.buildings != null ? this.buildings[cellId].getBuilding().getName() : null;
			this.buildingPanel.show(g, x, y, this.buildings[cellId].getBuilding().getIcon(), desc,
					highlighted);
		}
	}

	@Override
	public void onSelect(Object sender) {
		if (sender instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) sender;
			if (button.getName() != null)
				if(button.getName().equals(this.cancelLabel)){
					getManager().pop(this);
				}else if(button.getName().equals(this.buildLabel)){
					// If a FieldView is already on the stack the manager goes back to it;
					// otherwise the stack is cleared and a new FieldView for this slot is pushed.
					if(this.getManager().contains(FieldView.class)){
						this.getManager().backTo(FieldView.class);
					}else{
						this.getManager().clear();
						this.getManager().push(new FieldView(BarracksManager.getInstance().getBuildingById(this.buildingIndex)));
					}

					// The loading view goes on top of the field view before the request is sent.
					this.getManager().push(new LoadingView());
					GameMIDlet.getDataStore().getClient().sendOp4(this.buildingIndex, this.zoneId, this.selectedBuilding.getBuilding().getType());
				}
		} else if (sender instanceof GridCellKey) {
			GridCellKey templist = (GridCellKey) sender;
			int i = GridIndex.indexOf(templist.getGrid(), templist.getPage(), templist.getRow(), templist.getColumn());
			// Taps on empty cells past the last building leave the selection unchanged.
			if (i < this.buildings.length) {
				this.gridColumns = templist.getColumn();
				this.gridRows = templist.getRow();
				this.selectBuilding(i);
			}
		}
	}

	@Override
	public int getSelectedRow(GridComponent component) {
		return this.gridRows;
	}

	@Override
	public int getPageCount(PageComponent component) {
		return this.getGridPageCount(this.gridComponent);
	}

	@Override
	protected void pointerPressed(int x, int y) {
		this.gridComponent.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	@Override
	public int getGridPageCount(GridComponent component) {
		// Rounds up: 7 buildings on a 3 by 2 grid give 7/6 = 1 with remainder 1, so 2 pages.
		int count = component.getColumnCount() * component.getRowCount();
		int result = this.buildings.length / count;
		if (this.buildings.length % count != 0) {
			++result;
		}
		return result;
	}

	@Override
	protected void pointerReleased(int x, int y) {
		this.gridComponent.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	@Override
	protected void pointerDragged(int x, int y) {
		// Drags go through the grid's handleDrag with a true flag, while press and release use
		// onPress and onRelease.
		this.gridComponent.handleDrag(true, 0, 0, x, y);
		super.pointerDragged(x, y);
	}
}
