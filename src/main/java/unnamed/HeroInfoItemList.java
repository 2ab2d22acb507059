/*
 * Item list opened from a HeroInfoView. Picking any item shows a loading view and sends op 33 with
 * the hero's sight and slot; the chosen item itself is not sent.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.hero.view.HeroInfoView;
import com.lorlevo.item.view.ItemListView;
import com.lorlevo.view.LoadingView;

public class HeroInfoItemList extends ItemListView
{
  final HeroInfoView view;

  public HeroInfoItemList(HeroInfoView view, ItemData[] items)
  {
    super(items);
    this.view = view;
  }

  @Override
  public void onItemSelected(ItemData item)
  {
    getManager().push(new LoadingView());
    GameMIDlet.getDataStore().getClient().sendOp33(HeroInfoView.getHero(view).getSight(), HeroInfoView.getHero(view).getSlot());
  }
}
