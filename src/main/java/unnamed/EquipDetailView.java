/*
 * Base for equipment row views. Each loads a layout named by the subclass, binds the equipment
 * icon and two text labels, then lets the subclass fill the rest through populateView. A view is
 * built either from an EquipEntry directly or from an AccountSettings item. In the item case, load
 * looks up the entry by the item's nickname and shows the item's login count as a level.
 * onPointerEvent draws nothing until load has set the panel.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public abstract class EquipDetailView
{
  public EquipDetailView(EquipEntry equip)
  {
    
    this.equip = equip;
  }

  public EquipDetailView(AccountSettings equipItem)
  {
    
    this.equipItem = equipItem;
  }

  protected abstract String getLayoutPath();

  /**
   * Called at the end of load with the loaded tree and the screen width, after the name and level
   * labels are bound.
   */
  protected abstract void populateView(ComponentTree paramComponentTree, int paramInt);

  public void onPointerEvent(Graphics g, int x, int y, boolean down)
  {
    if (panel != null)
    {
      if (down)
        panel.select();
      else
        panel.deselect();
      panel.paint(g, x - panel.getX(), y - panel.getY());
    }
  }

  public void load(Hashtable properties, ArmyData selectedMap, int screenWidth)
  {
    try
    {
      ComponentTree tree = new ComponentTree(GameMIDlet.getUiPath() + getLayoutPath(), properties, TechSourceHolder.getSource());
      ResourceLoader.loadComponents(tree, properties);

      this.panel = tree.getComponent(this.gridLabel);
      this.panel.setWidthScaled(screenWidth);

      // When the view was built from an item, the entry is resolved here and replaces any earlier
      // one; when built from an entry, that entry is used as given.
      if (this.equipItem != null) {
        this.equip = EquipManager.getInstance().getEquipMapping(this.equipItem.getNickname());
      }
      ResourceLoader.loadIcons(this.equip.getIcon(), properties);
      ClickBinder.bindIcon(properties, tree, this.equip.getIcon(), selectedMap);

      this.equipName = this.equip.getData().getName();

      if (this.equipItem != null)
        this.levelText = ("+" + this.equipItem.getLoginCount());
      else {
        this.levelText = "";
      }
      EquipDetailTextProvider tp = new EquipDetailTextProvider(this);
      ((TextComponent)tree.getComponent(this.levelKey)).setTextSource(tp);
      ((TextComponent)tree.getComponent(this.nameKey)).setTextSource(tp);

      populateView(tree, screenWidth);
    }
    catch (IOException e)
    {
      // The IOException is printed and swallowed, so populateView is skipped when loading fails
      // before it is reached.
      e.printStackTrace();
    }
  }

  public EquipEntry getEquip()
  {
    return this.equip;
  }

  private UiComponent panel;
  /**
   * Read directly by EquipDetailTextProvider; set during load.
   */
  String equipName;
  String levelText;
  private String gridLabel = "格";
  private final String iconKey = "图标";
  private final String levelKey = "装备等级";

  private final String nameKey = "装备名称";
  private EquipEntry equip;
  private AccountSettings equipItem;
}
