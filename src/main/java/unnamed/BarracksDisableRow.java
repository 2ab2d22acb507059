/*
 * Row for a troop that cannot be recruited. buildRow fills the barracks hint template with the
 * troop's level and building name and shows it in the 提示 component.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;

public class BarracksDisableRow extends BarracksRow
{
  private final String titleKey = "提示";

  /**
   * Field initialisers run after super(troopId), so troopId is already set when the troop is
   * looked up.
   */
  private StyleSheet troop = TroopRegistry.getInstance().getTroop(this.troopId);

  public BarracksDisableRow(int troopId) {
    super(troopId);
  }

  @Override
  protected String getBinName() {
    return "barracks_disable_row.bin";
  }

  @Override
  protected void buildRow(ComponentTree ui, int widthScale, int heightScale) {
    try {
      ConfigFile props = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui_barracks.properties", "utf-8");
      String text = props.getValue("ui_barracks.无法招募兵种提示");
      // ${level} takes getAnimationDelay, and ${building} takes the building name for
      // getAnimationDuration.
      text = TextUtil.replaceAll(text, "${level}", String.valueOf(this.troop.getAnimationDelay()));

      text = TextUtil.replaceAll(text, "${building}", BuildingTexts.getInstance().getBuildingName(this.troop.getAnimationDuration()));

      ((TextComponent)ui.getComponent("提示")).setTextSource(new BarracksDisableTextProvider(this, text));
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
