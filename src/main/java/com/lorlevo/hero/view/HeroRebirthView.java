/*
 * Shows the rebirth screen for one hero: the required item with its owned count and price, the
 * copper held against the copper required, and, when the level reward asks for it, a paged grid of
 * candidate heroes to check as material. The constructor looks up the reward config and the
 * material bag. init2 then loads the messages, makes this view the text source of the labels,
 * picks which sufficient or lacking labels show, and narrows canRebirth. Grid callbacks draw
 * RebirthHeroRow cells and read back the cursor, while onSelect toggles checks and enables the
 * rebirth button only when canRebirth holds and exactly the required number of heroes is checked.
 * Pressing rebirth pushes a confirm dialog carrying the checked heroes' slots.
 */
package com.lorlevo.hero.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.ConfirmDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.AnimationSequence;
import unnamed.ClickBinder;
import unnamed.ComponentTree;
import unnamed.AbstractTechView;
import unnamed.Detail;
import unnamed.EventBroadcaster;
import unnamed.Bounty;
import unnamed.GridCellKey;
import unnamed.GridIndex;
import unnamed.GridMetrics;
import unnamed.Graphics;
import unnamed.Hero;
import unnamed.HeroRebirthResultCallback;
import unnamed.HeroText;
import unnamed.Item;
import unnamed.ItemCategoryManager;
import unnamed.ItemData;
import unnamed.ItemShopManager;
import unnamed.GameListenerAdapter;
import unnamed.OwnedItem;
import unnamed.PositionTracker;
import unnamed.ProgressRewardCache;
import unnamed.RebirthConfirmDialog;
import unnamed.RebirthHeroRow;
import unnamed.ResourceLoader;
import unnamed.TextFieldProvider;
import unnamed.TextProvider;
import unnamed.TextUtil;
import unnamed.TreasuryManager;
import unnamed.ConfigFile;
import unnamed.Widget;

public class HeroRebirthView extends AbstractTechView implements GridMetrics, TextFieldProvider, TextProvider {
   private String rebirthDesc;
   private String successMsg;
   private String itemConfirmMsg;
   private String heroConfirmMsg;
   protected ButtonComponent rebirthButton;
   private GridComponent heroGrid;
   private int pageCount;
   /**
    * Despite its name, holds the item definition of the rebirth material, resolved from
    * rebirthConfig's label. It is null when no reward config exists, and the name, price,
    * item-count and function texts then read as empty.
    */
   private ItemData selectedHero;
   private String priceText;
   /**
    * Stack size the player owns of the material. It stays 0 when there is no material item, so the
    * item check then passes only if the required quantity is 0.
    */
   private int itemCount;
   private String itemCountText;
   /**
    * Copper held, read in init2 from the position tracker's target via getStartAt and compared
    * against rebirthConfig.getCreatedAt() as the copper requirement.
    */
   private long copperAmount;
   private String copperText;
   private String closeLabel = "关闭";
   private final String needItemKey = "需道具";
   private final String nameKey = "名称";
   private final String priceKey = "价格";
   private final String funcKey = "功能";
   private final String needHeroKey = "需武将";
   private final String gridKey = "网格";
   private final String descKey = "描述";
   private final String needCopperKey = "需铜钱";
   private final String rebirthKey = "转生";
   /**
    * Cursor cell of the hero grid, set on each cell selection and handed back to the grid through
    * getSelectedRow and getSelectedColumn.
    */
   protected int cursorRow = -1;
   protected int cursorColumn = -1;
   /**
    * One RebirthHeroRow per merge candidate, in candidate order. A grid position maps to an index
    * here through GridIndex.indexOf.
    */
   private Vector heroCells = new Vector();
   /**
    * Starts true and is cleared in init2 when copper or item count fall short or no config exists.
    * It gates the rebirth button both with and without the hero grid.
    */
   private boolean canRebirth = true;
   /**
    * Added to the broadcaster in init2 and removed in onDestroy, so it is registered only between
    * those two calls.
    */
   private GameListenerAdapter eventHandler = new HeroRebirthResultCallback(this);
   private Hero heroData;
   private Item rebirthConfig;
   /**
    * Level reward for the hero. A positive getColumn() is the number of material heroes that must
    * be checked, and it also turns on the hero grid.
    */
   public Bounty materialBag;

   /**
    * Both lookups happen once, here. Either may return null, and init2 handles each null case.
    */
   public HeroRebirthView(Hero hero) {
      super("hero_rebirth_view.bin");
      this.heroData = hero;
      this.rebirthConfig = ProgressRewardCache.getInstance().findReward(hero);
      this.materialBag = ProgressRewardCache.getInstance().findLevelReward(hero);
   }

