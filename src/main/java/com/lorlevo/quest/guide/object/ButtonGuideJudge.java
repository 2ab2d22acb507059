/*
 * A guide condition satisfied when the current view has a component with the name given by
 * setParam and that component is a ButtonComponent; a missing component gives false.
 */
package com.lorlevo.quest.guide.object;

import com.brinefen.component.ButtonComponent;

import unnamed.AbstractTechView;
import unnamed.QuestGuideCondition;
import unnamed.UiComponent;

public class ButtonGuideJudge extends QuestGuideCondition
{
  private String componentName;

  public void setParam(String param)
  {
    this.componentName = param;
  }

  public boolean isSatisfied(AbstractTechView abstractTechView)
  {
    UiComponent component = abstractTechView.getComponent(this.componentName);
    return (component != null) && ((component instanceof ButtonComponent));
  }
}
