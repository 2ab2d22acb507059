/*
 * A guide action that draws an animated QuestArrow. The arrow is loaded in the constructor and
 * configured from a parameter table in load; each draw advances it one animation step and renders
 * it at the given offset.
 */
package com.lorlevo.quest.guide.object;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.Graphics;
import unnamed.QuestArrow;
import unnamed.QuestGuideAction;

public class ArrowsGuideBrush extends QuestGuideAction
{
  private QuestArrow arrow;

  public ArrowsGuideBrush()
  {
    this.arrow = new QuestArrow();
    try {
      this.arrow.load();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public void draw(Graphics g, int transformX, int transformY) {
    this.arrow.animate();
    this.arrow.render(g, transformX, transformY);
  }

  public void load(Hashtable paramTable) {
    this.arrow.loadTable(paramTable);
  }
}
