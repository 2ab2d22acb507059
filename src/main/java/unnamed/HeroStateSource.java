/*
 * Gives a name, a value and a count to read, and an index to set.
 */
package unnamed;

public abstract interface HeroStateSource
{
  public abstract String getName();

  public abstract void setIndex(int index);

  public abstract int getValue();

  public abstract int getCount();
}
