/*
 * Draws prestige ranking rows from one shared layout. load builds the tree, hands it to the tab
 * selector and attaches one text provider to three text fields. Each render call stores that row's
 * values before painting, so one instance can draw many rows in turn.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class PrestigeRankView extends TabSelector {
   private ComponentTree layout;
   private UiComponent row;
   String rankValue;   // 排名
   String nameValue;   // 名称
   String meritValue;   // 军功
   private String rowKey = "行";
   String rankKey = "排名";
   private final String nameKey = "名称";
   private final String meritKey = "军功";

   public int getItemHeight() {
      return this.row.getHeight();
   }

   public void load(int maxWidth, Hashtable table) {
      try {
         this.layout = new ComponentTree(GameMIDlet.getUiPath() + "prestige_rank_row.bin", table, TechSourceHolder.getSource());
         ResourceLoader.loadComponents(this.layout, table);
         super.init(this.layout);
         PrestigeRankTextProvider textProvider = new PrestigeRankTextProvider(this);
         ((TextComponent)this.layout.getComponent(this.rankKey)).setTextSource(textProvider);
         ((TextComponent)this.layout.getComponent("名称")).setTextSource(textProvider);
         ((TextComponent)this.layout.getComponent("军功")).setTextSource(textProvider);
         this.row = this.layout.getComponent(this.rowKey);
         this.row.setWidthScaled(maxWidth);
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   public void render(Graphics g, int rank, String name, int merit, int x, int y) {
      this.rankValue = String.valueOf(rank);
      // The rank is also the tab index passed to the selector.
      super.selectTab(rank);
      this.nameValue = name;
      this.meritValue = String.valueOf(merit);
      // The provider reads these fields during paint, so they must be set before this call.
      this.row.paint(g, x - this.row.getX(), y - this.row.getY());
   }
}
