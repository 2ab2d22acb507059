/*
 * A guide position on one item of a named ListComponent. X is the centre of the list's content
 * width, and y is the centre of row itemIndex, taking every row to have the height the list's
 * layout reports for item 0. Both return 0 when the component is missing or is not a list.
 */
package com.lorlevo.quest.guide.object;

import com.brinefen.component.ListComponent;

import unnamed.AbstractTechView;
import unnamed.QuestGuidePosition;
import unnamed.TextUtil;
import unnamed.UiComponent;

public class ListGuideLocation extends QuestGuidePosition
{
  private String componentName;

  private int itemIndex;

  public int getX(AbstractTechView view)
  {
    UiComponent comp = view.getComponent(this.componentName);
    int rt = 0;
    if ((comp != null) && ((comp instanceof ListComponent))) {
      ListComponent listComp = (ListComponent)comp;
      int index = listComp.getPendingIndex();
      rt = listComp.getX() + listComp.getContentWidth() / 2;
    }
    return rt;
  }

  public void setParam(String param)
  {
    String[] p = TextUtil.split(param, "%");
    for (int i = 0; i < p.length; i++)
      switch (i)
      {
      case 0:
        this.componentName = p[i];
        break;
      case 1:
        this.itemIndex = Integer.parseInt(p[i]);
      }
  }

  public int getY(AbstractTechView view)
  {
    UiComponent comp = view.getComponent(this.componentName);
    int rt = 0;
    if ((comp != null) && ((comp instanceof ListComponent))) {
      ListComponent listComp = (ListComponent)comp;
      int height = listComp.getLayout().getItemHeight(listComp, 0);
      int index = listComp.getPendingIndex();
      // For example, list y 40, item height 30 and itemIndex 2 give 40 + 60 + 15 = 115.
      rt = listComp.getY() + this.itemIndex * height + height / 2;
    }
    return rt;
  }
}
