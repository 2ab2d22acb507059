/*
 * Builds and draws one row describing a garrisoned general and its troops in a field. loadUi
 * computes the name, level and troop type strings into package fields, which
 * FieldGarrisonTextSource reads on each repaint, then binds that source to the row's text
 * components. On low-resolution screens the name and level go to separate components; otherwise
 * one combined string fills the name component. loadUi must run before the other methods, which
 * use the row it stores.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class FieldGarrisonPanel {
   private ComponentTree rowView;
   private UiComponent garrisonRow;
   /**
    * Read by FieldGarrisonTextSource; in low resolution it holds only the name, otherwise name,
    * level and job together.
    */
   String generalName;
   /**
    * Set only in low-resolution mode and left null otherwise.
    */
   String levelText;
   String troopTypeText;
   private final String generalRowKey = "将领行";
   private final String generalKey = "部队将领";
   private final String levelKey = "等级";
   private final String troopTypeKey = "兵种类型";
   private final String troopCountKey = "兵种数量";
   Product2 garrison;

   public FieldGarrisonPanel(Product2 garrison) {
      this.garrison = garrison;
   }

   public int getRowWidth() {
      // Returns the height of the row component built by loadUi.
      return this.garrisonRow.getHeight();
   }

   public void onPointerEvent(Graphics g, int x, int y, boolean selected) {
      if(selected) {
         this.garrisonRow.select();
      } else {
         this.garrisonRow.deselect();
      }

      // The row's offset is subtracted so it draws with its top-left at (x, y).
      this.garrisonRow.paint(g, x - this.garrisonRow.getX(), y - this.garrisonRow.getY());
   }

   public void loadUi(Hashtable resources, int width) {
      try {
         this.rowView = new ComponentTree(GameMIDlet.getUiPath() + "field_garrison_row.bin", resources, TechSourceHolder.getSource());
         ResourceLoader.loadComponents(this.rowView, resources);
         // Low resolution splits name and level over two components, and the level one is bound
         // below only in that mode, matching the text source's own check.
         if(GameMIDlet.lowResolution) {
            this.generalName = this.garrison.getName();
            this.levelText = HeroText.getInstance().getLevelJobText(this.garrison.getSequence(), this.garrison.getQuantity());
         } else {
            this.generalName = HeroText.getInstance().getNameLevelJobText(this.garrison.getName(), this.garrison.getSequence(), this.garrison.getQuantity());
         }

         // The troop type name is looked up by the garrison's rank.
         this.troopTypeText = TroopText.getInstance().getTroopName(this.garrison.getRank());
         FieldGarrisonTextSource textSource = new FieldGarrisonTextSource(this);
         ((TextComponent)this.rowView.getComponent("部队将领")).setTextSource(textSource);
         if(GameMIDlet.lowResolution) {
            ((TextComponent)this.rowView.getComponent("等级")).setTextSource(textSource);
         }

         ((TextComponent)this.rowView.getComponent("兵种类型")).setTextSource(textSource);
         ((TextComponent)this.rowView.getComponent("兵种数量")).setTextSource(textSource);
         this.garrisonRow = this.rowView.getComponent("将领行");
         this.garrisonRow.setWidthScaled(width);
      } catch (IOException e) {
         e.printStackTrace();
      }

   }
}
