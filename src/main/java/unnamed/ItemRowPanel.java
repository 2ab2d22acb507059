/*
 * Shows one item as a row with name, price, owned count and function text, and turns clicks on its
 * use or buy-and-use button into an action. init must run before the other methods. It loads the
 * item_row.bin layout and ui-item.properties, looks up the item's shop price and owned amount,
 * builds the purchase prompt, wires the texts to ItemTextSource and FunctionTextFieldSource, and
 * sets which buttons show. onPress and onRelease together form a click, after which the row hands
 * the item to the listener, asks to confirm a purchase, or reports too little gold.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.InfoDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

public class ItemRowPanel {
   private ComponentTree document;
   private String goldText;
   /**
    * Package-visible text fields like this one are read by the text sources created in init.
    */
   String priceText;
   int ownedCount;
   String unitText;
   private UiComponent rowPanel;
   /**
    * The component hit by the last press; a release counts as a click only on this same button.
    */
   private Object focusedComponent;
   private String insufficientGoldText;
   private OwnedItem ownedItem;
   String purchaseText;
   private ConfirmDialogHandler purchaseAction;
   private ScreenManager screen;
   private final String rowLabelKey = "\u9053\u5177\u884c";
   private final String nameKey = "\u540d\u79f0";
   private final String priceKey = "\u4ef7\u683c";
   private final String functionKey = "\u529f\u80fd";
   ItemData item;
   ItemSelectListener listener;

   public ItemRowPanel(ItemData item, ItemSelectListener listener) {
      this.item = item;
      this.listener = listener;
   }

   /**
    * Valid only after init has loaded the row component.
    */
   public int getRowHeight() {
      return this.rowPanel.getHeight();
   }

   public void onPress(int x, int y) {
      this.focusedComponent = this.rowPanel.findAt(-this.rowPanel.getX(), -this.rowPanel.getY(), x, y);
      // Only buttons get a pressed state; other hits are remembered but not highlighted.
      if(this.focusedComponent instanceof ButtonComponent) {
         ((ButtonComponent)this.focusedComponent).select();
      }

   }

   public void render(Graphics graphics, int x, int y, boolean selected) {
      if(selected) {
         this.rowPanel.select();
      } else {
         this.rowPanel.deselect();
      }

      this.rowPanel.paint(graphics, x - this.rowPanel.getX(), y - this.rowPanel.getY());
   }

   /**
    * A loading error is printed, and the steps after the failing one are skipped.
    */
   public void init(Hashtable resources, int width, ScreenManager screen, ArmyData army) {
      this.screen = screen;

      try {
         this.document = new ComponentTree(GameMIDlet.getUiPath() + "item_row.bin", resources, TechSourceHolder.getSource());
         ResourceLoader.loadComponents(this.document, resources);
         ConfigFile config = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-item.properties", "utf-8");
         this.goldText = config.getValue("\u9ec4\u91d1");
         this.unitText = config.getValue("\u5355\u4f4d");
         this.insufficientGoldText = config.getValue("\u9ec4\u91d1\u4e0d\u8db3");
         boolean onSale = false;
         // A null item skips the shop and treasury lookups, leaving the price and purchase text
         // null and the owned count 0.
         if(this.item != null) {
            Widget shopEntry = ItemShopManager.getInstance().findItem(this.item.getId());
            onSale = shopEntry != null;
            if(shopEntry != null) {
               // The price shown is the shop entry's width value; items not in the shop show 0.
               this.priceText = String.valueOf(shopEntry.getWidth());
            } else {
               this.priceText = String.valueOf(0);
            }

            this.ownedItem = TreasuryManager.getInstance().findOwnedItem(this.item.getId());
            // Items the player does not own are shown with an amount of zero.
            if(this.ownedItem == null) {
               Detail detail = new Detail();
               detail.setAmount(0);
               detail.setTitle(this.item.getId());
               this.ownedItem = new OwnedItem(detail);
            }

            // ownedCount decides the button states below and the path taken on release.
            this.ownedCount = this.ownedItem.getItem().getAmount();
            if(shopEntry != null) {
               // The template has ${price} replaced first and then ${item.name}. For example,
               // price 50 and a given item name produce a prompt naming both.
               this.purchaseText = TextUtil.replaceAll(config.getValue("\u8d2d\u4e70\u5e76\u4f7f\u7528\u786e\u8ba4"), "${price}", String.valueOf(shopEntry.getWidth()));
            } else {
               this.purchaseText = TextUtil.replaceAll(config.getValue("\u8d2d\u4e70\u5e76\u4f7f\u7528\u786e\u8ba4"), "${price}", String.valueOf(0));
            }

            this.purchaseText = TextUtil.replaceAll(this.purchaseText, "${item.name}", this.item.getName());
         }

         TextComponent text = (TextComponent)this.document.getComponent("\u540d\u79f0");
         ItemTextSource textSource = new ItemTextSource(this);
         text.setTextSource(textSource);
         text = (TextComponent)this.document.getComponent("\u4ef7\u683c");
         text.setTextSource(textSource);
         text = (TextComponent)this.document.getComponent("\u9053\u5177\u6570\u91cf");
         text.setTextSource(textSource);
         text = (TextComponent)this.document.getComponent("\u65e0\u9053\u5177");
         text.setTextSource(textSource);
         // Price text shows only for items sold in the shop. An owned item shows an enabled use
         // button, and an unowned item on sale shows only buy-and-use. An unowned item not on sale
         // shows a disabled use button.
         this.document.getComponent("\u4ef7\u683c").setVisible(onSale);
         ((ButtonComponent)this.document.getComponent("\u4f7f\u7528\u9053\u5177")).setVisible(this.ownedCount > 0 || !onSale);
         ((ButtonComponent)this.document.getComponent("\u4f7f\u7528\u9053\u5177")).setEnabled(this.ownedCount > 0);
         ((ButtonComponent)this.document.getComponent("\u8d2d\u4e70\u4f7f\u7528")).setVisible(this.ownedCount > 0 || !onSale?false:true);
         FunctionTextFieldSource functionSource = new FunctionTextFieldSource(this);
         ((TextFieldComponent)this.document.getComponent("\u529f\u80fd")).setTextSource(functionSource);
         // One purchase handler is built here and reused by every confirm dialog this row opens.
         this.purchaseAction = new ItemConfirmAction(this);
         this.rowPanel = this.document.getComponent("\u9053\u5177\u884c");
         this.rowPanel.setWidthScaled(width);
         // Icons are loaded and bound only when there is an item, and the army data passed in goes
         // to ClickBinder.
         if(this.item != null) {
            AnimationSequence icon = this.item.getIcon();
            ResourceLoader.loadIcons(icon, resources);
            ClickBinder.bindIcon(resources, this.document, icon, army);
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   public void onRelease(int x, int y) {
      Object released = this.rowPanel.findAt(-this.rowPanel.getX(), -this.rowPanel.getY(), x, y);
      // A click needs the release to hit the same component the press found, and that component
      // must be a button.
      if(released != null && this.focusedComponent != null && released.equals(this.focusedComponent) && this.focusedComponent instanceof ButtonComponent) {
         ButtonComponent button = (ButtonComponent)this.focusedComponent;
         // Only the use and buy-and-use buttons act, and only when both a listener and an item are
         // present.
         if(this.listener != null && this.item != null && (button.getName().equals("\u4f7f\u7528\u9053\u5177") || button.getName().equals("\u8d2d\u4e70\u4f7f\u7528"))) {
            // Owned items are used directly; otherwise a purchase is offered if the gold suffices.
            if(this.ownedCount > 0) {
               this.listener.onItemSelected(this.item);
            } else if(this.item.getPrice() <= PositionTracker.getInstance().getTarget().getGold()) {
               this.screen.push(new ConfirmDialogView(this.purchaseAction));
            } else {
               this.screen.push(new InfoDialogView(this.insufficientGoldText));
            }
         }
      }

      // The pressed highlight is cleared on every release, whether or not it became a click.
      if(this.focusedComponent instanceof ButtonComponent) {
         ((ButtonComponent)this.focusedComponent).deselect();
      }

   }
}