   /**
    * Static accessors hand the private messages and the hero to other classes holding this view.
    * The messages are null until init2 has read them, and they stay null if loading the config
    * failed.
    */
   public static String getSuccessMsg(HeroRebirthView view) {
      return view.successMsg;
   }

   public static String getHeroConfirmMsg(HeroRebirthView view) {
      return view.heroConfirmMsg;
   }

   public static String getItemConfirmMsg(HeroRebirthView view) {
      return view.itemConfirmMsg;
   }

   public static Hero getHeroData(HeroRebirthView view) {
      return view.heroData;
   }

   /**
    * Rebuilds heroCells from the merge candidates, loading each row at the grid's cell width, and
    * then recomputes pageCount. It needs heroGrid set, so init2 calls it only after fetching the
    * grid. With no candidates the cells are cleared but pageCount keeps its previous value.
    */
   private void buildHeroCells() {
      Vector candidates = HeroText.getInstance().getMergeCandidates(this.heroData);
      this.heroCells.removeAllElements();
      if (candidates.size() > 0) {
         for(int index = 0; index < candidates.size(); ++index) {
            RebirthHeroRow row = new RebirthHeroRow((Hero)candidates.elementAt(index));
            row.loadRow(this.getResources(), this.heroGrid.getCellWidth(), this);
            this.heroCells.addElement(row);
         }

         // number of pages, rounded up to hold every cell
         int cellsPerPage = this.heroGrid.getColumnCount() * this.heroGrid.getRowCount();
         // For example, 3 columns by 2 rows give 6 cells per page; 7 candidates give 7 / 6 = 1
         // page, and the remainder of 1 adds a second page.
         this.pageCount = candidates.size() / cellsPerPage;
         if (candidates.size() % cellsPerPage != 0) {
            ++this.pageCount;
         }
      }

   }

   /**
    * Scans every cell rather than keeping a counter, so the result always matches the current
    * check marks after a toggle.
    */
   private int countSelectedHeroes() {
      int selected = 0;

      for(int index = 0; index < this.heroCells.size(); ++index) {
         if (((RebirthHeroRow)this.heroCells.elementAt(index)).isChecked()) {
            ++selected;
         }
      }

      return selected;
   }

   @Override
   public int getSelectedColumn(GridComponent component) {
      // The grid reads its selected column from the cursor column stored on cell selection. It
      // stays -1 until a cell is picked.
      return this.cursorColumn;
   }

   @Override
   public String getText(TextComponent component) {
      // Dispatches on the component name. Name, price and item-count texts need a resolved
      // material item. The copper text is returned for either copper label without that check, and
      // the description is returned for its own name. Any other name, or a missing item, yields an
      // empty string.
      if (component.getName().equals("名称")) {
         if (this.selectedHero != null) {
            return this.selectedHero.getName();
         }
      } else if (component.getName().equals("价格")) {
         if (this.selectedHero != null) {
            return this.priceText;
         }
      } else if (!component.getName().equals("道具充足") && !component.getName().equals("道具欠缺")) {
         if (!component.getName().equals("铜钱充足") && !component.getName().equals("铜钱欠缺")) {
            if (component.getName().equals("描述")) {
               return this.rebirthDesc;
            }
         } else {
            return this.copperText;
         }
      } else if (this.selectedHero != null) {
         return this.itemCountText;
      }

      return "";
   }

   @Override
   public String getText(TextFieldComponent component) {
      // Only the function field gets text, and only when the material item exists; every other
      // text field reads empty.
      return component.getName().equals("功能") && this.selectedHero != null ? this.selectedHero.getDescription() : "";
   }

