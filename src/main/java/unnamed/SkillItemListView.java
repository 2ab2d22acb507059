/*
 * Item list tied to a hero skill view and a value set. Choosing any item closes the list, shows a
 * loading screen and sends op 88 with the hero's sight and slot and the value set's listener id.
 * The chosen item itself is not sent.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.hero.view.HeroSkillView;
import com.lorlevo.item.view.ItemListView;
import com.lorlevo.view.LoadingView;

public class SkillItemListView extends ItemListView {
   final HeroSkillView view;
   final ValueSet valueSet;

   public SkillItemListView(HeroSkillView view, ItemData[] items, ValueSet valueSet) {
      super(items);
      this.view = view;
      this.valueSet = valueSet;
   }

   @Override
   public void onItemSelected(ItemData selectedItem) {
      // The list is removed before the loading screen is pushed, so the loading screen sits on top
      // for the result callback to pop.
      this.getManager().pop(this);
      this.getManager().push(new LoadingView());
      GameMIDlet.getDataStore().getClient().sendOp88(HeroSkillView.getHeroData(view).getSight(), HeroSkillView.getHeroData(view).getSlot(), this.valueSet.getListener().getId());
   }
}
