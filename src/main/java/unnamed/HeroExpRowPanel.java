/*
 * One row of an experience list, loaded from a UI file and painted centred in a given box.
 * loadPanel reads a template from the config and fills its multiple placeholder with the grid
 * position's column. It then binds the two text labels to a provider that reads the row's fields;
 * paint and getHeight need the row node set by that load.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class HeroExpRowPanel
{
  private ComponentTree panel;
  private UiComponent rowNode;
  String multipleText;
  private String rowKey = "经验行";
  String multipleKey = "经验倍数";
  String goldKey = "黄金";
  /**
   * Its column fills the multiple text, and its row is shown under the 黄金 label.
   */
  GridPosition hero;

  public HeroExpRowPanel(GridPosition paramGridPosition)
  {
    this.hero = paramGridPosition;
  }

  public int getHeight()
  {
    return this.rowNode.getHeight();
  }

  public void paint(Graphics paramGraphics, int paramInt1, int paramInt2, int paramInt3, int paramInt4, boolean paramBoolean)
  {
    if (paramBoolean)
      this.rowNode.select();
    else
      this.rowNode.deselect();

    // Same centring as the other list rows: half the spare width and height are added to the box
    // origin, minus the node's own offset.
    this.rowNode.paint(paramGraphics, (paramInt3 - this.rowNode.getWidth()) / 2 + paramInt1 - this.rowNode.getX(), (paramInt4 - this.rowNode.getHeight()) / 2 + paramInt2 - this.rowNode.getY());
  }

  public void loadPanel(Hashtable paramHashtable, int paramInt, ConfigFile paramConfigFile) {
    try {
      this.panel = new ComponentTree(GameMIDlet.getUiPath() + "hero_exp_row.bin", paramHashtable, TechSourceHolder.getSource());
      ResourceLoader.loadComponents(this.panel, paramHashtable);
      this.multipleText = paramConfigFile.getValue("hero_train.经验倍数");
      // Each ${multiple} is replaced with the column as text, e.g. column 2 turns "x${multiple}"
      // into "x2".
      this.multipleText = TextUtil.replaceAll(this.multipleText, "${multiple}", String.valueOf(this.hero.getColumn()));
      this.rowNode = this.panel.getComponent(this.rowKey);
      this.rowNode.setWidthScaled(paramInt);
      HeroExpRowTextProvider localHeroExpRowTextProvider = new HeroExpRowTextProvider(this);
      ((TextComponent)this.panel.getComponent(this.multipleKey)).setTextSource(localHeroExpRowTextProvider);
      ((TextComponent)this.panel.getComponent(this.goldKey)).setTextSource(localHeroExpRowTextProvider);
    } catch (IOException localIOException) {
      localIOException.printStackTrace();
    }
  }
}
