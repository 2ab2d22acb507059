/*
 * Lists every troop stationed at a map point and lets the player close the view or go on to choose
 * a hero to garrison there. The constructor flattens the point's slots into two parallel vectors,
 * one holding each troop's faction and one holding the troop itself. When the UI tree is ready,
 * init2 turns each pair into a panel and installs this view as the list's layout. The list then
 * calls back into getItemCount, getItemHeight and renderItem, and pointer events are forwarded to
 * it by hand.
 */
package com.lorlevo.city.view;

import com.lorlevo.battle.view.HeroSelectListView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;

import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.Profile3;
import unnamed.Graphics;
import unnamed.CityGarrisonPanel;
import unnamed.ListMetrics;
import unnamed.MapPointAction;
import unnamed.Product2;
import unnamed.Squad;
import unnamed.ToolManager;
import unnamed.ComponentTree;

public class CityGarrisonListView
  extends AbstractTechView
  implements ListMetrics
{
  private ListComponent garrisonList;
  /**
   * One panel per flattened troop, built in init2; stays null when the point has no troops, which
   * the list callbacks read as an empty list.
   */
  private CityGarrisonPanel[] entries;
  private String closeLabel = "关闭";
  private String garrisonLabel = "驻防";
  private String listLabel = "列表";
  private MapPointAction city;
  private Squad[] groups;
  /**
   * Scratch holder for the current slot's troop array while the constructor flattens slots; it is
   * not read anywhere else in this class.
   */
  private Product2[] troops;
  /**
   * keys and units grow in step, so index i of each describes the same troop; both stay null when
   * the point reports no slots.
   */
  private Vector keys;
  private Vector units;
  
  /**
   * Skips null troops but keeps duplicates. For example, slot A holding [a, null, b] and slot B
   * holding [c] give keys [A's faction, A's faction, B's faction] and units [a, b, c].
   */
  public CityGarrisonListView(MapPointAction paramMapPointAction)
  {
    super("city_garrison.bin");
    this.city = paramMapPointAction;
    this.groups = paramMapPointAction.getSlots();
    if (this.groups != null)
    {
      this.keys = new Vector();
      this.units = new Vector();
      for (int i = 0; i < this.groups.length; i++)
      {
        this.troops = this.groups[i].getSkills();
        if (this.troops != null) {
          for (int j = 0; j < this.troops.length; j++) {
            if (this.troops[j] != null)
            {
              this.keys.addElement(this.groups[i].getFaction());
              this.units.addElement(this.troops[j]);
            }
          }
        }
      }
    }
  }
  
  @Override
  public int getItemCount(ListComponent paramListComponent)
  {
    return this.entries != null ? this.entries.length : 0;
  }
  
  @Override
  public int getItemHeight(ListComponent paramListComponent, int paramInt)
  {
    // A row's height is its panel's getTroopCount value; rows for an empty or missing panel array
    // are 0 high.
    return (this.entries != null) && (this.entries.length > 0) ? this.entries[paramInt].getTroopCount() : 0;
  }
  
  @Override
  protected void init2(ComponentTree paramUiDocument, Hashtable paramHashtable, int paramInt1, int paramInt2)
  {
    boolean bool = false;
    this.garrisonList = ((ListComponent)paramUiDocument.getComponent(this.listLabel));
    if ((this.units != null) && (this.units.size() > 0))
    {
      // Pairs keys[i] with units[i], which relies on the constructor adding to both vectors
      // together; each panel is sized to the list's width.
      this.entries = new CityGarrisonPanel[this.units.size()];
      for (int i = 0; i < this.units.size(); i++)
      {
        this.entries[i] = new CityGarrisonPanel((Profile3)this.keys.elementAt(i), (Product2)this.units.elementAt(i));
        this.entries[i].load(paramHashtable, this.garrisonList.getWidth());
      }
    }
    ((ListComponent)paramUiDocument.getComponent(this.listLabel)).setLayout(this);
    ((ButtonComponent)paramUiDocument.getComponent(this.garrisonLabel)).setVisible(this.city.getPlace().getLevel() == ToolManager.getInstance().getCurrentTool().getVitality() ? true : bool);
  }
  
  @Override
  public void renderItem(ListComponent paramListComponent, Graphics paramClipGraphics, int paramInt1, boolean paramBoolean, int paramInt2, int paramInt3, int paramInt4, int paramInt5)
  {
    if (this.entries != null) {
      // Draws the panel at the row's x and y with the highlight flag; the width and height
      // arguments are not used.
      this.entries[paramInt1].render(paramClipGraphics, paramInt2, paramInt3, paramBoolean);
    }
  }
  
  @Override
  protected void onSelect(Object paramObject)
  {
    if ((paramObject instanceof ButtonComponent))
    {
      ButtonComponent localButtonComponent = (ButtonComponent)paramObject;
      if (localButtonComponent.getName() != null) {
        if (localButtonComponent.getName().equals(this.closeLabel))
        {
          getManager().pop(this);
        }
        else if (localButtonComponent.getName().equals(this.garrisonLabel))
        {
          // Garrisoning replaces this view with the hero picker for the same point rather than
          // stacking the picker on top of it.
          getManager().pop(this);
          getManager().push(new HeroSelectListView(this.city));
        }
      }
    }
  }
  
  @Override
  protected void pointerPressed(int paramInt1, int paramInt2)
  {
    // Each pointer handler forwards the event to the list with a 0,0 origin before the base class
    // sees it, so the list can scroll or select first.
    this.garrisonList.onPress(0, 0, paramInt1, paramInt2);
    super.pointerPressed(paramInt1, paramInt2);
  }
  
  @Override
  protected void pointerReleased(int paramInt1, int paramInt2)
  {
    this.garrisonList.onRelease(0, 0, paramInt1, paramInt2);
    super.pointerReleased(paramInt1, paramInt2);
  }
  
  @Override
  protected void pointerDragged(int paramInt1, int paramInt2)
  {
    this.garrisonList.onDrag(0, 0, paramInt1, paramInt2);
    super.pointerDragged(paramInt1, paramInt2);
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
  }
}
