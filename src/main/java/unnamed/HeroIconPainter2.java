/*
 * Clip painter that draws the leader and background sprites prepared by the icon loader, centred
 * in the area it is asked to render.
 */
package unnamed;

class HeroIconPainter2
  implements ElementRenderer
{
  final HeroIconLoader owner;
  final AnimationSequence headImages;
  final AnimationSequence bodyImages;

  HeroIconPainter2(HeroIconLoader paramHeroIconLoader, AnimationSequence paramAnimationSequence1, AnimationSequence paramAnimationSequence2)
  {
    this.owner = paramHeroIconLoader;
    this.headImages = paramAnimationSequence1;
    this.bodyImages = paramAnimationSequence2;
  }

  @Override
  public void render(UiComponent paramUiComponent, boolean paramBoolean, Graphics paramGraphics, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    // Both sequences go to one drawing call with the render box, the head sequence first.
    HeroStats.drawCenteredSprites(paramGraphics, this.headImages, this.bodyImages, paramInt1, paramInt2, paramInt3, paramInt4);
  }
}
