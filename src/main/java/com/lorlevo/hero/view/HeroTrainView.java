/*
 * Extends HeroTrainInfoView with a scrollable list of hero rows beside the inherited hero details.
 * Each list callback answers for the list named 武将列表 and passes any other list to the parent.
 * init2 runs the parent setup, binds the list, loads the sorted heroes, builds one
 * HeroTrainRowPanel per hero and selects the first. Tapping a hero row calls selectHero with its
 * index.
 */
package com.lorlevo.hero.view;

import com.brinefen.component.ListComponent;

import java.util.Hashtable;
import java.util.Vector;

import unnamed.ComponentTree;
import unnamed.GameState;
import unnamed.Graphics;
import unnamed.Hero;
import unnamed.HeroText;
import unnamed.HeroTrainRowPanel;
import unnamed.ListItemKey;
import unnamed.ListMetrics;

public class HeroTrainView extends HeroTrainInfoView
  implements ListMetrics
{
  private final String listKey = "武将列表";
  private Vector heroItems = new Vector();

  public HeroTrainView(GameState gameData) {
    super(gameData);
  }

  @Override
  public int getItemCount(ListComponent list)
  {
    return "武将列表".equals(list.getName()) ? this.heroItems.size() : super.getItemCount(list);
  }

  @Override
  public int getItemHeight(ListComponent list, int index)
  {
    // Item height comes from the row panel's getRowWidth; indexes past the last row fall back to
    // the parent.
    return "武将列表".equals(list.getName()) && index < this.heroItems.size() ? ((HeroTrainRowPanel)this.heroItems.elementAt(index)).getRowWidth() : super.getItemHeight(list, index);
  }

  @Override
  protected void init2(ComponentTree tree, Hashtable bundle, int width, int height)
  {
    super.init2(tree, bundle, width, height);
    // listView and heroes are inherited fields. listView must be set before onHeroListChanged
    // runs, because that method sizes the rows by the list's content width.
    this.listView = ((ListComponent)tree.getComponent("武将列表"));
    this.listView.setLayout(this);

    this.heroes = HeroText.getInstance().getSortedUnits();

    onHeroListChanged(this.heroes);

    selectHero(0);
    this.listView.setFocusIndex(0);
  }

  @Override
  public void renderItem(ListComponent list, Graphics g, int index, boolean selected, int x, int y, int item_width, int item_height)
  {
    super.renderItem(list, g, index, selected, x, y, item_width, item_height);

    // The parent draws first and the hero row is painted over it; the index is not bounds-checked
    // here, so it must stay below getItemCount.
    if ("武将列表".equals(list.getName()))
      ((HeroTrainRowPanel)this.heroItems.elementAt(index)).paintRow(g, x, y, selected);
  }

  @Override
  protected void onSelect(Object key)
  {
    super.onSelect(key);

    if ((key instanceof ListItemKey)) {
      ListItemKey item = (ListItemKey)key;
      int index = item.getIndex();

      // The parent handles the key first; the index is checked against heroes, not heroItems.
      if (("武将列表".equals(item.getList().getName())) && (this.heroes != null) && (index < this.heroes.size()))
        selectHero(index);
    }
  }

  @Override
  public void onHeroListChanged(Vector heroes)
  {
    // On null the list is simply emptied.
    this.heroItems.removeAllElements();

    if (heroes != null) {
      for (int i = 0; i < heroes.size(); i++) {
        HeroTrainRowPanel row = new HeroTrainRowPanel((Hero)heroes.elementAt(i));
        row.loadLayout(getResources(), this.listView.getContentWidth(), this.uiProperties, this);
        this.heroItems.addElement(row);
      }
    }
  }

  @Override
  protected void pointerPressed(int x, int y)
  {
    this.listView.onPress(0, 0, x, y);

    super.pointerPressed(x, y);
  }

  @Override
  protected void pointerReleased(int x, int y)
  {
    this.listView.onRelease(0, 0, x, y);

    super.pointerReleased(x, y);
  }

  @Override
  protected void pointerDragged(int x, int y)
  {
    this.listView.onDrag(0, 0, x, y);

    super.pointerDragged(x, y);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
  }
}
