/*
 * A guide condition on the focused item of a named ListComponent, configured as
 * expected%name%index. With expected "true" it holds while the focus index differs from itemIndex;
 * with any other value it holds when they match. A missing or non-list component gives false.
 */
package com.lorlevo.quest.guide.object;

import com.brinefen.component.ListComponent;

import unnamed.AbstractTechView;
import unnamed.QuestGuideCondition;
import unnamed.TextUtil;
import unnamed.UiComponent;

public class ListGuideJudge extends QuestGuideCondition
{
  private String componentName;

  private int itemIndex;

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
        this.itemIndex = Integer.parseInt(p[i]);
    		}
  }

  public boolean isSatisfied(AbstractTechView view)
  {
    boolean rt = false;
    UiComponent comp = view.getComponent(this.componentName);
    if ((comp != null) && ((comp instanceof ListComponent))) {
      ListComponent listComp = (ListComponent)comp;
      int index = listComp.getFocusIndex();
      if ("true".equals(this.expected))
        rt = index != this.itemIndex;
      else
        rt = index == this.itemIndex;
    }
    else {
      rt = false;
    }
    return rt;
  }
}