   @Override
   protected void init2(ComponentTree tree, Hashtable images, int width, int height) {
      // Paired with removeHandler in onDestroy.
      EventBroadcaster.getInstance().addHandler(this.eventHandler);

      // On an IOException the stack trace is printed and setup continues, leaving the messages not
      // yet read null.
      try {
         ConfigFile config = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-hero.properties", "utf-8");
         this.rebirthDesc = config.getValue("hero_rebirth.武将转生描述");
         this.successMsg = config.getValue("hero_rebirth.武将转生成功");
         this.itemConfirmMsg = config.getValue("hero_rebirth.道具转生二次确认");
         this.heroConfirmMsg = config.getValue("hero_rebirth.武将转生二次确认");
      } catch (IOException ex) {
         ex.printStackTrace();
      }

      ((TextComponent)tree.getComponent("铜钱充足")).setTextSource(this);
      ((TextComponent)tree.getComponent("铜钱欠缺")).setTextSource(this);
      ((TextComponent)tree.getComponent("名称")).setTextSource(this);
      ((TextComponent)tree.getComponent("价格")).setTextSource(this);
      ((TextComponent)tree.getComponent("道具充足")).setTextSource(this);
      ((TextComponent)tree.getComponent("道具欠缺")).setTextSource(this);
      ((TextFieldComponent)tree.getComponent("功能")).setTextSource(this);
      ((TextComponent)tree.getComponent("描述")).setTextSource(this);
      // Fetched here because both branches at the end of init2 set its enabled state.
      this.rebirthButton = (ButtonComponent)tree.getComponent("转生");
      // No item is resolved when the constructor's lookup finds no reward for this hero.
      this.selectedHero = this.rebirthConfig != null ? ItemCategoryManager.getInstance().getItem(this.rebirthConfig.getLabel()) : null;
      if (this.selectedHero != null) {
         AnimationSequence icon = this.selectedHero.getIcon();
         // The icon animation is loaded into the shared image table before ClickBinder binds it
         // into the tree.
         ResourceLoader.loadIcons(icon, images);
         ClickBinder.bindIcon(images, tree, icon, this);
      }

      boolean hasPrice = false;
      if (this.selectedHero != null) {
         // The shop entry's getWidth() serves as the price. With no shop entry the price text is
         // "0", but hasPrice then hides the price label.
         Widget shopItem = ItemShopManager.getInstance().findItem(this.selectedHero.getId());
         hasPrice = shopItem != null;
         if (shopItem != null) {
            this.priceText = String.valueOf(shopItem.getWidth());
         } else {
            this.priceText = String.valueOf(0);
         }

         // Owned stock is looked up by the material item's id.
         OwnedItem owned = TreasuryManager.getInstance().findOwnedItem(this.selectedHero.getId());
         if (owned == null) {
            // nothing owned yet: treat as an empty stack of this item
            Detail emptyDetail = new Detail();
            emptyDetail.setAmount(0);
            emptyDetail.setTitle(this.selectedHero.getId());
            owned = new OwnedItem(emptyDetail);
         }

         this.itemCount = owned.getItem().getAmount();
         // Reads owned over required, for example 3 owned of 5 required gives "3/5". rebirthConfig
         // is non-null here because selectedHero is only set when it is.
         this.itemCountText = this.itemCount + "/" + this.rebirthConfig.getQuantity();
      }

      // Exactly one of the sufficient/lacking item labels shows. The same holds for copper. Both
      // item labels and both copper labels hide when there is no config.
      tree.getComponent("道具充足").setVisible(this.rebirthConfig != null && this.itemCount >= this.rebirthConfig.getQuantity());
      tree.getComponent("道具欠缺").setVisible(this.rebirthConfig != null && this.itemCount < this.rebirthConfig.getQuantity());
      tree.getComponent("价格").setVisible(hasPrice);
      this.copperAmount = PositionTracker.getInstance().getTarget().getStartAt();
      if (this.rebirthConfig != null) {
         // For example, 1200 copper held against a requirement of 1000 gives "1200/1000", and the
         // copper-sufficient label shows.
         this.copperText = this.copperAmount + "/" + this.rebirthConfig.getCreatedAt();
      } else {
         this.copperText = "";
      }

      tree.getComponent("铜钱充足").setVisible(this.rebirthConfig != null && this.copperAmount >= this.rebirthConfig.getCreatedAt());
      tree.getComponent("铜钱欠缺").setVisible(this.rebirthConfig != null && this.copperAmount < this.rebirthConfig.getCreatedAt());
      // Copper is checked first and then the item count. canRebirth is only ever narrowed here, so
      // once it is false it stays false on later calls.
      if (this.rebirthConfig != null) {
         if (this.canRebirth) {
            this.canRebirth = this.copperAmount >= this.rebirthConfig.getCreatedAt();
            if (this.canRebirth) {
               this.canRebirth = this.itemCount >= this.rebirthConfig.getQuantity();
            }
         }
      } else {
         this.canRebirth = false;
      }

      // The hero-requirement label and the grid are both driven by a positive required hero count.
      tree.getComponent("需武将").setVisible(this.materialBag != null && this.materialBag.getColumn() > 0);
      if (this.materialBag != null && this.materialBag.getColumn() > 0) {
         this.heroGrid = (GridComponent)tree.getComponent("网格");
         this.heroGrid.setListener(this);
         this.buildHeroCells();
         // With the grid the button starts disabled until onSelect sees enough checked heroes;
         // without it the button follows canRebirth directly.
         this.rebirthButton.setEnabled(false);
         // Fills the ${count} placeholder in the description with the required number of heroes.
         this.rebirthDesc = TextUtil.replaceAll(this.rebirthDesc, "${count}", String.valueOf(this.materialBag.getColumn()));
      } else {
         this.rebirthButton.setEnabled(this.canRebirth);
      }

   }

