/*
 * A guide action that draws an animated QuestGuide in the format of the quest that
 * QuestViewManager currently holds. The guide is loaded in the constructor and configured from a
 * parameter table by load; each draw steps it and then renders it.
 */
package com.lorlevo.quest.guide.object;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.Graphics;
import unnamed.QuestGuide;
import unnamed.QuestGuideAction;
import unnamed.QuestViewManager;

public class DialogGuideBrush extends QuestGuideAction
{
  private QuestGuide guide;

  public DialogGuideBrush()
  {
    this.guide = new QuestGuide();
    try {
      this.guide.load();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public void draw(Graphics g, int transformX, int transformY) {
    this.guide.animate();
    // A current quest must exist, because draw reads it on every frame.
    this.guide.render(g, QuestViewManager.getInstance().getCurrentQuest().getFormat(), transformX, transformY);
  }

  public void load(Hashtable paramTable) {
    this.guide.loadTable(paramTable);
  }
}
