/*
 * Shows a paged grid of the troop types a barracks can produce. init2 reads the comma-separated
 * troop ID list for the building's type from a properties file. It makes a disabled row for troops
 * whose getAnimationDelay exceeds the building's stars, and a recruit row for the rest, with a
 * level from the selected building's tasks. It then computes the page count. The grid calls back
 * through GridMetrics for pages, selection and painting. Pointer events are forwarded to
 * gridComponent, and showHighlight and hideHighlight press and release the row under the selected
 * cell.
 */
package com.lorlevo.barracks.view;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.GridComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.TroopRegistry;
import unnamed.BarracksDisableRow;
import unnamed.BarracksRecruitRow;
import unnamed.BarracksRow;
import unnamed.BarracksManager;
import unnamed.BarracksBuilding;
import unnamed.GridIndex;
import unnamed.ComponentTree;
import unnamed.GridMetrics;
import unnamed.GridCellKey;
import unnamed.ConfigFile;
import unnamed.TextUtil;
import unnamed.Graphics;
import unnamed.GameState;

public class BarracksListView
  extends BarrackView
  implements GridMetrics
{
  private GridComponent gridComponent;
  /**
   * Indexed by GridIndex.indexOf over page, row and column; cells past the end are blank.
   */
  private BarracksRow[] units;
  /**
   * The last highlighted cell; the selection getters return -1 when it is null.
   */
  private GridCellKey selectedSlot;
  private int pageCount;
  private final String gridKey = "网格";
  
  public BarracksListView(BarracksBuilding building)
  {
    super("barracks.bin", building);
  }
  
  @Override
  public int getSelectedColumn(GridComponent component)
  {
    return this.selectedSlot != null ? this.selectedSlot.getColumn() : -1;
  }
  
  @Override
  protected void init2(ComponentTree doc, Hashtable hashtable, int x, int y)
  {
    super.init2(doc, hashtable, x, y);
    
    this.gridComponent = ((GridComponent)doc.getComponent("网格"));
    try
    {
      ConfigFile propertiesFile = ConfigFile.loadResource(GameMIDlet.getPropertiesPath() + 
      
        "properties_barracks.properties", "UTF-8");
      
      // The building info's getLevel value picks the properties key for the troop list.
      int buildingType = this.building.getBuildingInfo().getLevel();
      String value = propertiesFile.getValue("建筑类型." + buildingType + ".建筑生产兵种ID");
      String[] split = TextUtil.split(value, ",");
      
      this.units = new BarracksRow[split.length];
      for (int i = 0; i < this.units.length; i++)
      {
        int troopId = Integer.parseInt(split[i]);
        // A troop is locked while its getAnimationDelay is above the building's stars.
        if (TroopRegistry.getInstance()
          .getTroop(troopId).getAnimationDelay() > this.building
          .getBuildingInfo().getStars()) {
          this.units[i] = new BarracksDisableRow(troopId);
        } else {
          this.units[i] = new BarracksRecruitRow(this.building, troopId, getUnitLevel(troopId));
        }
        // Each row is sized to one grid cell.
        this.units[i].init(getManager(), this, hashtable, this.gridComponent
          .getCellWidth(), this.gridComponent.getCellHeight());
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    // Page count rounds up. For example, 7 units in a 3-by-2 grid give 7/6 = 1 plus 1 for the
    // remainder, so 2 pages.
    int cellsPerPage = this.gridComponent.getColumnCount() * this.gridComponent.getRowCount();
    
    this.pageCount = (this.units.length / cellsPerPage);
    if (this.units.length % cellsPerPage != 0) {
      this.pageCount += 1;
    }
    // The listener is set only after units and pageCount exist, since the callbacks read both.
    this.gridComponent.setListener(this);
  }
  
  @Override
  public void layoutCell(GridComponent component, Graphics g, int page, int row, int col, boolean selected, int x, int y, int width, int height)
  {
    int index = GridIndex.indexOf(component, page, row, col);
    // The last page can have empty cells past the end of units; they are skipped.
    if (index < this.units.length) {
      this.units[index].paint(g, x, y, selected);
    }
  }
  
  @Override
  public int getSelectedRow(GridComponent component)
  {
    return this.selectedSlot != null ? this.selectedSlot.getRow() : -1;
  }
  
  @Override
  protected void pointerPressed(int x, int y)
  {
    // Presses go to the grid with zero offsets, so it sees raw screen coordinates.
    this.gridComponent.onPress(0, 0, x, y);
    super.pointerPressed(x, y);
  }
  
  @Override
  protected void showHighlight(Object item)
  {
    if ((item instanceof GridCellKey))
    {
      this.selectedSlot = ((GridCellKey)item);
      

      int a = GridIndex.indexOf(this.selectedSlot.getGrid(), this.selectedSlot.getPage(), 
        this.selectedSlot.getRow(), this.selectedSlot.getColumn());
      // Bounds check, since a highlighted empty cell on the last page has no row.
      if (a < this.units.length) {
        this.units[a].press(this.selectedSlot.getWidth(), this.selectedSlot.getHeight());
      }
    }
    super.showHighlight(item);
  }
  
  /**
   * Scans the selected building's tasks for one whose getWidth equals unitId and returns its
   * getHeight; returns 0 if none matches. It reads BarracksManager's selected building, not
   * this.building.
   */
  protected int getUnitLevel(int unitId)
  {
    int level = 0;
    GameState event = BarracksManager.getInstance().getBuildingById(BarracksManager.getInstance().getSelectedId());
    for (int i = 0; i < event.getTasks().length; i++) {
      if (event.getTasks()[i].getWidth() == unitId)
      {
        level = event.getTasks()[i].getHeight();
        break;
      }
    }
    return level;
  }
  
  @Override
  public int getGridPageCount(GridComponent component)
  {
    return this.pageCount;
  }
  
  @Override
  protected void pointerReleased(int x, int y)
  {
    this.gridComponent.onRelease(0, 0, x, y);
    super.pointerReleased(x, y);
  }
  
  @Override
  protected void hideHighlight(Object item)
  {
    if ((item instanceof GridCellKey))
    {
      GridCellKey cell = (GridCellKey)item;
      if (this.selectedSlot != null)
      {
        int a = GridIndex.indexOf(this.selectedSlot.getGrid(), this.selectedSlot.getPage(), 
          this.selectedSlot.getRow(), this.selectedSlot.getColumn());
        if (a < this.units.length) {
          // The same cell passes its own size to release. When the highlight moves to another
          // cell, the old row gets Integer.MAX_VALUE for both sizes instead.
          if (this.selectedSlot.equals(cell)) {
            this.units[a].release(cell.getWidth(), cell.getHeight());
          } else {
            this.units[a].release(Integer.MAX_VALUE, Integer.MAX_VALUE);
          }
        }
      }
    }
    super.hideHighlight(item);
  }
  
  @Override
  protected void pointerDragged(int x, int y)
  {
    // Drags go to the grid with the flag true and zero offsets, like press and release.
    this.gridComponent.handleDrag(true, 0, 0, x, y);
    super.pointerDragged(x, y);
  }
}
