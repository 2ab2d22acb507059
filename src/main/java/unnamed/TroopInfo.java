/*
 * Immutable holder that pairs a troop's large and small icon animations with its display name and
 * description.
 */
package unnamed;

public class TroopInfo
{
  private AnimationSequence largeIcon;
  private AnimationSequence smallIcon;
  private String name;
  private String description;

  /**
   * ia becomes the large icon and sa becomes the small icon.
   */
  public TroopInfo(AnimationSequence ia, AnimationSequence sa, String name, String description)
  {
    this.largeIcon = ia;
    this.smallIcon = sa;
    this.name = name;
    this.description = description;
  }

  public AnimationSequence getLargeIcon() {
    return this.largeIcon;
  }

  public AnimationSequence getSmallIcon() {
    return this.smallIcon;
  }

  public String getName() {
    return this.name;
  }

  public String getDescription() {
    return this.description;
  }
}
