/*
 * Draws one row of a famous-hero list from a PlayerStats record. load builds the row's component
 * tree from a layout file and gives every text component one shared HeroTextProvider2, which reads
 * this panel's package-private string fields. show fills those fields from the record, leaves a
 * single quality-tier label visible, sets the selection state and then paints, so the provider
 * always sees the values from the most recent show call. load has to run before show, because show
 * uses the row component that load looks up.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class HeroFamousPanel
{
  private ComponentTree ui;
  private UiComponent list;
  /**
   * Component names in the row layout; the methods below use the same literals directly.
   */
  private final String factionKey = "势力";
  private final String qualityTier1Key = "将领_白";
  private final String qualityTier2Key = "将领_绿";
  private final String qualityTier3Key = "将领_蓝";
  private final String qualityTier4Key = "将领_紫";
  private final String qualityTier5Key = "将领_金";
  private final String levelKey = "等级";
  private final String growthKey = "成长";
  private final String rateKey = "统率";
  private final String strengthKey = "武力";
  private final String wisdomKey = "智力";
  private final String playerKey = "玩家";
  private final String rowKey = "行";
  /**
   * Set by show and read by HeroTextProvider2 while the row paints; each holds display text, not a
   * number.
   */
  String heroName;
  String heroTitle;
  String level;
  String growth;
  String rate;
  String strength;
  String wisdom;
  String owner;

  // Only the label matching the hero's quality tier stays visible.
  private void updateQuality(PlayerStats data) {
    ((TextComponent)this.ui.getComponent("将领_白")).setVisible(false);
    ((TextComponent)this.ui.getComponent("将领_绿")).setVisible(false);
    ((TextComponent)this.ui.getComponent("将领_蓝")).setVisible(false);
    ((TextComponent)this.ui.getComponent("将领_紫")).setVisible(false);
    ((TextComponent)this.ui.getComponent("将领_金")).setVisible(false);
    // Levels 5 and 6 both show the fifth label, and any other value, including 0 or a negative
    // one, falls back to the first label.
    switch (data.getLevel()) {
    case 1:
      ((TextComponent)this.ui.getComponent("将领_白")).setVisible(true);
      break;
    case 2:
      ((TextComponent)this.ui.getComponent("将领_绿")).setVisible(true);
      break;
    case 3:
      ((TextComponent)this.ui.getComponent("将领_蓝")).setVisible(true);
      break;
    case 4:
      ((TextComponent)this.ui.getComponent("将领_紫")).setVisible(true);
      break;
    case 5:
      ((TextComponent)this.ui.getComponent("将领_金")).setVisible(true);
      break;
    case 6:
      ((TextComponent)this.ui.getComponent("将领_金")).setVisible(true);
      break;
    default:
      ((TextComponent)this.ui.getComponent("将领_白")).setVisible(true);
    }
  }

  public int getSelectedRow()
  {
    return this.list.getHeight();
  }

  public void load(int width, Hashtable formRefs) {
    try {
      this.ui = new ComponentTree(GameMIDlet.getUiPath() + "hero_famous_row.bin", formRefs, TechSourceHolder.getSource());

      ResourceLoader.loadComponents(this.ui, formRefs);
      this.list = this.ui.getComponent("行");
      // One provider instance serves every text component and tells them apart by component name.
      HeroTextProvider2 provider = new HeroTextProvider2(this);
      ((TextComponent)this.ui.getComponent("势力")).setTextSource(provider);

      ((TextComponent)this.ui.getComponent("将领_白")).setTextSource(provider);
      ((TextComponent)this.ui.getComponent("将领_绿")).setTextSource(provider);
      ((TextComponent)this.ui.getComponent("将领_蓝")).setTextSource(provider);
      ((TextComponent)this.ui.getComponent("将领_紫")).setTextSource(provider);
      ((TextComponent)this.ui.getComponent("将领_金")).setTextSource(provider);
      ((TextComponent)this.ui.getComponent("等级")).setTextSource(provider);

      ((TextComponent)this.ui.getComponent("成长")).setTextSource(provider);
      ((TextComponent)this.ui.getComponent("统率")).setTextSource(provider);
      ((TextComponent)this.ui.getComponent("武力")).setTextSource(provider);
      ((TextComponent)this.ui.getComponent("智力")).setTextSource(provider);
      ((TextComponent)this.ui.getComponent("玩家")).setTextSource(provider);

      this.list.setWidthScaled(width);
    } catch (IOException e) {
      // The exception is printed and not rethrown, so the caller cannot tell that loading failed.
      e.printStackTrace();
    }
  }

  public void show(Graphics g, PlayerStats data, int x, int y, boolean selected) {
    this.heroName = NationInfoProvider.getInstance().getNationName(data.getHp());
    this.heroTitle = data.getTitle();
    this.level = String.valueOf(data.getAttack());
    this.growth = String.valueOf(data.getRank());
    this.rate = String.valueOf(data.getLuck());
    this.strength = String.valueOf(data.getDefense());
    this.wisdom = String.valueOf(data.getSpeed());
    // A null name becomes an empty string, so the owner label never gets null.
    this.owner = ((data.getName() != null) ? data.getName() : "");
    // Tier visibility is settled before painting so that only one tier label is drawn for this
    // row.
    updateQuality(data);
    if (selected)
      this.list.select();
    else {
      this.list.deselect();
    }
    // The row's own layout position is taken out of the requested one: with the row at x 10 and a
    // requested x of 40, paint gets 30.
    this.list.paint(g, x - this.list.getX(), y - this.list.getY());
  }
}
