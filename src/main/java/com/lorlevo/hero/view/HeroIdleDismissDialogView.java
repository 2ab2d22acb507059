/*
 * Dismiss dialog for idle troops. It loads the success message in init2, registers a
 * HeroIdleDismissHandler for its lifetime, and on dismiss records the troop name and type before
 * sending op 214. The static getters read those values back.
 */
package com.lorlevo.hero.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.GameListenerAdapter;
import unnamed.HeroIdleDismissHandler;
import unnamed.ConfigFile;
import unnamed.Size2;
import unnamed.EventBroadcaster;
import unnamed.TroopRegistry;
import unnamed.ComponentTree;

public class HeroIdleDismissDialogView
  extends HeroDismissDialogView
{
  private String message;
  private String itemName;
  private int dismissType;
  private GameListenerAdapter handler;
  
  public HeroIdleDismissDialogView(int troopSight, Size2 size)
  {
    super(troopSight, size);
    
    // Built in the constructor, registered in init2 and removed in onDestroy.
    this.handler = new HeroIdleDismissHandler(this);
  }
  
  @Override
  protected void dismiss(int s, int slot, int type)
  {
    getManager().push(new LoadingView());
    
    // Name and type are stored before the request, where the static getters can read them.
    this.itemName = TroopRegistry.getInstance().getTroopInfo(slot).getName();
    this.dismissType = type;
    GameMIDlet.getDataStore().getClient().sendOp214(s, slot, type);
  }
  
  @Override
  protected void init2(ComponentTree doc, Hashtable resources, int winPaneColX, int winPaneColY)
  {
    // The handler and message are set up before super.init2 runs.
    EventBroadcaster.getInstance().addHandler(this.handler);
    try
    {
      ConfigFile properties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-hero.properties", "utf-8");
      this.message = properties.getValue("hero_idle_dialog.遣散成功");
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    super.init2(doc, resources, winPaneColX, winPaneColY);
  }
  
  @Override
  protected void onDestroy()
  {
    EventBroadcaster.getInstance().removeHandler(this.handler);
    super.onDestroy();
  }
  
  public static String getMessage(HeroIdleDismissDialogView self)
  {
    return self.message;
  }
  
  public static String getItemName(HeroIdleDismissDialogView self)
  {
    return self.itemName;
  }
  
  public static int getDismissType(HeroIdleDismissDialogView self)
  {
    return self.dismissType;
  }
}
