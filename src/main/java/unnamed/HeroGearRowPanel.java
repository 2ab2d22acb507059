/*
 * Builds one piece of gear as an icon with name and plus level labels. loadPanel builds the
 * components from a UI file, binds the item's icon and sets the label text through a provider that
 * reads the name and level fields. paint then selects or deselects the icon node and draws it
 * centred in the given box. The adorn handler and painter keep these panels in a slot map and
 * match items by getEquip's age.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class HeroGearRowPanel
{
  private UiComponent iconNode;
  String name;
  String level;
  private final String iconKey = "图标";
  private final String nameKey = "名称";
  private final String levelKey = "等级";
  private AccountSettings gear;

  public HeroGearRowPanel(AccountSettings paramAccountSettings)
  {
    this.gear = paramAccountSettings;
  }

  public AccountSettings getEquip()
  {
    return this.gear;
  }

  public void paint(Graphics paramGraphics, int paramInt1, int paramInt2, int paramInt3, int paramInt4, boolean paramBoolean)
  {
    if (paramBoolean)
      this.iconNode.select();
    else
      this.iconNode.deselect();

    // Centred in the box, e.g. box y 40, height 60 and icon height 20 at y 0 draw at 40 + 20 = 60.
    this.iconNode.paint(paramGraphics, paramInt1 - this.iconNode.getX() + (paramInt3 - this.iconNode.getWidth()) / 2, paramInt2 - this.iconNode.getY() + (paramInt4 - this.iconNode.getHeight()) / 2);
  }

  public void loadPanel(Hashtable paramHashtable, ArmyData paramArmyData) {
    try {
      ComponentTree localComponentTree = new ComponentTree(GameMIDlet.getUiPath() + "hero_gear_row.bin", paramHashtable, TechSourceHolder.getSource());
      ResourceLoader.loadComponents(localComponentTree, paramHashtable);
      EquipEntry localEquipEntry = EquipManager.getInstance().getEquipMapping(this.gear.getNickname());
      ClickBinder.bindIcon(paramHashtable, localComponentTree, localEquipEntry.getIcon(), paramArmyData);
      this.name = localEquipEntry.getData().getName();
      // Plus sign followed by the login count, e.g. count 5 gives "+5".
      this.level = ("+" + this.gear.getLoginCount());
      HeroGearRowTextProvider localHeroGearRowTextProvider = new HeroGearRowTextProvider(this);
      ((TextComponent)localComponentTree.getComponent("名称")).setTextSource(localHeroGearRowTextProvider);
      ((TextComponent)localComponentTree.getComponent("等级")).setTextSource(localHeroGearRowTextProvider);
      // paint uses only this node, so it must be set by a completed load before painting.
      this.iconNode = localComponentTree.getComponent("图标");
    } catch (IOException localIOException) {
      localIOException.printStackTrace();
    }
  }
}
