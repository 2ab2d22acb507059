/*
 * A guide condition that checks whether the building selected in BarracksManager holds a unit with
 * a given level, stars and defense. setParam reads these from a %-separated string, and
 * isSatisfied compares them with each unit of that building.
 */
package com.lorlevo.quest.guide.object;

import unnamed.AbstractTechView;
import unnamed.BarracksManager;
import unnamed.GameState;
import unnamed.QuestGuideCondition;
import unnamed.TextUtil;
import unnamed.UnitStats;

public class BuildingGuideJudge extends QuestGuideCondition
{
  private String expected;

  private int level;

  private int stars;

  private int defense;

  public void setParam(String param)
  {
    // Parts are read by position; for example, "true%3%2%10" gives expected true, level 3, stars 2
    // and defense 10. Missing trailing parts keep their earlier values, and a non-numeric part
    // throws NumberFormatException.
    String[] p = TextUtil.split(param, "%");
    for (int i = 0; i < p.length; i++)
      switch (i)
      {
      case 0:
        this.expected = p[i];
        break;
      case 1:
        this.level = Integer.parseInt(p[i]);
        break;
      case 2:
        this.stars = Integer.parseInt(p[i]);
        break;
      case 3:
        this.defense = Integer.parseInt(p[i]);
    		}
  }

  public boolean isSatisfied(AbstractTechView view)
  {
    int id = BarracksManager.getInstance().getSelectedId();
    GameState building = BarracksManager.getInstance().getBuildingById(id);
    if ((building != null) && (building.getUnits() != null)) {
      UnitStats[] prop = building.getUnits();
      boolean rtValue = false;
      for (int i = 0; i < prop.length; i++)
        if ((prop[i].getLevel() == this.level) && (prop[i].getStars() == this.stars) && (prop[i].getDefense() == this.defense))
        {
          rtValue = true;
        }
      // Expected "true" returns whether any unit matched, and "false" returns the negation. Any
      // other value, or a missing building or units array, gives false.
      if ("true".equals(this.expected))
        return rtValue;
      if ("false".equals(this.expected)) {
        return !rtValue;
      }
    }
    return false;
  }
}
