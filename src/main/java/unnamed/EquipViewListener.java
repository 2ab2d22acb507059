/*
 * On a RecipeAmount reply it rebuilds the equip view's layout and then reloads its data, without
 * reading the reply's contents.
 */
package unnamed;

import com.lorlevo.equip.view.EquipView;

public class EquipViewListener extends GameListenerAdapter
{
  public EquipViewListener(EquipView view)
  {
    this.view = view;
  }

  @Override
  public void handle(RecipeAmount amount)
  {
    this.view.initLayout();
    this.view.loadData();
  }

  final EquipView view;
}
