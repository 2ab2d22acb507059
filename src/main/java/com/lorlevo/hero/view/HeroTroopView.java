/*
 * Lets the player choose a troop type and amount for one hero and send that choice. init2 reads
 * the task entries of the building that BarracksManager returns for hero.getSight(), builds one
 * HeroTroopRowPanel per entry and preselects the entry whose width equals hero.getBonus(). All
 * rows share the selection Size2: its width holds the chosen type and its height the chosen
 * amount. The slider reads and writes that height through getValue and setValue, and grid taps
 * change the type through selectTroop. The confirm button shows a LoadingView, then sends sendOp39
 * when the amount is zero and sendOp41 with the type and amount otherwise.
 */
package com.lorlevo.hero.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ClipComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.SliderComponent;
import com.brinefen.component.TextComponent;

import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.AnimationSequence;
import unnamed.BarracksManager;
import unnamed.ComponentTree;
import unnamed.ElementRenderer;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GameState;
import unnamed.GridCellKey;
import unnamed.GridIndex;
import unnamed.GridMetrics;
import unnamed.Graphics;
import unnamed.Hero;
import unnamed.HeroStats;
import unnamed.HeroTroopResponseHandler;
import unnamed.HeroTroopRowPanel;
import unnamed.Size2;
import unnamed.SliderAccessor;
import unnamed.TextProvider;
import unnamed.TroopInfo;
import unnamed.TroopRegistry;
import unnamed.TroopText;
import unnamed.UiComponent;

