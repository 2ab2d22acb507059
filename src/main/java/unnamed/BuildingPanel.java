/*
 * Draws one building row loaded from a UI layout file. load must run first: it reads the layout,
 * stores the row components, and hooks the name resolver and clip renderer into the name and icon
 * components. show then stores the sprite and display name, which those two helpers read back
 * through package fields while the row paints. Selection state is pushed to both rows before
 * painting.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ClipComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class BuildingPanel {
   private ComponentTree document;
   Hashtable resources;
   private UiComponent firstRow;
   private UiComponent secondRow;
   /**
    * Set on every show call and read by BuildingClipRenderer during painting; may be null, in
    * which case nothing is drawn in the icon area.
    */
   AnimationSequence sprite;
   String displayName;
   private String rowKey = "行";
   private String iconKey = "图标";
   String nameKey = "名称";
   private String faceKey = "面";
   private TextProvider nameResolver = new BuildingNameResolver(this);
   private ElementRenderer clipRenderer = new BuildingClipRenderer(this);

   /**
    * Scales the first row's width by value; it requires load to have run.
    */
   public void select(int value) {
      this.firstRow.setWidthScaled(value);
   }

   public void show(Graphics graphics, int x, int y, AnimationSequence sprite, String displayName, boolean selected) {
      this.sprite = sprite;
      this.displayName = displayName;
      if(selected) {
         this.firstRow.select();
         this.secondRow.select();
      } else {
         this.firstRow.deselect();
         this.secondRow.deselect();
      }

      // Subtracting the row's own position places the row's top-left corner at (x, y) no matter
      // where the layout put it.
      this.firstRow.paint(graphics, x - this.firstRow.getX(), y - this.firstRow.getY());
   }

   public void load(Hashtable resources) throws IOException {
      this.resources = resources;
      this.document = new ComponentTree(GameMIDlet.getUiPath() + "build_row.bin", resources, TechSourceHolder.getSource());
      ResourceLoader.loadComponents(this.document, resources);
      this.firstRow = this.document.getComponent(this.rowKey);
      this.secondRow = this.document.getComponent(this.faceKey);
      ((TextComponent)this.document.getComponent(this.nameKey)).setTextSource(this.nameResolver);
      ((ClipComponent)this.document.getComponent(this.iconKey)).setListener(this.clipRenderer);
   }
}