   @Override
   public void layoutCell(GridComponent component, Graphics graphics, int page, int row, int column, boolean selected, int x, int y, int cellWidth, int cellHeight) {
      // Maps page, row and column to a flat cell index. Positions past the last candidate, such as
      // the tail of the last page, are left unpainted.
      int index = GridIndex.indexOf(component, page, row, column);
      if (index < this.heroCells.size()) {
         ((RebirthHeroRow)this.heroCells.elementAt(index)).paintRow(graphics, x, y, selected);
      }

   }

   @Override
   protected void onSelect(Object source) {
      if (source instanceof ButtonComponent) {
         ButtonComponent button = (ButtonComponent)source;
         if (button.getName() != null) {
            // The button named by closeLabel pops this view from the manager.
            if (this.closeLabel.equals(button.getName())) {
               this.getManager().pop(this);
            } else if ("转生".equals(button.getName())) {
               StringBuffer slots = new StringBuffer();

               // Collects each checked hero's slot followed by a comma. For example, slots 3 and 7
               // give "3,7," with a trailing comma, and with no grid the string is empty.
               for(int index = 0; index < this.heroCells.size(); ++index) {
                  if (((RebirthHeroRow)this.heroCells.elementAt(index)).isChecked()) {
                     slots.append(((RebirthHeroRow)this.heroCells.elementAt(index)).getHero().getSlot());
                     slots.append(",");
                  }
               }

               String selectedSlots = slots.toString();
               // The confirm dialog receives this view and the slot list; no rebirth request is
               // sent from this method.
               this.getManager().push(new ConfirmDialogView(new RebirthConfirmDialog(this, selectedSlots)));
            }
         }
      } else if (source instanceof GridCellKey) {
         GridCellKey key = (GridCellKey)source;
         // Stores row and column as the grid's selected row and column.
         this.cursorRow = key.getRow();
         this.cursorColumn = key.getColumn();
         // Cells past the end of heroCells, such as empty slots on the last page, still move the
         // cursor but toggle nothing.
         int index = GridIndex.indexOf(this.heroGrid, key.getPage(), key.getRow(), key.getColumn());
         if (index < this.heroCells.size()) {
            RebirthHeroRow row = (RebirthHeroRow)this.heroCells.elementAt(index);
            // Toggling is allowed when unchecking, or while fewer than the required count are
            // checked, so the checked count never exceeds materialBag.getColumn().
            if (row.isChecked() || this.countSelectedHeroes() < this.materialBag.getColumn()) {
               row.setChecked(!row.isChecked());
               int selectedCount = this.countSelectedHeroes();
               // With a requirement of 2, one check leaves the button disabled and a second
               // enables it if canRebirth holds. A third, unchecked cell is then ignored until one
               // is unchecked.
               this.rebirthButton.setEnabled(selectedCount < this.materialBag.getColumn() || !this.canRebirth ? false : true);
            }
         }
      }

   }

   @Override
   public int getSelectedRow(GridComponent component) {
      return this.cursorRow;
   }

   @Override
   protected void pointerPressed(int x, int y) {
      // Pointer events go to the grid first, with a zero offset, and only when init2 set up the
      // grid; the base class then handles them as well.
      if (this.heroGrid != null) {
         this.heroGrid.onPress(0, 0, x, y);
      }

      super.pointerPressed(x, y);
   }

   @Override
   public int getGridPageCount(GridComponent component) {
      // Returns the page count, so it changes whenever buildHeroCells recomputes the pages.
      return this.pageCount;
   }

   @Override
   protected void pointerReleased(int x, int y) {
      if (this.heroGrid != null) {
         this.heroGrid.onRelease(0, 0, x, y);
      }

      super.pointerReleased(x, y);
   }

   @Override
   protected void pointerDragged(int x, int y) {
      if (this.heroGrid != null) {
         // Drags are forwarded the same way, passing true as handleDrag's first argument.
         this.heroGrid.handleDrag(true, 0, 0, x, y);
      }

      super.pointerDragged(x, y);
   }

   @Override
   protected void onDestroy() {
      // Unregisters the handler added in init2 before the base class teardown.
      EventBroadcaster.getInstance().removeHandler(this.eventHandler);
      super.onDestroy();
   }
}
