/*
 * A guide position at the centre of one tab in a named TabComponent, configured as name%tabIndex.
 * Both coordinates are 0 when the component is missing or is not a tab component.
 */
package com.lorlevo.quest.guide.object;

import com.brinefen.component.TabComponent;

import unnamed.AbstractTechView;
import unnamed.QuestGuidePosition;
import unnamed.TextUtil;
import unnamed.UiComponent;

public class TabGuideLocation extends QuestGuidePosition
{
  private String componentName;

  private int tabIndex;

  public int getX(AbstractTechView view)
  {
    UiComponent comp = view.getComponent(this.componentName);
    int rt = 0;
    if ((comp != null) && ((comp instanceof TabComponent))) {
      TabComponent tabComp = (TabComponent)comp;
      // Tabs sit at a fixed pitch of item size plus gap; for example, size 40, gap 4 and tab 2
      // give 20 + 2 × 44 = 108. The component's own x is not added.
      rt = tabComp.getItemSize() / 2 + this.tabIndex * (tabComp.getItemSize() + tabComp.getGap());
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
        this.tabIndex = Integer.parseInt(p[i]);
      }
  }

  public int getY(AbstractTechView view)
  {
    UiComponent comp = view.getComponent(this.componentName);
    int rt = 0;
    if ((comp != null) && ((comp instanceof TabComponent))) {
      TabComponent tabComp = (TabComponent)comp;
      // Half the component height, without the component's own y.
      rt = tabComp.getHeight() / 2;
    }
    return rt;
  }
}
