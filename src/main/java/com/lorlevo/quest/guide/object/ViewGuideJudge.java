/*
 * A guide condition satisfied when the current view's fully qualified class name equals the name
 * set by setParam; a null name never matches.
 */
package com.lorlevo.quest.guide.object;

import unnamed.AbstractTechView;
import unnamed.QuestGuideCondition;

public class ViewGuideJudge extends QuestGuideCondition
{
  private String viewClassName;

  public void setParam(String param)
  {
    this.viewClassName = param;
  }

  public boolean isSatisfied(AbstractTechView abstractTechView)
  {
    return (this.viewClassName != null) && (this.viewClassName.equals(abstractTechView.getClass().getName()));
  }
}
