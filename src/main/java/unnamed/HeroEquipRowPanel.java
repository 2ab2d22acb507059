/*
 * Builds and runs one row of an equipment list. loadPanel builds the components from a UI file,
 * fills the name, plus level and required level through a text provider, and hides either the 名称
 * or the 未能装备 label depending on the hero's wins. press records the component under the touch and
 * highlights it if it is a button. release fires the listener only when the touch ends on that
 * same component. paint centres the row in the given box, and loadPanel must run first so rowNode
 * and button are set.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class HeroEquipRowPanel
{
  private UiComponent rowNode;
  private ButtonComponent button;
  String name;
  String level;
  /**
   * The component hit on press, compared on release; it is not cleared afterwards, so it holds the
   * last press.
   */
  private Object hitTarget;
  private final String rowKey = "行";
  private final String nameKey = "名称";
  private final String levelKey = "等级";
  private final String needKey = "需求等级";
  private final String unequippedKey = "未能装备";
  private final String infoKey = "信息";
  private final String faceKey = "面";
  private HeroEquipRowListener listener;
  private Hero hero;
  private AccountSettings gear;

  public HeroEquipRowPanel(HeroEquipRowListener paramHeroEquipRowListener, Hero paramHero, AccountSettings paramAccountSettings)
  {
    this.listener = paramHeroEquipRowListener;
    this.hero = paramHero;
    this.gear = paramAccountSettings;
  }

  public int getHeight()
  {
    return this.rowNode.getHeight();
  }

  public void press(int paramInt1, int paramInt2)
  {
    // Looks up the component at the touch point, passing the row's own origin negated as offsets.
    this.hitTarget = this.rowNode.findAt(-this.rowNode.getX(), -this.rowNode.getY(), paramInt1, paramInt2);
    if ((this.hitTarget instanceof ButtonComponent))
      ((ButtonComponent)this.hitTarget).select();
  }

  public void loadPanel(int paramInt, Hashtable paramHashtable, ArmyData paramArmyData) {
    try {
      ComponentTree localComponentTree = new ComponentTree(GameMIDlet.getUiPath() + "hero_equip_row.bin", paramHashtable, TechSourceHolder.getSource());
      ResourceLoader.loadComponents(localComponentTree, paramHashtable);
      EquipEntry localEquipEntry = EquipManager.getInstance().getEquipMapping(this.gear.getNickname());
      ClickBinder.bindIcon(paramHashtable, localComponentTree, localEquipEntry.getIcon(), paramArmyData);
      this.name = localEquipEntry.getData().getName();
      // The level text is a plus sign followed by the item's login count, e.g. count 3 gives "+3".
      this.level = ("+" + this.gear.getLoginCount());
      HeroEquipRowTextProvider localHeroEquipRowTextProvider = new HeroEquipRowTextProvider(this, localEquipEntry);
      ((TextComponent)localComponentTree.getComponent("名称")).setTextSource(localHeroEquipRowTextProvider);
      ((TextComponent)localComponentTree.getComponent("等级")).setTextSource(localHeroEquipRowTextProvider);
      ((TextComponent)localComponentTree.getComponent("需求等级")).setTextSource(localHeroEquipRowTextProvider);
      ((TextComponent)localComponentTree.getComponent("未能装备")).setTextSource(localHeroEquipRowTextProvider);
      this.rowNode = localComponentTree.getComponent("行");
      this.rowNode.setWidthScaled(paramInt);
      // When the hero's wins are below the item's required level the 名称 label is hidden, otherwise
      // the 未能装备 label is; both show the item name, so only one of them is hidden.
      if (this.hero.getWins() < localEquipEntry.getData().getLevel())
        ((TextComponent)localComponentTree.getComponent("名称")).setVisible(false);
      else
        ((TextComponent)localComponentTree.getComponent("未能装备")).setVisible(false);

      // paint selects or deselects this button, so it must be set by a completed load.
      this.button = ((ButtonComponent)localComponentTree.getComponent("面"));
    } catch (IOException localIOException) {
      // A load failure only prints the trace, and the method returns normally.
      localIOException.printStackTrace();
    }
  }

  public void paint(Graphics paramGraphics, int paramInt1, int paramInt2, int paramInt3, int paramInt4, boolean paramBoolean)
  {
    if (paramBoolean)
      this.button.select();
    else
      this.button.deselect();

    // Centres the row in the box: the left edge plus half the spare width, minus the row's own x
    // offset, e.g. box x 10, width 200 and row width 180 at x 0 give 10 + 10 = 20.
    this.rowNode.paint(paramGraphics, (paramInt3 - this.rowNode.getWidth()) / 2 + paramInt1 - this.rowNode.getX(), (paramInt4 - this.rowNode.getHeight()) / 2 + paramInt2 - this.rowNode.getY());
  }

  public AccountSettings getGear()
  {
    return this.gear;
  }

  public void release(int paramInt1, int paramInt2)
  {
    Object localObject = this.rowNode.findAt(-this.rowNode.getX(), -this.rowNode.getY(), paramInt1, paramInt2);
    // Acts only when the release lands on the same component as the press; dragging off it fires
    // nothing.
    if ((this.hitTarget != null) && (this.hitTarget.equals(localObject)))
    {
      if ((this.hitTarget instanceof ButtonComponent)) {
        // The 信息 button calls onSelect whatever the session count. Any other button, or a
        // non-button hit, calls onAction only when the item's session count is 0.
        if ("信息".equals(((ButtonComponent)this.hitTarget).getName()))
          this.listener.onSelect(this, this.gear);
        else if (this.gear.getSessionCount() == 0)
          this.listener.onAction(this, this.gear);

      }
      else if (this.gear.getSessionCount() == 0) {
        this.listener.onAction(this, this.gear);
      }

    }

    // Deselects the pressed button whether or not a callback fired.
    if ((this.hitTarget instanceof ButtonComponent))
      ((ButtonComponent)this.hitTarget).deselect();
  }
}
