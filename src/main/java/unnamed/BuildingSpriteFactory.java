/*
 * Lazily creates one factory that loads the icon data set once and builds building sprites from
 * it. Levels up to 4 map to group 1, levels 5 to 8 map to group 2, and anything higher maps to
 * group 3. If the data set has no animation for the group's key, a fallback animation is used
 * instead.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

import java.util.Hashtable;

public class BuildingSpriteFactory {
   private static BuildingSpriteFactory instance;
   private AnimationData iconBundle;

   private BuildingSpriteFactory() {
      this.iconBundle = ResourceCache.getInstance().getDataSet(GameMIDlet.getGroupPath() + "icon.bin");
   }

   public static BuildingSpriteFactory getInstance() {
      if(instance == null) {
         instance = new BuildingSpriteFactory();
      }

      return instance;
   }

   /**
    * For example, level 6 chooses group 2; level 0 or a negative level chooses group 1.
    */
   public AnimationSequence createSprite(int level, Hashtable resources) {
      int group = 3;
      if(level <= 4) {
         group = 1;
      } else if(level <= 8) {
         group = 2;
      }

      int animIndex = this.iconBundle.findAnimIndex("封地_" + group);
      // findAnimIndex returns -1 when the name is absent, so the fallback key is tried; that
      // lookup's result is used unchecked.
      if(animIndex == -1) {
         animIndex = this.iconBundle.findAnimIndex("封地默认");
      }

      AnimationSequence sprite = new AnimationSequence(animIndex, this.iconBundle, resources);
      return sprite;
   }
}