public class HeroTroopView extends AbstractTechView
  implements ElementRenderer, GridMetrics, SliderAccessor, TextProvider
{
  private GridComponent gridComponent;
  private SliderComponent sliderComponent;
  private AnimationSequence troopIcon;
  private String troopName;
  private String countText;
  /**
   * Shared with every row panel; width is the chosen type and height the chosen amount.
   */
  private Size2 selection;
  /**
   * The entry whose limit setValue clamps against; it is null until selectTroop first runs, and
   * while null the limit is 0.
   */
  private Size2 currentTroop;
  /**
   * Last tapped cell, reported back as the selected row and column; both read -1 until a cell is
   * tapped.
   */
  private GridCellKey selectedItem;
  private final String iconKey = "图标";
  private final String nameKey = "名称";
  private final String countKey = "数量";
  private final String sliderKey = "滑动块";
  private final String gridKey = "网格";
  private final String backKey = "返回";
  private final String closeKey = "关闭";
  private final String okKey = "确定";
  private Vector troopItems = new Vector();
  private GameListenerAdapter eventHandler = new HeroTroopResponseHandler(this);
  private Hero hero;

  public HeroTroopView(Hero hero)
  {
    super("hero_troop.bin");
    this.hero = hero;
  }

  /**
   * Sets the type and currentTroop before calling setValue, so the clamp uses the new entry's
   * limit. The limit is the entry's height, plus hero.getWeight() when the entry's type equals the
   * hero's bonus. For example, bonus 5, weight 30 and entry (5, 20) give a limit of 50; with a
   * power score of 40 the slider starts at min(40, 50) = 40.
   */
  private void selectTroop(Size2 troop) {
    this.selection.setWidth(troop.getWidth());

    this.currentTroop = troop;

    // troops the hero already leads of this type count toward the available amount
    int max = this.hero.getBonus() == troop.getWidth() ? this.hero.getWeight() + troop.getHeight() : troop.getHeight();

    setValue(Math.min(HeroStats.getPowerScore(this.hero), max), this.sliderComponent);

    TroopInfo info = TroopRegistry.getInstance().getTroopInfo(troop.getWidth());

    this.troopIcon = info.getLargeIcon();
    this.troopName = info.getName();
  }

  @Override
  public int getSelectedColumn(GridComponent grid)
  {
    return this.selectedItem != null ? this.selectedItem.getColumn() : -1;
  }

  @Override
  public long getValue(SliderComponent slider)
  {
    return this.selection.getHeight();
  }

  @Override
  public String getText(TextComponent comp)
  {
    return "名称".equals(comp.getName()) ? this.troopName : "数量".equals(comp.getName()) ? this.countText : null;
  }

  /**
   * Only an upper clamp applies, using the current entry's limit computed as in selectTroop. The
   * count text reads value/power score, for example 40/60.
   */
  @Override
  public void setValue(long value, SliderComponent slider)
  {
    int max;
    if (this.currentTroop != null) {
      max = this.hero.getBonus() == this.currentTroop.getWidth() ? this.hero.getWeight() + this.currentTroop.getHeight() : this.currentTroop.getHeight();
    }
    else
    {
      max = 0;
    }

    if (value > max) {
      value = max;
    }
    this.selection.setHeight((int)value);

    this.countText = (value + "/" + HeroStats.getPowerScore(this.hero));
  }

  /**
   * Centers the icon horizontally and puts its bottom on the cell's bottom edge: a width of 100
   * and a span of 60 place it at x + 20.
   */
  @Override
  public void render(UiComponent comp, boolean selected, Graphics g, int x, int y, int width, int height)
  {
    if (this.troopIcon != null)
      this.troopIcon.drawWith(g, x + (width - this.troopIcon.getSpanWidth(0)) / 2, y + (height - this.troopIcon.getSpanHeight(0)), 0, getResources());
  }

  @Override
  protected void init2(ComponentTree tree, Hashtable bundle, int width, int height)
  {
    EventBroadcaster.getInstance().addHandler(this.eventHandler);

    GameState state = BarracksManager.getInstance().getBuildingById(this.hero.getSight());
    this.sliderComponent = ((SliderComponent)tree.getComponent("滑动块"));

    this.gridComponent = ((GridComponent)tree.getComponent("网格"));
    // Created before the loop because selectTroop writes into it.
    this.selection = new Size2();

    boolean selected = false;
    for (int i = 0; i < state.getTasks().length; i++) {
      Size2 troop = state.getTasks()[i];

      // If several entries match, each one calls selectTroop, and the last one stays selected.
      if (troop.getWidth() == this.hero.getBonus()) {
        selectTroop(troop);
        selected = true;
      }
      HeroTroopRowPanel row = new HeroTroopRowPanel(this.hero, troop, this.selection);
      row.loadLayout(getManager(), this, bundle, this.gridComponent.getCellWidth());
      this.troopItems.addElement(row);
    }

    // When hero.getWeight() is above zero and no entry matched, a row of amount 0 for the hero's
    // bonus type is added and selected, so its limit is the weight alone. In both cases the amount
    // is then set to the weight, clamped by the current limit.
    if (this.hero.getWeight() > 0) {
      if (!selected)
      {
        Size2 troop = new Size2();
        troop.setWidth(this.hero.getBonus());
        troop.setHeight(0);

        HeroTroopRowPanel row = new HeroTroopRowPanel(this.hero, troop, this.selection);
        row.loadLayout(getManager(), this, bundle, this.gridComponent.getCellWidth());
        this.troopItems.addElement(row);

        selectTroop(troop);
      }

      setValue(this.hero.getWeight(), this.sliderComponent);
    } else {
      // With zero weight the amount is forced to 0, overriding any amount that selectTroop set in
      // the loop.
      this.selection.setWidth(this.hero.getBonus());
      setValue(0L, this.sliderComponent);
    }

    // Replaces the name that selectTroop set with the name for the hero's bonus type.
    this.troopName = TroopText.getInstance().getTroopName(this.hero.getBonus());

    ((TextComponent)tree.getComponent("名称")).setTextSource(this);
    ((TextComponent)tree.getComponent("数量")).setTextSource(this);

    this.sliderComponent.setModel(this);
    this.gridComponent.setListener(this);
    ((ClipComponent)tree.getComponent("图标")).setListener(this);
  }

  @Override
  public void layoutCell(GridComponent grid, Graphics g, int page, int row, int column, boolean focused, int x, int y, int width, int height)
  {
    int index = GridIndex.indexOf(grid, page, row, column);

    if (index < this.troopItems.size())
      ((HeroTroopRowPanel)this.troopItems.elementAt(index)).paintRow(g, x, y, focused);
  }

  @Override
  protected void onSelect(Object key)
  {
    if ((key instanceof ButtonComponent)) {
      ButtonComponent button = (ButtonComponent)key;

      if (("返回".equals(button.getName())) || ("关闭".equals(button.getName())))
      {
        getManager().pop(this);
      } else if ("确定".equals(button.getName())) {
        // The loading view is pushed before the request is sent, and this view stays on the stack.
        getManager().push(new LoadingView());

        if (this.selection.getHeight() == 0) {
          GameMIDlet.getDataStore().getClient().sendOp39(this.hero.getSight(), this.hero.getSlot());
        } else
          GameMIDlet.getDataStore().getClient().sendOp41(this.hero.getSight(), this.hero.getSlot(), this.selection.getWidth(), this.selection.getHeight());
      }
    }
    else if ((key instanceof GridCellKey)) {
      GridCellKey cell = (GridCellKey)key;
      int index = GridIndex.indexOf(cell.getGrid(), cell.getPage(), cell.getRow(), cell.getColumn());

      if (index < this.troopItems.size()) {
        this.selectedItem = cell;

        HeroTroopRowPanel region = (HeroTroopRowPanel)this.troopItems.elementAt(index);
        // The row's getSlot entry becomes the selection, and selectTroop resets the amount for it.
        selectTroop(region.getSlot());
      }
    }
  }

  @Override
  public int getSelectedRow(GridComponent grid)
  {
    return this.selectedItem != null ? this.selectedItem.getRow() : -1;
  }

  @Override
  public long getMaxValue(SliderComponent slider)
  {
    // The slider's range tops out at the power score, while setValue may clamp the value lower to
    // the entry's limit.
    return HeroStats.getPowerScore(this.hero);
  }

  @Override
  protected void pointerPressed(int x, int y)
  {
    this.gridComponent.onPress(0, 0, x, y);
    // Press and drag events go to both the grid and the slider, each with zero offsets.
    this.sliderComponent.handlePress(0, 0, x, y);

    super.pointerPressed(x, y);
  }

  @Override
  protected void showHighlight(Object key)
  {
    if ((key instanceof GridCellKey)) {
      GridCellKey cell = (GridCellKey)key;
      int index = GridIndex.indexOf(cell.getGrid(), cell.getPage(), cell.getRow(), cell.getColumn());

      // Forwards the press, with the cell's width and height, to that cell's row panel; cells past
      // the last row are ignored.
      if (index < this.troopItems.size())
        ((HeroTroopRowPanel)this.troopItems.elementAt(index)).onPress(cell.getWidth(), cell.getHeight());
    }
    super.showHighlight(key);
  }

  @Override
  public int getGridPageCount(GridComponent grid)
  {
    // Rounds up: with 1 column and 3 rows, 7 entries give 7 / 3 = 2, plus 1 for the remainder,
    // which is 3 pages.
    int columns = grid.getColumnCount();
    int pageSize = columns * grid.getRowCount();

    int count = this.troopItems.size() / pageSize;
    if (this.troopItems.size() % pageSize != 0) {
      count++;
    }
    return count;
  }

  @Override
  protected void pointerReleased(int x, int y)
  {
    this.gridComponent.onRelease(0, 0, x, y);

    super.pointerReleased(x, y);
  }

  @Override
  protected void hideHighlight(Object key)
  {
    if ((key instanceof GridCellKey)) {
      GridCellKey cell = (GridCellKey)key;
      int index = GridIndex.indexOf(cell.getGrid(), cell.getPage(), cell.getRow(), cell.getColumn());

      if (index < this.troopItems.size())
        ((HeroTroopRowPanel)this.troopItems.elementAt(index)).onRelease(cell.getWidth(), cell.getHeight());
    }
    super.hideHighlight(key);
  }

  @Override
  protected void pointerDragged(int x, int y)
  {
    this.gridComponent.handleDrag(true, 0, 0, x, y);
    this.sliderComponent.handleDrag(0, 0, x, y);

    super.pointerDragged(x, y);
  }

  @Override
  protected void onDestroy()
  {
    // Removed before the base teardown, mirroring its registration at the start of init2.
    EventBroadcaster.getInstance().removeHandler(this.eventHandler);

    super.onDestroy();
  }
}
