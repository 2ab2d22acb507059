/*
 * A guide condition configured as condition%buildingId; isSatisfied returns true for every view
 * without reading those values.
 */
package com.lorlevo.quest.guide.object;

import unnamed.AbstractTechView;
import unnamed.QuestGuideCondition;
import unnamed.TextUtil;

public class PortBuildingGuideJudge extends QuestGuideCondition
{
  private String condition;

  private int buildingId;

  public void setParam(String param)
  {
    String[] p = TextUtil.split(param, "%");
    for (int i = 0; i < p.length; i++)
      switch (i)
      {
      case 0:
        this.condition = p[i];
        break;
      case 1:
        this.buildingId = Integer.parseInt(p[i]);
    		}
  }

  public boolean isSatisfied(AbstractTechView view)
  {
    return true;
  }
}
