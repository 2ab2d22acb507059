/*
 * A guide position for a field object looked up by id on a FieldView. The object's box is its size
 * values plus its offsets, with its width and height. Coordinates are returned relative to the
 * field's scroll offset, or -1000 when the object is missing or its box lies wholly left of or
 * above the visible origin.
 */
package com.lorlevo.quest.guide.object;

import com.lorlevo.building.view.FieldView;

import unnamed.AbstractTechView;
import unnamed.CityFunctionNode;
import unnamed.QuestGuidePosition;
import unnamed.TextUtil;

public class PortBuildingGuideLocation extends QuestGuidePosition
{
  private int objectId;

  // returns -1000 when the object is missing or off screen
  public int getX(AbstractTechView abstractTechView)
  {
    // The view must be a FieldView, or the cast throws.
    FieldView fieldView = (FieldView)abstractTechView;
    CityFunctionNode cityFunctionNode = fieldView.findFieldObject(this.objectId);
    if (cityFunctionNode != null) {
      int x = cityFunctionNode.getSizeX() + cityFunctionNode.getOffsetX();
      int y = cityFunctionNode.getSizeY() + cityFunctionNode.getOffsetY();
      int w = cityFunctionNode.getWidth();
      int h = cityFunctionNode.getHeight();
      int offsetX = fieldView.getOffsetX();
      int offsetY = fieldView.getOffsetY();
      if ((x + w > offsetX) && (y + h > offsetY)) {
        // X is the object's size-x value minus the scroll offset; for example, 200 - 50 = 150.
        return cityFunctionNode.getSizeX() - offsetX;
      }
    }
    return -1000;
  }

  public void setParam(String param)
  {
    String[] p = TextUtil.split(param, "%");
    for (int i = 0; i < p.length; i++)
      switch (i)
      {
      case 0:
        this.objectId = Integer.parseInt(p[i]);
    		}
  }

  public int getY(AbstractTechView abstractTechView)
  {
    FieldView fieldView = (FieldView)abstractTechView;
    CityFunctionNode cityFunctionNode = fieldView.findFieldObject(this.objectId);
    if (cityFunctionNode != null) {
      int x = cityFunctionNode.getSizeX() + cityFunctionNode.getOffsetX();
      int y = cityFunctionNode.getSizeY() + cityFunctionNode.getOffsetY();
      int w = cityFunctionNode.getWidth();
      int h = cityFunctionNode.getHeight();
      int offsetX = fieldView.getOffsetX();
      int offsetY = fieldView.getOffsetY();
      if ((x + w > offsetX) && (y + h > offsetY)) {
        // Y is lifted by half the object's height; for example, size-y 300, offsetY 100 and height
        // 60 give 300 - 100 - 30 = 170.
        return cityFunctionNode.getSizeY() - offsetY - cityFunctionNode.getHeight() / 2;
      }
    }
    return -1000;
  }
}
