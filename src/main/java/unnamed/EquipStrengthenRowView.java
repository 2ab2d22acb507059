/*
 * Equipment row built from an item, using the equip_strengthen_row.bin layout. populateView scans
 * every building's heroes for one whose slot equals the item's session count and whose rating is
 * not 5, and shows that hero's nickname.
 */
package unnamed;

import com.brinefen.component.TextComponent;

public class EquipStrengthenRowView extends EquipDetailView
{
  public EquipStrengthenRowView(AccountSettings item)
  {
    super(item);
    // Keeps its own reference to the item because the base class field is private.
    this.equipItem2 = item;
  }

  @Override
  protected String getLayoutPath()
  {
    return "equip_strengthen_row.bin";
  }

  @Override
  protected void populateView(ComponentTree tree, int screenWidth)
  {
    // Reset on each call so that an earlier match does not linger when no hero matches now.
    this.strengthenText = "";

    GameState[] fields = BarracksManager.getInstance().getBuildings();
    for (int i = 0; i < fields.length; i++) {
      Hero[] heroes = fields[i].getHeroes();
      if (heroes != null) {
        for (int j = 0; j < heroes.length; j++) {
          // If several heroes match, the last one found in building and hero order wins; buildings
          // with a null hero array are skipped.
          if ((heroes[j].getRating() != 5) && (heroes[j].getSlot() == this.equipItem2.getSessionCount())) {
            this.strengthenText = heroes[j].getNickname();
          }
        }
      }

    }

    EquipStrengthenRowTextProvider tp = new EquipStrengthenRowTextProvider(this);
    ((TextComponent)tree.getComponent(this.headerKey)).setTextSource(tp);
  }

  String strengthenText;
  private final String headerKey = "佩戴将领";
  private AccountSettings equipItem2;
}
