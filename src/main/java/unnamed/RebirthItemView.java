/*
 * Builds and draws one row describing the item a rebirth needs. load reads the row layout, looks
 * up the item keyed by the hero's title, and fills price and owned-count strings. It also wires
 * text providers that read those package fields back at paint time. render then selects or
 * deselects the row and paints it. load must run before render or getItemCount, since itemRow is
 * set only there.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

public class RebirthItemView {
   private OwnedItem itemInfo;
   private UiComponent itemRow;
   private ComponentTree view;
   private Detail hero;
   /**
    * Units of the item held. It stays 0 when no item is found, so the shortage label shows unless
    * the required amount is 0 or less.
    */
   int ownedCount;
   ItemData selectedItem;
   String priceText;
   String ownedCountText;
   private final String rowKey = "道具行";
   private final String nameKey = "名称";
   private final String priceKey = "价格";
   private final String functionKey = "功能";

   public RebirthItemView(Detail hero) {
      this.hero = hero;
   }

   /**
    * Returns the height of the row that load set up.
    */
   public int getItemCount() {
      return this.itemRow.getHeight();
   }

   public void render(Graphics g, int screenWidth, int y, boolean highlighted) {
      if (highlighted) {
         this.itemRow.select();
      } else {
         this.itemRow.deselect();
      }

      // The row's own layout position is subtracted, so the row is placed at screenWidth, y.
      this.itemRow.paint(g, screenWidth - this.itemRow.getX(), y - this.itemRow.getY());
   }

   public void load(Hashtable images, int maxWidth, ArmyData armyData) {
      try {
         this.view = new ComponentTree(GameMIDlet.getUiPath() + "hero_rebirth_row.bin", images, TechSourceHolder.getSource());
         ResourceLoader.loadComponents(this.view, images);
         // The hero's title is the lookup key. A null result leaves the price and count strings
         // unset and hides the price label.
         this.selectedItem = ItemCategoryManager.getInstance().getItem(hero.getTitle());
         boolean available = false;
         if (this.selectedItem != null) {
            Widget itemShopData = ItemShopManager.getInstance().findItem(selectedItem.getId());
            // The item counts as available only if the shop has an entry for it. The price then
            // comes from that entry's getWidth value, and 0 is used otherwise.
            available = itemShopData != null;
            if (itemShopData != null) {
               this.priceText = String.valueOf(itemShopData.getWidth());
            } else {
               this.priceText = String.valueOf(0);
            }

            this.itemInfo = TreasuryManager.getInstance().findOwnedItem(selectedItem.getId());
            if (this.itemInfo == null) {
               // nothing owned yet: show a count of zero
               Detail itemShopItem = new Detail();
               itemShopItem.setAmount(0);
               itemShopItem.setTitle(selectedItem.getId());
               this.itemInfo = new OwnedItem(itemShopItem);
            }

            this.ownedCount = itemInfo.getItem().getAmount();
            // For example, 3 owned against a required amount of 5 gives "3/5", and the shortage
            // label is shown.
            this.ownedCountText = this.ownedCount + "/" + hero.getAmount();
         }

         RebirthItemTextProvider textProvider = new RebirthItemTextProvider(this);
         ((TextComponent)this.view.getComponent("名称")).setTextSource(textProvider);
         ((TextComponent)this.view.getComponent("价格")).setTextSource(textProvider);
         ((TextComponent)this.view.getComponent("道具充足")).setTextSource(textProvider);
         // Exactly one of the two ownership labels is visible, and equal counts count as enough.
         this.view.getComponent("道具充足").setVisible(this.ownedCount >= hero.getAmount());
         ((TextComponent)this.view.getComponent("道具欠缺")).setTextSource(textProvider);
         this.view.getComponent("道具欠缺").setVisible(this.ownedCount < hero.getAmount());
         this.view.getComponent("价格").setVisible(available);
         RebirthItemInputProvider inputProvider = new RebirthItemInputProvider(this);
         ((TextFieldComponent)this.view.getComponent("功能")).setTextSource(inputProvider);
         // Fetched after the providers are wired; render and getItemCount use this component.
         this.itemRow = this.view.getComponent("道具行");
         this.itemRow.setWidthScaled(maxWidth);
         // Icons are loaded and bound only when an item was found, because getIcon is called on
         // selectedItem.
         if (this.selectedItem != null) {
            AnimationSequence animation = this.selectedItem.getIcon();
            ResourceLoader.loadIcons(animation, images);
            ClickBinder.bindIcon(images, this.view, animation, armyData);
         }
      } catch (IOException e) {
         // An IOException is only printed and load returns normally, keeping whatever fields were
         // set before it.
         e.printStackTrace();
      }

   }
}
