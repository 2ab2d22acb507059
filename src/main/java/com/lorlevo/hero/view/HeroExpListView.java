/*
 * Lets the player pick an experience multiplier entry for a hero. The constructor takes the
 * entries from MapDataCache.getStages, init2 builds one HeroExpRowPanel per entry and selects
 * index 0, and list taps change selectedItem. The "变更" button compares the player's gold with the
 * selected entry's getRow(). It then either sends op 89 with the entry's getColumn() or shows the
 * fail message. A HeroExpListHandler is registered in init2 and removed in onDestroy, and onUpdate
 * calls refreshRemaining on the TrainPanel on each tick.
 */
package com.lorlevo.hero.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.Graphics;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Hero;
import unnamed.HeroExpListHandler;
import unnamed.HeroExpRowPanel;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.MapDataCache;
import unnamed.PositionTracker;
import unnamed.ConfigFile;
import unnamed.GridPosition;
import unnamed.TrainPanel;
import unnamed.ComponentTree;

public class HeroExpListView
  extends AbstractTechView
  implements ListMetrics
{
  private final String listKey = "列表";
  private final String cancelKey = "取消";
  private final String changeKey = "变更";
  /**
   * Loaded in init2; null if ui-hero.properties fails to load. successMessage is read back through
   * getSuccessMessage.
   */
  private String successMessage;
  private String failMessage;
  private Hero hero;
  private ListComponent list;
  /**
   * May be null when the cache holds none; every use here checks for that.
   */
  private GridPosition[] items;
  private GridPosition selectedItem;
  private Vector rows = new Vector();
  private GameListenerAdapter handler = new HeroExpListHandler(this);
  private TrainPanel listener;
  /**
   * The properties file is also passed to every row in fillRows.
   */
  private ConfigFile resources;
  
  public HeroExpListView(TrainPanel listener, Hero hero)
  {
    super("hero_exp_list.bin");
    
    this.listener = listener;
    this.hero = hero;
    
    this.items = MapDataCache.getInstance().getStages();
  }
  
  private void selectItem(int index)
  {
    // Null items or an index past the end clear the selection, so index 0 with an empty array
    // gives null.
    if ((this.items != null) && (index < this.items.length)) {
      this.selectedItem = this.items[index];
    } else {
      this.selectedItem = null;
    }
  }
  
  private void fillRows()
  {
    // Cleared first so a second call rebuilds the rows rather than appending to them.
    this.rows.removeAllElements();
    if (this.items != null) {
      for (int i = 0; i < this.items.length; i++)
      {
        HeroExpRowPanel row = new HeroExpRowPanel(this.items[i]);
        // Needs both list and resources set, so init2 calls this only after loading both.
        row.loadPanel(getResources(), this.list.getContentWidth(), this.resources);
        
        this.rows.addElement(row);
      }
    }
  }
  
  @Override
  public int getItemHeight(ListComponent list, int index)
  {
    // Indexes past the end get height 0.
    return index < this.rows.size() ? ((HeroExpRowPanel)this.rows
      .elementAt(index))
      .getHeight() : 0;
  }
  
  @Override
  public int getItemCount(ListComponent list)
  {
    return this.rows.size();
  }
  
  @Override
  public void renderItem(ListComponent list, Graphics g, int index, boolean select, int x, int y, int width, int rowHeight)
  {
    if (index < this.rows.size()) {
      ((HeroExpRowPanel)this.rows.elementAt(index)).paint(g, 
        x, y, width, rowHeight, select);
    }
  }
  
  @Override
  protected void init2(ComponentTree doc, Hashtable resources, int winPaneColX, int winPaneColY)
  {
    // Registered for the view's lifetime; onDestroy removes it.
    EventBroadcaster.getInstance().addHandler(this.handler);
    try
    {
      this.resources = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-hero.properties", "utf-8");
      this.successMessage = this.resources.getValue("hero_train.更改经验倍数成功");
      this.failMessage = this.resources.getValue("hero_train.更改倍数黄金不足");
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    ((ListComponent)doc.getComponent("列表")).setLayout(this);
    this.list = ((ListComponent)doc.getComponent("列表"));
    fillRows();
    // Focus and selection both start at row 0, so they agree before the first tap.
    this.list.setFocusIndex(0);
    selectItem(0);
  }
  
  @Override
  protected void onSelect(Object source)
  {
    if ((source instanceof ButtonComponent))
    {
      ButtonComponent button = (ButtonComponent)source;
      if (button.getName() != null) {
        if ("取消".equals(button.getName()))
        {
          getManager().pop(this);
        }
        else if ("变更".equals(button.getName()))
        {
          // Nothing happens when no entry is selected.
          if (this.selectedItem != null)
          {
            // With 500 gold and a getRow() of 300 the request is sent; with 200 gold, failMessage
            // is shown instead.
            if (PositionTracker.getInstance().getTarget().getGold() >= this.selectedItem.getRow())
            {
              getManager().push(new LoadingView());
              GameMIDlet.getDataStore().getClient().sendOp89(this.hero.getSight(), this.hero.getSlot(), this.selectedItem
                .getColumn());
            }
            else
            {
              getManager().push(new InfoDialogView(this.failMessage));
            }
          }
        }
      }
    }
    else if ((source instanceof ListItemKey))
    {
      // Same bounds rule as selectItem.
      ListItemKey key = (ListItemKey)source;
      
      int index = key.getIndex();
      if ((this.items != null) && (index < this.items.length)) {
        this.selectedItem = this.items[index];
      } else {
        this.selectedItem = null;
      }
    }
  }
  
  @Override
  protected void pointerPressed(int x, int y)
  {
    // Pointer events go to the list first with a zero offset, then to the base view.
    this.list.onPress(0, 0, x, y);
    
    super.pointerPressed(x, y);
  }
  
  @Override
  protected void pointerReleased(int x, int y)
  {
    this.list.onRelease(0, 0, x, y);
    
    super.pointerReleased(x, y);
  }
  
  @Override
  protected void pointerDragged(int x, int y)
  {
    this.list.onDrag(0, 0, x, y);
    
    super.pointerDragged(x, y);
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    EventBroadcaster.getInstance().removeHandler(this.handler);
  }
  
  @Override
  protected void onUpdate()
  {
    super.onUpdate();
    // Runs on every update after the base class, while this view is open.
    this.listener.refreshRemaining();
  }
  
  public static String getSuccessMessage(HeroExpListView self)
  {
    return self.successMessage;
  }
}
