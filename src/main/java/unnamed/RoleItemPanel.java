/*
 * One row in a role's list for a single item category, selected by level. The constructor picks
 * the category's items and formats the countdown. init must run before painting or touch handling:
 * it loads the row layout, totals the owned quantities, and picks the open layout when a timer is
 * given or the not-open layout otherwise, wiring text providers that read this object's package
 * fields. onPress and onRelease together detect a click that starts and ends on the same named
 * button, and pass the level to the callback.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

public class RoleItemPanel
{
  /**
   * Holds the owned total followed by the unit label, for example "5" plus the unit; it is shown
   * by both the enough and the lack components.
   */
  String totalText = "";
  String titleText;
  String valueText;
  /**
   * Chooses the item category in loadItems and is also the value passed to the callback on a
   * click.
   */
  private int level;
  private ItemData[] items;
  /**
   * When non-null the row uses the open layout, and the countdown runs to this range's start time.
   */
  private TimeRange timer;
  private ComponentTree tree;
  private UiComponent panel;
  private AnimationSequence tailItem;
  /**
   * Records the component hit on press, so that onRelease can require the release to land on that
   * same component.
   */
  private Object pressedComponent;

  /**
   * Component names in the row layout. The _1 names belong to the open layout and the _2 names to
   * the not-open layout.
   */
  private String openKey = "开启行";
  private String iconKey = "图标_1";
  String statusKey = "状态效果_1";
  String enoughKey = "道具足_1";
  String lackKey = "道具缺_1";
  String timeKey = "时间";
  String descKey = "描述_1";
  String timeText;
  private final String continueKey = "继续使用";
  private String notOpenKey = "未开启行";
  private String iconKey2 = "图标_2";
  String statusKey2 = "状态效果_2";
  String enoughKey2 = "道具足_2";
  String lackKey2 = "道具缺_2";
  String descKey2 = "描述_2";
  private final String buyKey = "购买";
  private final String useKey = "使用";
  private RoleItemCallback listener;
  private String unitLabel;
  /**
   * Starts at zero and is only ever added to, inside init.
   */
  private int totalNum;

  public RoleItemPanel(String title, String value, int level, TimeRange timer, RoleItemCallback listener)
  {
    this.titleText = title;
    this.valueText = value;
    this.level = level;
    this.items = loadItems(level);
    this.timer = timer;
    this.listener = listener;
    this.timeText = buildTimeText();
  }

  /**
   * Maps a level code to its category list. A code with no case, such as 9, leaves items null,
   * which init treats as nothing owned and no icon.
   */
  private ItemData[] loadItems(int itemId)
  {
    ItemData[] items = null;
    switch (itemId)
    {
    case 6:
      items = ItemCategoryManager.getInstance().getFormationItems();
      break;
    case 4:
      items = ItemCategoryManager.getInstance().getTruceItems();
      break;
    case 13:
      items = ItemCategoryManager.getInstance().getSurrenderItems();
      break;
    case 15:
      items = ItemCategoryManager.getInstance().getWoodenOxItems();
      break;
    case 5:
      items = ItemCategoryManager.getInstance().getDrumItems();
      break;
    case 7:
      items = ItemCategoryManager.getInstance().getBattlefieldSweepItems();
      break;
    case 14:
      items = ItemCategoryManager.getInstance().getRevengeItems();
      break;
    case 8:
      items = ItemCategoryManager.getInstance().getBattleRecordItems();
    }

    return items;
  }

  /**
   * Returns 0 before init has created the panel, so a caller can ask for the height early without
   * hitting a null panel.
   */
  public int getPanelHeight()
  {
    if (this.panel != null) {
      return this.panel.getHeight();
    }
    return 0;
  }

  /**
   * Hit-tests in panel-local coordinates by offsetting with the negated panel origin, then
   * highlights the hit component if it is a button. Requires init to have set panel.
   */
  public void onPress(int x, int y)
  {
    this.pressedComponent = this.panel.findAt(-this.panel.getX(), -this.panel.getY(), x, y);
    if ((this.pressedComponent instanceof ButtonComponent))
      ((ButtonComponent)this.pressedComponent).select();
  }

  /**
   * Rebuilds the countdown on every paint so the time keeps advancing. It centres the panel and
   * subtracts the panel's own origin; for example, width 240, panel width 200, x 0 and panel x 5
   * draw at 15.
   */
  public void paintPanel(Graphics g, int x, int y, int width, int height, boolean isFocused)
  {
    this.timeText = buildTimeText();
    if (isFocused)
      this.panel.select();
    else
      this.panel.deselect();
    this.panel.paint(g, (width - this.panel.getWidth()) / 2 + x - this.panel.getX(), (height - this.panel.getHeight()) / 2 + y - this.panel.getY());
  }

  /**
   * cacheLru is the shared image cache, width scales the row, and player is passed to icon click
   * binding. An IOException is printed, which can leave panel null.
   */
  public void init(Hashtable cacheLru, int width, ArmyData player)
  {
    try {
      this.tree = new ComponentTree(GameMIDlet.getUiPath() + "role_status_row.bin", cacheLru, TechSourceHolder.getSource());
      ResourceLoader.loadComponents(this.tree, cacheLru);
      this.unitLabel = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-item.properties", "utf-8").getValue("单位");
 
      // sum the owned count of every item in this category
      if (this.items != null) {
        // Skips null entries and items the treasury does not own; owned amounts of 3 and 2 give
        // totalNum 5.
        for (int j = 0; j < this.items.length; j++) {
          if (this.items[j] != null) {
            OwnedItem itemModel = TreasuryManager.getInstance().findOwnedItem(this.items[j].getId());
            if (itemModel == null)
              continue;
            this.totalNum += itemModel.getItem().getAmount();
          }
        }
      }
      this.totalText = (this.totalNum + this.unitLabel);
      if ((this.items != null) && (this.items.length > 0)) {
        // The last item in the category supplies the row's icon.
        this.tailItem = this.items[(this.items.length - 1)].getIcon();
        if (this.tailItem != null) {
          ResourceLoader.loadIcons(this.tailItem, cacheLru);
        }
      }

      if (this.timer != null)
      {
        this.panel = this.tree.getComponent(this.openKey);
        this.panel.setWidthScaled(width);

        // Each provider reads this panel's fields whenever it is painted. The enough text is
        // visible when at least one item is owned, and the lack text when none is.
        RoleItemTextProvider textProvider = new RoleItemTextProvider(this);
        RoleItemFieldProvider fieldValue = new RoleItemFieldProvider(this);

        ((TextComponent)this.tree.getComponent(this.statusKey)).setTextSource(textProvider);
        ((TextComponent)this.tree.getComponent(this.enoughKey)).setTextSource(textProvider);
        ((TextComponent)this.tree.getComponent(this.lackKey)).setTextSource(textProvider);
        ((TextComponent)this.tree.getComponent(this.timeKey)).setTextSource(textProvider);
        ((TextFieldComponent)this.tree.getComponent(this.descKey)).setTextSource(fieldValue);
        ((TextComponent)this.tree.getComponent(this.enoughKey)).setVisible(this.totalNum > 0);
        ((TextComponent)this.tree.getComponent(this.lackKey)).setVisible(this.totalNum > 0 ? false : true);

        if (this.tailItem != null)
        {
          ClickBinder.bindComponent(cacheLru, this.tree, this.iconKey, this.tailItem, player);
        }
      }
      else
      {
        this.panel = this.tree.getComponent(this.notOpenKey);
        this.panel.setWidthScaled(width);

        // Same visibility rule as the open layout, and additionally the buy button shows only when
        // nothing is owned, while the use button shows only when something is.
        RoleStatusTextProvider textProvider = new RoleStatusTextProvider(this);
        RoleStatusFieldProvider fieldValue = new RoleStatusFieldProvider(this);

        ((TextComponent)this.tree.getComponent(this.statusKey2)).setTextSource(textProvider);
        ((TextComponent)this.tree.getComponent(this.enoughKey2)).setTextSource(textProvider);
        ((TextComponent)this.tree.getComponent(this.lackKey2)).setTextSource(textProvider);
        ((TextFieldComponent)this.tree.getComponent(this.descKey2)).setTextSource(fieldValue);
        ((TextComponent)this.tree.getComponent(this.enoughKey2)).setVisible(this.totalNum > 0);
        ((TextComponent)this.tree.getComponent(this.lackKey2)).setVisible(this.totalNum > 0 ? false : true);

        ((ButtonComponent)this.tree.getComponent("购买")).setVisible(this.totalNum > 0 ? false : true);
        ((ButtonComponent)this.tree.getComponent("使用")).setVisible(this.totalNum > 0 ? true : false);

        if (this.tailItem != null)
        {
          ClickBinder.bindComponent(cacheLru, this.tree, this.iconKey2, this.tailItem, player);
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Counts whole seconds until the timer starts, clamped at zero; 90,500 ms ahead gives 90.
   * Returns an empty string when there is no timer.
   */
  public String buildTimeText() {
    String s = "";
    if (this.timer != null) {
      long ss = Math.max((this.timer.getStartTime() - ServerTimeManager.getInstance().getServerTime()) / 1000L, 0L);
      s = TimeFormat.formatHms(ss);
    }

    return s;
  }

  /**
   * A click counts only when the release hits the pressed component, that component is a named
   * button, and its name is the continue, buy or use name. Whatever the outcome, the pressed
   * button is deselected afterwards.
   */
  public void onRelease(int x, int y)
  {
    if ((this.panel.findAt(-this.panel.getX(), -this.panel.getY(), x, y) == this.pressedComponent) && ((this.pressedComponent instanceof ButtonComponent)) && 
      (((ButtonComponent)this.pressedComponent).getName() != null)) {
      boolean name = ((ButtonComponent)this.pressedComponent).getName().equals("继续使用");
      boolean buy = ((ButtonComponent)this.pressedComponent).getName().equals("购买");
      boolean use = ((ButtonComponent)this.pressedComponent).getName().equals("使用");

      if ((name) || (buy) || (use)) {
        this.listener.onItemAction(this.level);
      }
    }

    if ((this.pressedComponent instanceof ButtonComponent))
      ((ButtonComponent)this.pressedComponent).deselect();
  }
}
