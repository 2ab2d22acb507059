/*
 * Shows a paged list of PlayerStats rows and requests each page with op 209. init2 binds the page
 * button's label and the list layout, then asks for page 1 behind a loading view. The four
 * navigation buttons call gotoPage with a page number derived from currentPage and pageCount. The
 * page number, count, label text and pages vector are written through the static setters and
 * getPages, and updateButtons then enables navigation to match. One shared HeroFamousPanel draws
 * every row.
 */
package com.lorlevo.hero.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;

import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.ButtonLabelProvider;
import unnamed.Graphics;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.HeroFamousPanel;
import unnamed.HeroFamousResponseHandler;
import unnamed.ListMetrics;
import unnamed.PlayerStats;
import unnamed.ComponentTree;
import unnamed.UiComponent;

public class HeroFamousView
  extends AbstractTechView
  implements ButtonLabelProvider, ListMetrics
{
  private final String closeKey = "关闭";
  private final String listKey = "列表";
  /**
   * Both stay 0 until set through the static setters.
   */
  private int currentPage;
  private int pageCount;
  private GameListenerAdapter handler = new HeroFamousResponseHandler(this);
  private HeroFamousPanel panel;
  /**
   * Navigation button names, compared in onSelect and updateButtons.
   */
  private String firstPageKey = "第一页";
  private String prevPageKey = "上一页";
  private String nextPageKey = "下一页";
  private String lastPageKey = "最末页";
  private String pageKey = "页码";
  private String pageText;
  /**
   * Holds the PlayerStats for the page now shown, one per row.
   */
  private Vector pages = new Vector();
  private ListComponent list;
  
  public HeroFamousView()
  {
    super("hero_famous.bin");
  }
  
  @Override
  public int getItemCount(ListComponent list)
  {
    return this.pages.size();
  }
  
  @Override
  public int getItemHeight(ListComponent list, int index)
  {
    // Every row gets the same height, the value the shared panel returns.
    return this.panel.getSelectedRow();
  }
  
  @Override
  public String getLabel(ButtonComponent node)
  {
    // Only the page button gets pageText; any other button gets an empty label.
    return this.pageKey.equals(node.getName()) ? this.pageText : "";
  }
  
  @Override
  public void render(UiComponent button, boolean enabled, Graphics g, int x, int y, int w, int h) {}
  
  @Override
  protected void init2(ComponentTree doc, Hashtable resources, int winPaneColX, int winPaneColY)
  {
    EventBroadcaster.getInstance().addHandler(this.handler);
    
    ((ButtonComponent)doc.getComponent(this.pageKey))
      .setListener(this);
    
    this.list = ((ListComponent)doc.getComponent("列表"));
    this.panel = new HeroFamousPanel();
    // One panel is loaded at the list's content width and reused for every row.
    this.panel.load(this.list.getContentWidth(), resources);
    
    this.list.setLayout(this);
    
    // Page numbers start at 1.
    getManager().push(new LoadingView());
    GameMIDlet.getDataStore().getClient().sendOp209(1);
  }
  
  @Override
  public void renderItem(ListComponent list, Graphics g, int index, boolean select, int x, int top, int width, int height)
  {
    if (index < this.pages.size())
    {
      PlayerStats stats = (PlayerStats)this.pages.elementAt(index);
      // Out-of-range indexes draw nothing.
      this.panel.show(g, stats, x, top, select);
    }
  }
  
  @Override
  protected void onSelect(Object source)
  {
    if ((source instanceof ButtonComponent))
    {
      ButtonComponent button = (ButtonComponent)source;
      if ("关闭".equals(button.getName()))
      {
        getManager().pop(this);
      }
      else if (this.firstPageKey.equals(button.getName()))
      {
        gotoPage(1);
      }
      else if (this.prevPageKey.equals(button.getName()))
      {
        // On page 3, previous requests page 2 and next requests page 4; gotoPage itself does no
        // range check.
        gotoPage(this.currentPage - 1);
      }
      else if (this.nextPageKey.equals(button.getName()))
      {
        gotoPage(this.currentPage + 1);
      }
      else if (this.lastPageKey.equals(button.getName()))
      {
        gotoPage(this.pageCount);
      }
    }
  }
  
  @Override
  protected void pointerPressed(int x, int y)
  {
    this.list.onPress(0, 0, x, y);
    
    super.pointerPressed(x, y);
  }
  
  public void gotoPage(int newPage)
  {
    // Each request goes out behind a loading view, like the first one.
    getManager().push(new LoadingView());
    GameMIDlet.getDataStore().getClient().sendOp209(newPage);
  }
  
  @Override
  protected void pointerReleased(int x, int y)
  {
    this.list.onRelease(0, 0, x, y);
    
    super.pointerReleased(x, y);
  }
  
  @Override
  protected void pointerDragged(int x, int y)
  {
    this.list.onDrag(0, 0, x, y);
    
    super.pointerDragged(x, y);
  }
  
  @Override
  protected void onDestroy()
  {
    EventBroadcaster.getInstance().removeHandler(this.handler);
    
    super.onDestroy();
  }
  
  /**
   * With 5 pages and page 1 shown, only next and last are enabled; with 1 page, or 0 pages at page
   * 0, all four are disabled.
   */
  public void updateButtons()
  {
    ((ButtonComponent)getPanel().getComponent(this.firstPageKey))
      .setEnabled((this.pageCount > 1) && (this.currentPage != 1));
    ((ButtonComponent)getPanel().getComponent(this.prevPageKey))
      .setEnabled(this.currentPage > 1);
    ((ButtonComponent)getPanel().getComponent(this.nextPageKey))
      .setEnabled((this.pageCount > 1) && (this.currentPage != this.pageCount));
    ((ButtonComponent)getPanel().getComponent(this.lastPageKey))
      .setEnabled(this.currentPage < this.pageCount);
  }
  
  public static int getCurrentPage(HeroFamousView self)
  {
    return self.currentPage;
  }
  
  public static int getPageCount(HeroFamousView self)
  {
    return self.pageCount;
  }
  
  /**
   * Each setter returns the value it stored.
   */
  public static int setPageCount(HeroFamousView self, int pageCount)
  {
    self.pageCount = pageCount;return pageCount;
  }
  
  public static String setPageText(HeroFamousView self, String pageText)
  {
    self.pageText = pageText;return pageText;
  }
  
  public static int setCurrentPage(HeroFamousView self, int currentPage)
  {
    self.currentPage = currentPage;return currentPage;
  }
  
  public static ListComponent getList(HeroFamousView self)
  {
    return self.list;
  }
  
  public static Vector getPages(HeroFamousView self)
  {
    return self.pages;
  }
}
