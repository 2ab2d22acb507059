/*
 * A guide condition on the selected cell of a named GridComponent. setParam reads expected, the
 * component name and the cell index from a %-separated string. isSatisfied asks the view, which
 * must implement GridMetrics, for the selected row and column, and GridIndex combines them with
 * the grid's committed index into one cell index.
 */
package com.lorlevo.quest.guide.object;

import com.brinefen.component.GridComponent;

import unnamed.AbstractTechView;
import unnamed.GridIndex;
import unnamed.GridMetrics;
import unnamed.QuestGuideCondition;
import unnamed.TextUtil;
import unnamed.UiComponent;

public class GridGuideJudge extends QuestGuideCondition
{
  private String componentName;

  private int cellIndex;

  private String expected;

  public void setParam(String param)
  {
    String[] p = TextUtil.split(param, "%");
    for (int i = 0; i < p.length; i++)
      switch (i)
      {
      case 0:
        this.expected = p[i];
        break;
      case 1:
        this.componentName = p[i];
        break;
      case 2:
        this.cellIndex = Integer.parseInt(p[i]);
    		}
  }

  public boolean isSatisfied(AbstractTechView view)
  {
    boolean rt = false;
    UiComponent comp = view.getComponent(this.componentName);
    if ((comp != null) && ((comp instanceof GridComponent))) {
      GridComponent gridComp = (GridComponent)comp;
      int selectedColumn = ((GridMetrics)view).getSelectedColumn(gridComp);
      int selectedRow = ((GridMetrics)view).getSelectedRow(gridComp);
      int index = GridIndex.indexOf(gridComp, gridComp.getCommittedIndex(), selectedRow, selectedColumn);
      // With expected "true" the condition holds while the index differs from cellIndex; any other
      // expected value holds when they are equal. A missing or non-grid component gives false.
      if ("true".equals(this.expected)) {
        rt = index != this.cellIndex;
      } else {
        rt = index == this.cellIndex;
      }
    } else {
      rt = false;
    }
    return rt;
  }
}
