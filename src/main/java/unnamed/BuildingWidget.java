/*
 * Base for a clickable building drawn from one animation sequence; subclasses supply handleEvent.
 * load pulls the sprite's icons into the shared resource table, then asks BuildingPanelFactory for
 * a child panel and initializes it. The size and offset getters read the sprite at the frame index
 * shared by every widget.
 */
package unnamed;

import java.util.Hashtable;

public abstract class BuildingWidget {
   /**
    * Static, so changing it moves every widget's drawing and size queries to the same frame.
    */
   protected static int frameIndex = 0;
   private BuildingPanel2 child;
   private AnimationSequence sprite;

   public BuildingWidget(AnimationSequence sprite) {
      this.sprite = sprite;
   }

   public BuildingPanel2 getChild() {
      return this.child;
   }

   public abstract void handleEvent(ScreenManager navigator);

   public void draw(Graphics graphics, int x, int y) {
      if(this.sprite != null) {
         this.sprite.draw(graphics, x, y, frameIndex);
      }

   }

   /**
    * The factory receives this widget and may return null; init runs only for a child that exists.
    */
   public void load(Hashtable resources) {
      ResourceLoader.loadIcons(this.sprite, resources);
      this.child = BuildingPanelFactory.create(this);
      if(this.child != null) {
         this.child.init(resources);
      }

   }

   /**
    * Dereferences the sprite without a null check, so it needs a widget built with a sprite.
    */
   public int getHeight() {
      return this.sprite.getSpanHeight(frameIndex);
   }

   public int getOffsetX() {
      return this.sprite.getMinY(frameIndex);
   }

   public int getOffsetY() {
      return this.sprite.getMinX(frameIndex);
   }

   public int getWidth() {
      return this.sprite.getSpanWidth(frameIndex);
   }

   /**
    * When advance reports true, the sprite is reset to its start; with a null sprite nothing
    * happens.
    */
   public void stopAnimation() {
      if(this.sprite != null && this.sprite.advance()) {
         this.sprite.reset();
      }

   }
}
