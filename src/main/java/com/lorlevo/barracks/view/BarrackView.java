/*
 * Base for barracks building screens; after the building view's own setup it loads the barracks UI
 * properties into uiProperties for subclasses to use.
 */
package com.lorlevo.barracks.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.building.view.BuildingView;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.BarracksBuilding;
import unnamed.ComponentTree;
import unnamed.ConfigFile;

public abstract class BarrackView
  extends BuildingView
{
  /**
   * Stays null if loading fails, because the IOException is only printed.
   */
  protected ConfigFile uiProperties;
  
  public BarrackView(String fileName, BarracksBuilding building)
  {
    super(fileName, building);
  }
  
  @Override
  protected void init2(ComponentTree doc, Hashtable hashtable, int x, int y)
  {
    super.init2(doc, hashtable, x, y);
    try
    {
      this.uiProperties = ConfigFile.loadResource(GameMIDlet.getCnPath() + 
      
        "ui_barracks.properties", "utf-8");
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
}
