/*
 * Screen for moving heroes between a candidate list and a selected list, in one of two modes
 * picked by depositMode. init2 loads labels from a config file, computes the count text and free
 * slots, and binds this object as tab model, list layout and text source before calling
 * refreshLists. onSelect handles taps: buttons close, confirm (sending the selected slots as op
 * 340 or 341) or switch mode, tabs route to other hero views, and list rows move one hero across.
 * heroData/heroRows and selectedData/selectedRows are parallel pairs whose entries at the same
 * index are a Hero and its HeroDetailPanel.
 */
package com.lorlevo.hero.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TabComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.ButtonLabelProvider;
import unnamed.ChapterDataCache;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GameState;
import unnamed.Graphics;
import unnamed.Hero;
import unnamed.HeroDetailPanel;
import unnamed.HeroStorageResultCallback;
import unnamed.HeroText;
import unnamed.HeroViewRouter;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.TabHandler;
import unnamed.TabItemKey;
import unnamed.TextProvider;
import unnamed.TextUtil;
import unnamed.UiComponent;

public class HeroStorageView extends AbstractTechView
  implements TextProvider, ButtonLabelProvider, ListMetrics, TabHandler
{
  private ButtonComponent switchButton;
  private ListComponent heroList;
  private ListComponent selectedList;
  /**
   * Filled only in init2 by splitting a comma-separated config value; getTabCount and getTabTitle
   * read it directly.
   */
  private String[] tabNames;
  /**
   * Split from one config value; getLabel shows index 1 in deposit mode and index 0 otherwise.
   */
  private String[] buttonLabels;
  private String takeOutMessage;
  private String storeMessage;
  /**
   * Comma-joined slot numbers of the selected heroes, rebuilt on each confirm; slots 3 and 7 give
   * "3,7".
   */
  private String selectedIds;
  private String fullMessage;
  /**
   * Progress minus the type-10 count, set in init2; it caps how many heroes may be selected, but
   * only in deposit mode.
   */
  private int freeSlots;
  /**
   * These constant labels equal the component names that the methods below match as string
   * literals.
   */
  private final String tabLabel = "标签";

  private final String heroListLabel = "武将列表";

  private final String selectedListLabel = "选中列表";

  private final String quantityLabel = "数量";

  private final String closeLabel = "关闭";

  private final String confirmLabel = "确定";

  private final String switchLabel = "切换";
  /**
   * Panels drawn by heroList, index-aligned with heroData.
   */
  private Vector heroRows;
  private Vector heroData;
  /**
   * Panels drawn by selectedList, index-aligned with selectedData.
   */
  private Vector selectedRows;
  private Vector selectedData;
  private String countText;
  /**
   * Starts true and picks the rating filter, the switch label, the selection cap and which op
   * confirm sends.
   */
  private boolean depositMode;
  private GameListenerAdapter eventHandler;
  private GameState player;

  public HeroStorageView(GameState paramPlayer)
  {
    super("hero_storage.bin");
    this.heroRows = new Vector();
    this.heroData = new Vector();
    this.selectedRows = new Vector();
    this.selectedData = new Vector();
    this.depositMode = true;
    // Created here but registered with EventBroadcaster only in init2 and removed again in
    // onDestroy.
    this.eventHandler = new HeroStorageResultCallback(this);
    this.player = paramPlayer;
  }

  /**
   * Returns null until init2 has read the config.
   */
  public static String getStoreMessage(HeroStorageView paramHeroStorageView)
  {
    return paramHeroStorageView.storeMessage;
  }

  public static String getTakeOutMessage(HeroStorageView paramHeroStorageView)
  {
    return paramHeroStorageView.takeOutMessage;
  }

  /**
   * Appends matching heroes to heroData without clearing it first, so callers clear the vectors
   * beforehand. It then rebuilds both row vectors from their data. It needs heroList, selectedList
   * and the confirm button, so it only works after init2 has bound them.
   */
  private void refreshLists() {
    // Deposit mode lists heroes with rating 0, the other mode those with rating 10
    if (this.depositMode)
    {
      if (this.player != null)
      {
        for (int i = 0; i < this.player.getHeroes().length; i++) {
          if (this.player.getHeroes()[i].getRating() == 0)
          {
            this.heroData.addElement(this.player.getHeroes()[i]);
          }
        }
      }
    }
    else if (this.player != null)
    {
      for (int i = 0; i < this.player.getHeroes().length; i++) {
        if (this.player.getHeroes()[i].getRating() == 10)
        {
          this.heroData.addElement(this.player.getHeroes()[i]);
        }
      }
    }

    // Rows are rebuilt wholesale so each panel index matches its hero index.
    this.heroRows.removeAllElements();
    for (int i = 0; i < this.heroData.size(); i++) {
      HeroDetailPanel localHeroDetailPanel = new HeroDetailPanel((Hero)this.heroData.elementAt(i));
      localHeroDetailPanel.load(getResources(), this.heroList.getContentWidth(), this);
      this.heroRows.addElement(localHeroDetailPanel);
    }
    this.heroList.resetScroll();

    this.selectedRows.removeAllElements();
    for (int i = 0; i < this.selectedData.size(); i++) {
      HeroDetailPanel localHeroDetailPanel = new HeroDetailPanel((Hero)this.selectedData.elementAt(i));
      localHeroDetailPanel.load(getResources(), this.selectedList.getContentWidth(), this);
      this.selectedRows.addElement(localHeroDetailPanel);
    }
    this.selectedList.resetScroll();

    ((ButtonComponent)getPanel().getComponent("确定")).setEnabled(this.selectedData.size() > 0);
  }

  @Override
  public String getLabel(ButtonComponent paramButtonComponent)
  {
    if (paramButtonComponent.getName().equals("切换")) {
      return this.depositMode ? this.buttonLabels[1] : this.buttonLabels[0];
    }
    return null;
  }

  @Override
  public int getSelectedTab(TabComponent paramTabComponent) {
    // Always reports tab 1 as selected, whatever the component.
    return 1;
  }

  @Override
  public int getTabCount(TabComponent paramTabComponent)
  {
    return this.tabNames.length;
  }

  @Override
  public String getTabTitle(TabComponent paramTabComponent, int paramInt) {
    return this.tabNames[paramInt];
  }

  @Override
  public String getText(TextComponent paramTextComponent)
  {
    // Only the "数量" component gets countText, such as "3/10"; any other text component gets an
    // empty string.
    return paramTextComponent.getName().equals("数量") ? this.countText : "";
  }

  @Override
  public boolean isEnabled()
  {
    return true;
  }

  @Override
  public int getItemHeight(ListComponent paramListComponent, int paramInt)
  {
    // The panel's getRowIndex value is used as the row height; unknown lists and indexes past the
    // row vector give 0.
    int i = 0;
    if (paramListComponent == this.heroList) {
      if (paramInt < this.heroRows.size())
        i = ((HeroDetailPanel)this.heroRows.elementAt(paramInt)).getRowIndex();
    }
    else if ((paramListComponent == this.selectedList) && 
      (paramInt < this.selectedRows.size())) {
      i = ((HeroDetailPanel)this.selectedRows.elementAt(paramInt)).getRowIndex();
    }

    return i;
  }

  @Override
  public int getItemCount(ListComponent paramListComponent)
  {
    return paramListComponent == this.heroList ? this.heroRows.size() : paramListComponent == this.selectedList ? this.selectedRows.size() : 0;
  }

  /**
   * Draws nothing here; list rows are painted in renderItem.
   */
  @Override
  public void render(UiComponent paramUiComponent, boolean paramBoolean, Graphics paramGraphics, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
  }

  @Override
  public void renderTab(TabComponent paramTabComponent, Graphics paramGraphics, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5)
  {
  }

  @Override
  public void renderItem(ListComponent paramListComponent, Graphics paramGraphics, int paramInt1, boolean paramBoolean, int paramInt2, int paramInt3, int paramInt4, int paramInt5)
  {
    // Each list draws only from its own row vector, and indexes past its size are skipped.
    if ((paramListComponent == this.heroList) && (paramInt1 < this.heroRows.size())) {
      HeroDetailPanel localHeroDetailPanel = (HeroDetailPanel)this.heroRows.elementAt(paramInt1);
      localHeroDetailPanel.drawAt(paramGraphics, paramInt2, paramInt3, paramBoolean);
    }
    if ((paramListComponent == this.selectedList) && (paramInt1 < this.selectedRows.size())) {
      HeroDetailPanel localHeroDetailPanel = (HeroDetailPanel)this.selectedRows.elementAt(paramInt1);
      localHeroDetailPanel.drawAt(paramGraphics, paramInt2, paramInt3, paramBoolean);
    }
  }

  @Override
  protected void onSelect(Object paramObject) {
    if ((paramObject instanceof ButtonComponent)) {
      ButtonComponent localButtonComponent = (ButtonComponent)paramObject;
      // The three name checks are separate ifs, so each button name is tested independently.
      if (localButtonComponent.getName() != null)
      {
        if (localButtonComponent.getName().equals("关闭")) {
          getManager().pop(this);
        }

        if (localButtonComponent.getName().equals("确定")) {
          StringBuffer localStringBuffer = new StringBuffer();
          // The comma is skipped after the last entry: slots 3, 7 and 9 give "3,7,9". An empty
          // selection yields an empty string.
          if (this.selectedData.size() > 0) {
            for (int i = 0; i < this.selectedData.size(); i++) {
              localStringBuffer.append(((Hero)this.selectedData.elementAt(i)).getSlot());
              if (i == this.selectedData.size() - 1)
                continue;
              localStringBuffer.append(',');
            }
          }

          this.selectedIds = localStringBuffer.toString();
          // The loading view is pushed before the request is sent.
          getManager().push(new LoadingView());

          // Deposit mode sends op 340, the other mode op 341; both send the player's rank and the
          // joined slot string.
          if (this.depositMode)
            GameMIDlet.getDataStore().getClient().sendOp340(this.player.getStats().getRank(), this.selectedIds);
          else {
            GameMIDlet.getDataStore().getClient().sendOp341(this.player.getStats().getRank(), this.selectedIds);
          }
        }

        if (localButtonComponent.getName().equals("切换")) {
          if (this.depositMode)
            this.depositMode = false;
          else {
            this.depositMode = true;
          }
          // All four vectors are cleared because refreshLists only appends to heroData.
          this.heroRows.removeAllElements();
          this.heroData.removeAllElements();
          this.selectedRows.removeAllElements();
          this.selectedData.removeAllElements();
          refreshLists();
        }
      }
    } else if ((paramObject instanceof TabItemKey)) {
      TabItemKey localTabItemKey = (TabItemKey)paramObject;
      // A tab tap hands the player, the manager, this view and the tapped index to HeroViewRouter.
      HeroViewRouter.getInstance().open(this.player, getManager(), this, localTabItemKey.getIndex());
    } else if ((paramObject instanceof ListItemKey)) {
      ListItemKey localListItemKey = (ListItemKey)paramObject;
      ListComponent localListComponent = localListItemKey.getList();
      if (localListComponent.getName().equals("武将列表")) {
        int i = localListItemKey.getIndex();
        if (i < this.heroData.size())
          if ((this.selectedData.size() >= this.freeSlots) && (this.depositMode)) {
            getManager().push(new InfoDialogView(this.fullMessage));
          } else {
            // The hero is appended to the end of the selected pair, then removed at index i from
            // both candidate vectors to keep them aligned.
            this.selectedData.addElement(this.heroData.elementAt(i));
            HeroDetailPanel localHeroDetailPanel = new HeroDetailPanel((Hero)this.heroData.elementAt(i));
            localHeroDetailPanel.load(getResources(), this.selectedList.getContentWidth(), this);
            this.selectedRows.addElement(localHeroDetailPanel);
            this.heroData.removeElementAt(i);
            this.heroRows.removeElementAt(i);
            this.heroList.resetScroll();
            // Uses the first remaining row's height for every row. With an inner height of 200, a
            // row height of 50 and i=5, 300 exceeds 200 and scrollTo(-100) is called. An emptied
            // list gives height 0, so no scroll happens.
            if (this.heroList.getInnerHeight() < getItemHeight(this.heroList, 0) * (i + 1)) {
              this.heroList.scrollTo(this.heroList.getInnerHeight() - getItemHeight(this.heroList, 0) * (i + 1));
            }
            ((ButtonComponent)getPanel().getComponent("确定")).setEnabled(this.selectedData.size() > 0);
          }
      }
      else if (localListComponent.getName().equals("选中列表")) {
        int i = localListItemKey.getIndex();
        if (i < this.selectedData.size()) {
          // This mirrors the move above in reverse. The hero returns to the end of the candidate
          // list, and the selected pair loses index i.
          this.heroData.addElement(this.selectedData.elementAt(i));
          HeroDetailPanel localHeroDetailPanel = new HeroDetailPanel((Hero)this.selectedData.elementAt(i));
          localHeroDetailPanel.load(getResources(), this.heroList.getContentWidth(), this);
          this.heroRows.addElement(localHeroDetailPanel);
          this.selectedData.removeElementAt(i);
          this.selectedRows.removeElementAt(i);
          this.selectedList.resetScroll();

          if (this.selectedList.getInnerHeight() < getItemHeight(this.selectedList, 0) * (i + 1)) {
            this.selectedList.scrollTo(this.selectedList.getInnerHeight() - getItemHeight(this.selectedList, 0) * (i + 1));
          }
          ((ButtonComponent)getPanel().getComponent("确定")).setEnabled(this.selectedData.size() > 0);
        }
      }
    }
  }

  @Override
  protected void init2(ComponentTree paramComponentTree, Hashtable paramHashtable, int paramInt1, int paramInt2)
  {
    // Registering here pairs with the removal in onDestroy, so the handler only receives events
    // while the view exists.
    EventBroadcaster.getInstance().addHandler(this.eventHandler);
    ((TabComponent)paramComponentTree.getComponent("标签")).setModel(this);
    try
    {
      // If loading fails, the stack trace is printed and every config-derived string stays null.
      ConfigFile localConfigFile = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-hero.properties", "utf-8");
      this.tabNames = TextUtil.split(localConfigFile.getValue("将领列表.标签"), ",");
      this.buttonLabels = TextUtil.split(localConfigFile.getValue("hero_storage.按钮"), ",");
      this.storeMessage = localConfigFile.getValue("hero_stroage.存入成功");
      this.takeOutMessage = localConfigFile.getValue("hero_stroage.取出成功");
      this.fullMessage = localConfigFile.getValue("hero_stroage.仓库已满");
    } catch (IOException localIOException) {
      localIOException.printStackTrace();
    }

    // For example, 3 type-10 heroes and a progress of 10 give the count text "3/10" and 7 free
    // slots.
    int i = HeroText.getInstance().countType10(this.player);
    int j = ChapterDataCache.getInstance().getProgress();
    this.countText = (i + "/" + j);
    this.freeSlots = (j - i);
    this.switchButton = ((ButtonComponent)paramComponentTree.getComponent("切换"));
    this.switchButton.setListener(this);
    this.heroList = ((ListComponent)paramComponentTree.getComponent("武将列表"));
    this.heroList.setLayout(this);
    this.selectedList = ((ListComponent)paramComponentTree.getComponent("选中列表"));
    this.selectedList.setLayout(this);
    ((TextComponent)paramComponentTree.getComponent("数量"))
      .setTextSource(this);
    // This runs last because refreshLists needs both lists and the confirm button already looked
    // up.
    refreshLists();
  }

  @Override
  protected void pointerPressed(int paramInt1, int paramInt2) {
    // Presses go to both lists with zero offsets before the base class sees them; release and drag
    // below follow the same order.
    this.heroList.onPress(0, 0, paramInt1, paramInt2);
    this.selectedList.onPress(0, 0, paramInt1, paramInt2);
    super.pointerPressed(paramInt1, paramInt2);
  }

  @Override
  protected void pointerReleased(int paramInt1, int paramInt2) {
    this.heroList.onRelease(0, 0, paramInt1, paramInt2);
    this.selectedList.onRelease(0, 0, paramInt1, paramInt2);
    super.pointerReleased(paramInt1, paramInt2);
  }

  @Override
  protected void pointerDragged(int paramInt1, int paramInt2) {
    this.heroList.onDrag(0, 0, paramInt1, paramInt2);
    this.selectedList.onDrag(0, 0, paramInt1, paramInt2);
    super.pointerDragged(paramInt1, paramInt2);
  }

  @Override
  protected void onDestroy()
  {
    // Unregisters the handler added in init2 before the base cleanup runs.
    EventBroadcaster.getInstance().removeHandler(this.eventHandler);
    super.onDestroy();
  }
}
