/*
 * Shows the row's current count, population limit and resource limit in the components named by
 * the row's matching keys, and an empty string in any other component.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class BarracksRecruitTextProvider
  implements TextProvider
{
  final BarracksRecruitRow owner;

  BarracksRecruitTextProvider(BarracksRecruitRow owner)
  {
    this.owner = owner;
  }

  @Override
  public String getText(TextComponent component) {
    return this.owner.currentCountKey.equals(component.getName()) ? String.valueOf(this.owner.currentCount) : this.owner.populationKey.equals(component.getName()) ? String.valueOf(this.owner.maxByPopulation) : this.owner.resourceKey.equals(component.getName()) ? String.valueOf(this.owner.maxRecruitable) : "";
  }
}
