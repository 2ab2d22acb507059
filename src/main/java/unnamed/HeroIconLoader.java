/*
 * Prepares a hero's icon. It builds a leader sprite from the hero's kills and a background sprite
 * from its multiplier, and loads every image named by both into the shared table under its name.
 * It then sets a painter on the tree's 图标 clip that draws both sprites.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ClipComponent;

import java.util.Hashtable;

public class HeroIconLoader
{
  protected Hero hero;
  private String iconKey = "图标";

  public void loadIcons(Hero paramHero, ComponentTree paramComponentTree, Hashtable paramHashtable, ArmyData paramArmyData){
    this.hero = paramHero;

    // Both sprites come from the shared table passed in, which the loops below then fill with
    // their images.
    AnimationSequence localAnimationSequence1 = HeroText.getInstance().createLeaderSprite(paramHero.getKills(), paramHashtable);
    AnimationSequence localAnimationSequence2 = HeroText.getInstance().createLeaderBgSprite(paramHero.getMultiplier(), paramHashtable);
    // Each name is loaded from the PNG path joined with the name and stored under the bare name; a
    // name used twice overwrites the same key.
    for (int i = 0; i < localAnimationSequence1.getNames().length; i++) {
      paramHashtable.put(localAnimationSequence1.getNames()[i], ResourceCache.getInstance().getImageOrLoad(GameMIDlet.getPngPath() + localAnimationSequence1.getNames()[i], paramArmyData));
    }

    for (int i = 0; i < localAnimationSequence2.getNames().length; i++) {
      paramHashtable.put(localAnimationSequence2.getNames()[i], ResourceCache.getInstance().getImageOrLoad(GameMIDlet.getPngPath() + localAnimationSequence2.getNames()[i], paramArmyData));
    }

    // The painter keeps both sequences, so the clip draws whatever images those sequences hold
    // when it renders.
    HeroIconPainter2 painter2pain = new HeroIconPainter2(this, localAnimationSequence1, localAnimationSequence2);
    ((ClipComponent)paramComponentTree.getComponent(this.iconKey)).setListener(painter2pain);
  }
}
