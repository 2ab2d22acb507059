/*
 * A guide position at the centre of one cell of a named GridComponent, where the cell index counts
 * across pages of columns × rows cells. getX and getY find the page that holds the cell and return
 * 0 unless the grid's committed index shows that page; otherwise they add whole cells and gaps to
 * the grid's origin. The view must implement GridMetrics.
 */
package com.lorlevo.quest.guide.object;

import com.brinefen.component.GridComponent;

import unnamed.AbstractTechView;
import unnamed.GridIndex;
import unnamed.GridMetrics;
import unnamed.QuestGuidePosition;
import unnamed.TextUtil;
import unnamed.UiComponent;

public class GridGuideLocation extends QuestGuidePosition
{
  private String componentName;

  private int cellIndex;

  public int getX(AbstractTechView view)
  {
    UiComponent comp = view.getComponent(this.componentName);
    if ((comp != null) && ((comp instanceof GridComponent))) {
      GridComponent gridComp = (GridComponent)comp;
      int selectedColumn = ((GridMetrics)view).getSelectedColumn(gridComp);
      int selectedRow = ((GridMetrics)view).getSelectedRow(gridComp);
      GridIndex.indexOf(gridComp, gridComp.getCommittedIndex(), selectedRow, selectedColumn);
      // Cells per page; this is used as a divisor, so columns and rows must be non-zero.
      int allNum = gridComp.getColumnCount() * gridComp.getRowCount();
      int page = this.cellIndex / allNum;
      // only point at the cell while its page is shown
      if (gridComp.getCommittedIndex() == page) {
        // Worked example: a 4 × 3 grid has 12 cells per page, so cellIndex 17 sits on page 1 at
        // position 5, which is column 1, row 1.
        int i = this.cellIndex % allNum;
        int colIndex = i % gridComp.getColumnCount();
        int rowIndex = i / gridComp.getColumnCount();
        int x = gridComp.getX();
        int cellWidth = gridComp.getCellWidth();
        // With x 10, cellWidth 40 and gapX 4, column 1 gives 10 + 40 + 20 + 4 = 74.
        x += cellWidth * colIndex + cellWidth / 2;
        x += gridComp.getGapX() * colIndex;
        return x;
      }
    }
    return 0;
  }

  public int getY(AbstractTechView view)
  {
    UiComponent comp = view.getComponent(this.componentName);
    if ((comp != null) && ((comp instanceof GridComponent))) {
      GridComponent gridComp = (GridComponent)comp;
      int selectedColumn = ((GridMetrics)view).getSelectedColumn(gridComp);
      int selectedRow = ((GridMetrics)view).getSelectedRow(gridComp);
      GridIndex.indexOf(gridComp, gridComp.getCommittedIndex(), selectedRow, selectedColumn);
      int allNum = gridComp.getColumnCount() * gridComp.getRowCount();
      int page = this.cellIndex / allNum;
      if (gridComp.getCommittedIndex() == page) {
        int i = this.cellIndex % allNum;
        int colIndex = i % gridComp.getColumnCount();
        int rowIndex = i / gridComp.getColumnCount();
        int y = gridComp.getY();
        int cellHeight = gridComp.getCellHeight();
        // Same as getX on the row axis: row 1 with y 50, cellHeight 30 and gapY 2 gives 50 + 30 +
        // 15 + 2 = 97.
        y += cellHeight * rowIndex + cellHeight / 2;
        y += gridComp.getGapY() * rowIndex;
        return y;
      }
    }
    return 0;
  }

  public void setParam(String param)
  {
    // Parts are name%cellIndex; a non-numeric index throws NumberFormatException.
    String[] p = TextUtil.split(param, "%");
    for (int i = 0; i < p.length; i++)
      switch (i)
      {
      case 0:
        this.componentName = p[i];
        break;
      case 1:
        this.cellIndex = Integer.parseInt(p[i]);
      }
  }
}
