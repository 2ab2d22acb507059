/*
 * Builds one row of an idle troop list. loadPanel builds it from a UI file, looks up the troop by
 * the data source's width, binds its large icon, and sets the count and unit labels through a
 * provider. paint highlights the 面 node when selected and draws the row at the given point.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class HeroIdleRowPanel
{
  private ComponentTree panel;
  String unitName;
  private UiComponent rowNode;
  private UiComponent faceNode;
  private final String unitKey = "兵种";
  private final String countKey = "数量";
  private final String rowKey = "行";
  private final String faceKey = "面";
  /**
   * Its width is the key for the troop lookup, and its height is shown under the 数量 label.
   */
  Size2 dataSource;

  public HeroIdleRowPanel(Size2 paramSize2)
  {
    this.dataSource = paramSize2;
  }

  public void paint(Graphics paramGraphics, int paramInt1, int paramInt2, boolean paramBoolean)
  {
    if (paramBoolean)
      this.faceNode.select();
    else
      this.faceNode.deselect();

    // Unlike the other rows there is no centring; the point is corrected only by the row's own
    // offset, e.g. x 10 with row x 4 draws at 6.
    this.rowNode.paint(paramGraphics, paramInt1 - this.rowNode.getX(), paramInt2 - this.rowNode.getY());
  }

  public void loadPanel(ArmyData paramArmyData, Hashtable paramHashtable, int paramInt)
  {
    try {
      this.panel = new ComponentTree(GameMIDlet.getUiPath() + "hero_idle_row.bin", paramHashtable, TechSourceHolder.getSource());
      ResourceLoader.loadComponents(this.panel, paramHashtable);
      // Troop looked up by the data source's width; its name and large icon fill the row.
      TroopInfo localTroopInfo = TroopRegistry.getInstance().getTroopInfo(this.dataSource.getWidth());
      this.unitName = localTroopInfo.getName();
      HeroIdleRowTextProvider localHeroIdleRowTextProvider = new HeroIdleRowTextProvider(this);
      ClickBinder.bindIcon(paramHashtable, this.panel, localTroopInfo.getLargeIcon(), paramArmyData);
      ((TextComponent)this.panel.getComponent("数量")).setTextSource(localHeroIdleRowTextProvider);
      ((TextComponent)this.panel.getComponent("兵种")).setTextSource(localHeroIdleRowTextProvider);
      this.faceNode = this.panel.getComponent("面");
      this.rowNode = this.panel.getComponent("行");
      this.rowNode.setWidthScaled(paramInt);
    } catch (IOException localIOException) {
      localIOException.printStackTrace();
    }
  }
}
