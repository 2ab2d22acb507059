/*
 * A guide position that points at a building on a FieldView, found by type, subtype and index.
 * getX and getY build the building's box from its info values plus its offsets. They return
 * coordinates relative to the field's scroll offset, or -1000 when the building is not found or
 * its box lies wholly left of or above the visible origin.
 */
package com.lorlevo.quest.guide.object;

import com.lorlevo.building.view.FieldView;

import unnamed.AbstractTechView;
import unnamed.BarracksBuilding;
import unnamed.QuestGuidePosition;
import unnamed.TextUtil;

public class BuildingGuideLocation extends QuestGuidePosition
{
  private int typeId;

  private int subTypeId;

  private int index;

  // returns -1000 when the building is missing or off screen
  public int getX(AbstractTechView view)
  {
    // The view must be a FieldView; any other view throws ClassCastException.
    FieldView fieldView = (FieldView)view;
    BarracksBuilding findBuilding = fieldView.findBuilding(this.typeId, this.subTypeId, this.index);
    if (findBuilding != null) {
      int x = findBuilding.getBuildingInfo().getHp() + findBuilding.getOffsetX();
      int y = findBuilding.getBuildingInfo().getAttack() + findBuilding.getOffsetY();
      int w = findBuilding.getWidth();
      int h = findBuilding.getHeight();
      int offsetX = fieldView.getOffsetX();
      int offsetY = fieldView.getOffsetY();
      // The building counts as visible when its right and bottom edges pass the scroll offset. For
      // example, info x 100, building offset 0, width 40 and field offsetX 120 give 140 > 120, so
      // getX returns 100 - 120 = -20.
      if ((x + w > offsetX) && (y + h > offsetY)) {
        return findBuilding.getBuildingInfo().getHp() - offsetX;
      }
    }
    return -1000;
  }

  public int getY(AbstractTechView view)
  {
    FieldView fv = (FieldView)view;
    BarracksBuilding building = fv.findBuilding(this.typeId, this.subTypeId, this.index);
    if (building != null) {
      int x = building.getBuildingInfo().getHp() + building.getOffsetX();
      int y = building.getBuildingInfo().getAttack() + building.getOffsetY();
      int w = building.getWidth();
      int h = building.getHeight();
      int offsetX = fv.getOffsetX();
      int offsetY = fv.getOffsetY();
      if ((x + w > offsetX) && (y + h > offsetY)) {
        // Y is the info value minus the building height minus the field offset; for example, 300 -
        // 50 - 100 = 150.
        return building.getBuildingInfo().getAttack() - h - offsetY;
      }
    }
    return -1000;
  }

  public void setParam(String param)
  {
    // Parts are typeId%subTypeId%index; a non-numeric part throws NumberFormatException.
    String[] p = TextUtil.split(param, "%");
    for (int i = 0; i < p.length; i++)
      switch (i)
      {
      case 0:
        this.typeId = Integer.parseInt(p[i]);
      case 1:
        this.subTypeId = Integer.parseInt(p[i]);
        break;
      case 2:
        this.index = Integer.parseInt(p[i]);
      }
  }
}
