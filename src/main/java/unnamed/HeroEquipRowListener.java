/*
 * Callback pair a gear row uses to report a tap on its info button and an action on its item,
 * passing the row and its item.
 */
package unnamed;

public abstract interface HeroEquipRowListener
{
  public abstract void onSelect(HeroEquipRowPanel paramHeroEquipRowPanel, AccountSettings paramAccountSettings);

  public abstract void onAction(HeroEquipRowPanel paramHeroEquipRowPanel, AccountSettings paramAccountSettings);
}
