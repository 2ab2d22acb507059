/*
 * Renders one item cell from a UI layout loaded out of item_grid.bin. load must run first: it
 * builds the component tree, wires the name, count and type texts to an ItemGridTextProvider, and
 * wires the icon button to an ItemGridButtonProvider. show then stores the icon, name, fallback
 * text and count in package-visible fields that those providers read back during the paint it
 * triggers. This lets one panel draw many cells in turn.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class ItemGridPanel {
   Hashtable itemData;
   private UiComponent gridView;
   private UiComponent iconView;
   AnimationSequence icon;
   String itemName;
   String defaultText;
   int count;
   private String gridKey = "\u683c";
   private String iconKey = "\u56fe\u6807";
   String nameKey = "\u540d\u79f0";
   String countKey = "\u6570\u91cf";
   private String typeKey = "\u7c7b\u578b";
   private TextProvider textProvider = new ItemGridTextProvider(this);
   private ButtonLabelProvider buttonProvider = new ItemGridButtonProvider(this);

   /**
    * Scales the cell's width to the given value rather than choosing an index.
    */
   public void setSelectedIndex(int width) {
      this.gridView.setWidthScaled(width);
   }

   public void show(Graphics graphics, int x, int y, AnimationSequence icon, String itemName, String defaultText, int count, boolean selected) {
      // These fields must be set before painting, because the text and button providers read them
      // during paint.
      this.icon = icon;
      this.itemName = itemName;
      this.defaultText = defaultText;
      this.count = count;
      if(selected) {
         this.iconView.select();
      } else {
         this.iconView.deselect();
      }

      // Subtracting the component's own position places its top-left corner at x, y.
      this.gridView.paint(graphics, x - this.gridView.getX(), y - this.gridView.getY());
   }

   public void load(Hashtable resources) throws IOException {
      // The resource table is kept for the button provider, which passes it along when drawing the
      // icon.
      this.itemData = resources;
      ComponentTree tree = new ComponentTree(GameMIDlet.getUiPath() + "item_grid.bin", resources, TechSourceHolder.getSource());
      ResourceLoader.loadComponents(tree, resources);
      this.gridView = tree.getComponent(this.gridKey);
      TextComponent text = (TextComponent)tree.getComponent(this.nameKey);
      text.setTextSource(this.textProvider);
      text = (TextComponent)tree.getComponent(this.countKey);
      text.setTextSource(this.textProvider);
      text = (TextComponent)tree.getComponent(this.typeKey);
      text.setTextSource(this.textProvider);
      ButtonComponent button = (ButtonComponent)tree.getComponent(this.iconKey);
      button.setListener(this.buttonProvider);
      this.iconView = tree.getComponent(this.iconKey);
   }
}
