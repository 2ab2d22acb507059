/*
 * Draws the panel's current sprite, frame 0, centred inside a clip component's box. It is
 * installed as the icon component's listener by BuildingPanel.load.
 */
package unnamed;

class BuildingClipRenderer implements ElementRenderer {
   final BuildingPanel owner;

   BuildingClipRenderer(BuildingPanel owner) {
      this.owner = owner;
   }

   @Override
   public void render(UiComponent node, boolean selected, Graphics graphics, int x, int y, int width, int height) {
      if(this.owner.sprite != null) {
         // centre the sprite inside the clip area
         this.owner.sprite.drawWith(graphics, (width - this.owner.sprite.getSpanWidth(0)) / 2 + x - this.owner.sprite.getMinY(0), (height - this.owner.sprite.getSpanHeight(0)) / 2 + y - this.owner.sprite.getMinX(0), 0, this.owner.resources);
      }

   }
}
