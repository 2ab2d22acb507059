/*
 * Lists the fiefs passed in, one DispatchFiefRow each, and on a tap opens hero selection with a
 * UnitAttack for the chosen fief. init2 registers messageHandler, loads ui-fight.properties and
 * builds the rows, and onDestroy removes the handler. The list asks this view for its item count,
 * heights and drawing.
 */
package com.lorlevo.fight.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.battle.view.HeroSelectListView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.UnitAttack;
import unnamed.DispatchHeroListHandler;
import unnamed.DispatchFiefRow;
import unnamed.GameListenerAdapter;
import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ListMetrics;
import unnamed.ListItemKey;
import unnamed.ConfigFile;
import unnamed.Graphics;
import unnamed.EventBroadcaster;
import unnamed.GameState;

public class DispatchHeroListView extends AbstractTechView
  implements ListMetrics
{
  private ListComponent heroList;
  private DispatchFiefRow[] heroEntries;
  private ConfigFile uiProperties;
  private String closeKey = "关闭";

  private String listKey = "列表";
  private GameListenerAdapter messageHandler = new DispatchHeroListHandler(this);
  /**
   * Source array: row i of heroEntries is built from fiefs[i], and null means an empty list.
   */
  private GameState[] fiefs;

  public DispatchHeroListView(GameState[] paramArrayOfGameState)
  {
    super("enemy_nation_list.bin");
    this.fiefs = paramArrayOfGameState;
  }

  @Override
  public int getItemCount(ListComponent paramListComponent) {
    return this.heroEntries != null ? this.heroEntries.length : 0;
  }

  @Override
  public int getItemHeight(ListComponent paramListComponent, int paramInt) {
    return this.heroEntries != null ? this.heroEntries[paramInt].getRowIndex() : 0;
  }

  @Override
  protected void init2(ComponentTree paramComponentTree, Hashtable paramHashtable, int paramInt1, int paramInt2)
  {
    // Every step sits in one try, so a failed config load leaves heroEntries null and the list
    // empty, although the handler is already registered.
    try {
      EventBroadcaster.getInstance().addHandler(this.messageHandler);
      this.uiProperties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-fight.properties", "utf-8");
      ((ListComponent)paramComponentTree.getComponent(this.listKey)).setLayout(this);
      this.heroList = ((ListComponent)paramComponentTree.getComponent(this.listKey));
      if (this.fiefs != null) {
        this.heroEntries = new DispatchFiefRow[this.fiefs.length];
        for (int i = 0; i < this.heroEntries.length; i++) {
          this.heroEntries[i] = new DispatchFiefRow(this.fiefs[i]);
          // Each row gets the shared resources, the loaded properties and the list's content
          // width.
          this.heroEntries[i].load(getResources(), this.uiProperties, this.heroList.getContentWidth(), this);
        }
      }
    } catch (IOException localIOException) {
      localIOException.printStackTrace();
    }
  }

  @Override
  public void renderItem(ListComponent paramListComponent, Graphics paramGraphics, int paramInt1, boolean paramBoolean, int paramInt2, int paramInt3, int paramInt4, int paramInt5)
  {
    // Indices at or past the row count draw nothing.
    if ((this.heroEntries != null) && (paramInt1 < this.heroEntries.length))
      this.heroEntries[paramInt1].draw(paramGraphics, paramInt2, paramInt3, paramBoolean);
  }
  @Override
  protected void onSelect(Object paramObject) {
    if ((paramObject instanceof ButtonComponent)) {
      ButtonComponent localButtonComponent = (ButtonComponent)paramObject;
      if ((localButtonComponent.getName() != null) && 
        (localButtonComponent.getName().equals(this.closeKey)))
        getManager().pop(this);
    }
    else
    {
      int i;
      if ((paramObject instanceof ListItemKey)) {
        i = ((ListItemKey)paramObject).getIndex();
        // Null fiefs are skipped. The UnitAttack carries the fief with a null second value, and
        // this list is popped so hero selection replaces it.
        if ((i < this.heroEntries.length) && (this.fiefs[i] != null)) {
          UnitAttack localUnitAttack = new UnitAttack(this.fiefs[i], null);
          getManager().pop(this);
          getManager().push(new HeroSelectListView(localUnitAttack));
        }
      }
    }
  }

  @Override
  protected void pointerPressed(int paramInt1, int paramInt2) {
    // Pointer events go to the list with origin 0, 0 first, then to the base class.
    this.heroList.onPress(0, 0, paramInt1, paramInt2);
    super.pointerPressed(paramInt1, paramInt2);
  }
  @Override
  protected void pointerReleased(int paramInt1, int paramInt2) {
    this.heroList.onRelease(0, 0, paramInt1, paramInt2);
    super.pointerReleased(paramInt1, paramInt2);
  }
  @Override
  protected void pointerDragged(int paramInt1, int paramInt2) {
    this.heroList.onDrag(0, 0, paramInt1, paramInt2);
    super.pointerDragged(paramInt1, paramInt2);
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    EventBroadcaster.getInstance().removeHandler(this.messageHandler);
  }
}
