/*
 * A guide position at the centre of a named component in the current view, computed from its
 * position and half its size; for example, x 20 and width 60 give 50. Both getX and getY return 0
 * when the component is absent.
 */
package com.lorlevo.quest.guide.object;

import unnamed.AbstractTechView;
import unnamed.QuestGuidePosition;
import unnamed.UiComponent;

public class ButtonGuideLocation extends QuestGuidePosition
{
  private String componentName;

  public int getX(AbstractTechView abstractTechView)
  {
    UiComponent component = abstractTechView.getComponent(this.componentName);
    return component != null ? component.getX() + component.getWidth() / 2 : 0;
  }

  public void setParam(String param)
  {
    this.componentName = param;
  }

  public int getY(AbstractTechView abstractTechView)
  {
    UiComponent component = abstractTechView.getComponent(this.componentName);
    return component != null ? component.getY() + component.getHeight() / 2 : 0;
  }
}
