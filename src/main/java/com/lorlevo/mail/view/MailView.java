/*
 * Shows one page of mail for a selected tab and group as a scrollable list, with a count label,
 * delete buttons and a toggle between two listing modes. init2 makes this view the text source,
 * tab model and list layout, keeps the buttons, then builds one MailRowView per element of mails;
 * the list then calls back into getItemCount, getItemHeight and renderItem. Pointer events reach
 * the list first, and a release on a row records currentMail, which onOpen and onClose use to push
 * a delete dialog or a content view. A MailViewHandler is registered with the broadcaster in init2
 * and removed in onDestroy, and static accessors let outside code change page state and rebuild
 * rows and buttons.
 */
package com.lorlevo.mail.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TabComponent;
import com.brinefen.component.TextComponent;

import java.util.Hashtable;
import java.util.Vector;

import unnamed.MailManager;
import unnamed.RowLifecycle;
import unnamed.MailRowView;
import unnamed.MailViewHandler;
import unnamed.GameListenerAdapter;
import unnamed.AbstractTechView;
import unnamed.UiComponent;
import unnamed.ComponentTree;
import unnamed.ButtonLabelProvider;
import unnamed.ListMetrics;
import unnamed.ListStateMetrics;
import unnamed.TabHandler;
import unnamed.TextProvider;
import unnamed.ButtonListKey;
import unnamed.ListItemKey;
import unnamed.TabItemKey;
import unnamed.ConfigFile;
import unnamed.Graphics;
import unnamed.EventBroadcaster;
import unnamed.Match;

public class MailView
  extends AbstractTechView
  implements RowLifecycle, ButtonLabelProvider, ListMetrics, ListStateMetrics, TabHandler, TextProvider
{
  /**
   * Page number sent when the toggle restarts a listing; paging from a list key sends offset + 1
   * instead.
   */
  private int firstPage = 1;
  /**
   * Public so the content views can set it to 3 before pushing a single-mail delete; this class
   * uses 1 for delete-all and 2 for delete-read.
   */
  public int deleteMode;
  private int selectedTab;
  private int mailCount;
  private int mailCapacity;
  private Vector mails;
  /**
   * Mail picked by the last pointer release on a row; null until then, and set back to null here
   * only when buildMailItems finds mails null.
   */
  private Match currentMail;
  /**
   * Built in the same order as mails, so after buildMailItems one index is valid for both.
   */
  private MailRowView[] mailItems;
  private ListComponent mailList;
  private String noReadHint;
  private final String tabKey = "标签";
  /**
   * Toggle button label that also selects the mode: while it equals showUnreadText, list paging
   * sends op154, otherwise op155.
   */
  private String toggleText;
  private String listKey = "列表";
  private final String countKey = "数量";
  private final String closeKey = "关闭";
  private final String deleteAllKey = "删全部";
  private final String deleteReadKey = "删已读";
  private final String showUnreadKey = "显示未读";
  private int mailGroup;
  /**
   * Set true when the toggle requests op154 and false when it requests op155.
   */
  private boolean unreadMode = false;
  private String showUnreadText;
  private String showAllText;
  private ButtonComponent deleteReadButton;
  private ButtonComponent deleteAllButton;
  private ButtonComponent showUnreadButton;
  /**
   * Compared with offset in isScrollable; the list can scroll while offset < total.
   */
  private int total;
  /**
   * Set when a further page is requested; isSelectable returns it, and the static setter lets
   * outside code clear it.
   */
  private boolean flagged;
  private int offset;
  private GameListenerAdapter handler;
  private ConfigFile textProvider;
  
  public MailView(int selectedTab, int mailGroup, int offset, int total, int mailCount, int mailCapacity, Vector mails, ConfigFile textProvider)
  {
    // Layout resource for the base view; every component name looked up in init2 has to exist in
    // it.
    super("mail_main.bin");
    
    this.handler = new MailViewHandler(this);
    
    this.selectedTab = selectedTab;
    this.mailGroup = mailGroup;
    this.offset = offset;
    this.total = total;
    this.mailCount = mailCount;
    this.mailCapacity = mailCapacity;
    this.mails = mails;
    // A null vector becomes empty, so the list starts with zero rows instead of taking the null
    // branch of buildMailItems.
    if (this.mails == null) {
      this.mails = new Vector();
    }
    this.textProvider = textProvider;
  }
  
  /**
   * Rebuilds every row from mails; each row lays itself out to the list's content width, so
   * mailList must be set first, as init2 does before its first call.
   */
  private void buildMailItems()
  {
    if (this.mails != null)
    {
      this.mailItems = new MailRowView[this.mails.size()];
      for (int i = 0; i < this.mails.size(); i++)
      {
        this.mailItems[i] = new MailRowView((Match)this.mails.elementAt(i), this, this.textProvider);
        this.mailItems[i].loadMailRows(getResources(), this.mailList.getContentWidth());
      }
    }
    else
    {
      // Reached only after setMails stores null; clearing currentMail stops onOpen and onClose
      // from acting on a mail that is no longer listed.
      this.mailItems = null;
      this.currentMail = null;
    }
  }
  
  /**
   * Example: mailCount 3 and mailCapacity 10 give 10 - 3 = 7 > 0, so all three buttons are
   * enabled; mailCount 0 with capacity 10 disables only the toggle, and capacity 0 with count 0
   * disables all three.
   */
  private void updateButtons()
  {
    if (this.mailCapacity - this.mailCount > 0) {
      this.deleteReadButton.setEnabled(true);
    } else {
      this.deleteReadButton.setEnabled(false);
    }
    if (this.mailCapacity > 0) {
      this.deleteAllButton.setEnabled(true);
    } else {
      this.deleteAllButton.setEnabled(false);
    }
    if (this.mailCount > 0) {
      this.showUnreadButton.setEnabled(true);
    } else {
      this.showUnreadButton.setEnabled(false);
    }
  }
  
  @Override
  public int getItemCount(ListComponent list)
  {
    return this.mailItems != null ? this.mailItems.length : 0;
  }
  
  @Override
  public int getItemHeight(ListComponent list, int index)
  {
    // Returns 0 when there are no rows; otherwise index has to be below mailItems.length.
    return (this.mailItems != null) && (this.mailItems.length > 0) ? this.mailItems[index].getListHeight() : 0;
  }
  
  @Override
  public int getSelectedTab(TabComponent tab)
  {
    return this.selectedTab;
  }
  
  @Override
  public String getLabel(ButtonComponent button)
  {
    // Only the toggle button gets a label from here; every other button gets null.
    return button.getName().equals("显示未读") ? this.toggleText : null;
  }
  
  @Override
  public String getTabTitle(TabComponent tab, int index)
  {
    // Titles come from MailManager, and getTabCount returns that same array's length, which keeps
    // index in range.
    return 
      MailManager.getInstance().getTabLabels()[index];
  }
  
  @Override
  public String getText(TextComponent component)
  {
    if (component.getName().equals("数量")) {
      // Shown as mailCount/mailCapacity, for example "3/10".
      return this.mailCount + "/" + this.mailCapacity;
    }
    return "";
  }
  
  @Override
  public void onOpen()
  {
    // Does nothing until a row release has set currentMail; then it pushes a mode-3 delete
    // confirmation for that mail's arena.
    if (this.currentMail != null)
    {
      this.deleteMode = 3;
      getManager().push(new DeleteMailView(this.deleteMode, this.currentMail.getArena(), this.textProvider));
    }
  }
  
  @Override
  public void render(UiComponent component, boolean selected, Graphics g, int x, int y, int width, int height) {}
  
  @Override
  protected void init2(ComponentTree tree, Hashtable args, int width, int height)
  {
    // Registered before this view can send any request; onDestroy removes it.
    EventBroadcaster.getInstance().addHandler(this.handler);
    
    TextComponent countText = (TextComponent)tree.getComponent("数量");
    countText.setTextSource(this);
    
    TabComponent tabs = (TabComponent)tree.getComponent("标签");
    tabs.setModel(this);
    
    this.deleteReadButton = ((ButtonComponent)tree.getComponent("删已读"));
    
    this.deleteAllButton = ((ButtonComponent)tree.getComponent("删全部"));
    
    // The toggle is looked up twice by the same name: once to make this view its listener, once to
    // keep it for updateButtons.
    ButtonComponent toggleButton = (ButtonComponent)tree.getComponent(
      "显示未读");
    toggleButton.setListener(this);
    
    this.showUnreadButton = ((ButtonComponent)tree.getComponent(
      "显示未读"));
    
    // Has to come after the three button lookups, because updateButtons dereferences them.
    updateButtons();
    
    // Stored before buildMailItems, which reads this list's content width.
    this.mailList = ((ListComponent)tree.getComponent(this.listKey));
    
    buildMailItems();
    
    ListComponent list = (ListComponent)tree.getComponent(this.listKey);
    list.setLayout(this);
    
    this.noReadHint = this.textProvider.getValue("mail_main.没有已读邮件提示");
    
    this.showUnreadText = this.textProvider.getValue("mail_main.显示未读");
    this.showAllText = this.textProvider.getValue("mail_main.显示全部");
    
    // Starting label, so list paging sends op154 until the toggle is used.
    this.toggleText = this.showUnreadText;
  }
  
  @Override
  public void renderItem(ListComponent list, Graphics g, int index, boolean selected, int x, int y, int width, int height)
  {
    if (this.mailItems != null) {
      // The row draws itself; the selected flag lets it draw its highlight.
      this.mailItems[index].paint(g, x, y, selected);
    }
  }
  
  @Override
  public void renderTab(TabComponent tab, Graphics g, int index, int x, int y, int width, int height) {}
  
  @Override
  protected void onSelect(Object source)
  {
    if ((source instanceof ButtonComponent))
    {
      ButtonComponent button = (ButtonComponent)source;
      if (button.getName() != null) {
        if (button.getName().equals("关闭")) {
          getManager().pop(this);
        } else if (button.getName().equals("删全部"))
        {
          // The delete actions open a confirmation only when the page holds mail; the boolean
          // passed to DeleteMailView is false for delete-all and true for delete-read.
          if ((this.mails != null) && (this.mails.size() > 0))
          {
            this.deleteMode = 1;
            getManager().push(new DeleteMailView(this.deleteMode, this.mailGroup, false, this.textProvider));
          }
        }
        else if (button.getName().equals("删已读"))
        {
          if ((this.mails != null) && (this.mails.size() > 0))
          {
            this.deleteMode = 2;
            getManager().push(new DeleteMailView(this.deleteMode, this.mailGroup, true, this.textProvider));
          }
        }
        else if (button.getName().equals("显示未读")) {
          // When the label reads showAllText, op154 is requested from firstPage and the label
          // becomes showUnreadText; otherwise op155 is requested and the label becomes
          // showAllText. A LoadingView is pushed before each request.
          if (this.toggleText.equals(this.showAllText))
          {
            this.unreadMode = true;
            this.toggleText = this.showUnreadText;
            getManager().push(new LoadingView());
            GameMIDlet.getDataStore().getClient().sendOp154(this.mailGroup, this.firstPage);
          }
          else if (this.toggleText.equals(this.showUnreadText))
          {
            this.unreadMode = false;
            this.toggleText = this.showAllText;
            getManager().push(new LoadingView());
            GameMIDlet.getDataStore().getClient().sendOp155(this.mailGroup, this.firstPage);
          }
        }
      }
    }
    else if ((source instanceof TabItemKey))
    {
      TabItemKey tabKey = (TabItemKey)source;
      // Tab changes go to MailManager with this view and the tapped index.
      MailManager.getInstance().open(getManager(), this, tabKey.getIndex());
    }
    else if ((source instanceof ButtonListKey))
    {
      // load the next page in the current display mode
      this.flagged = true;
      // Uses the same test as the toggle, so paging keeps the mode the toggle last requested; with
      // offset 2 the request carries 3.
      if (this.toggleText.equals(this.showUnreadText)) {
        GameMIDlet.getDataStore().getClient().sendOp154(this.mailGroup, this.offset + 1);
      } else {
        GameMIDlet.getDataStore().getClient().sendOp155(this.mailGroup, this.offset + 1);
      }
    }
  }
  
  @Override
  public int getTabCount(TabComponent tab)
  {
    return MailManager.getInstance().getTabLabels().length;
  }
  
  @Override
  public void onClose()
  {
    if (this.currentMail != null)
    {
      // op156 is sent for the mail's arena only when isRanked is false, before any content view
      // opens.
      if (!this.currentMail.isRanked()) {
        GameMIDlet.getDataStore().getClient().sendOp156(this.currentMail.getArena());
      }
      // getMaxPlayers chooses the view: 3 opens player mail, 1 system mail, 2 a report, where a
      // null or empty status gives the urgent report and any other status the battle report; any
      // other value opens nothing.
      if (this.currentMail.getMaxPlayers() == 3) {
        getManager().push(new PlayerMailContentView(this.currentMail, this, this.textProvider));
      } else if (this.currentMail.getMaxPlayers() == 1) {
        getManager().push(new SystemMailContentView(this.currentMail, this, this.textProvider));
      } else if (this.currentMail.getMaxPlayers() == 2) {
        String status = this.currentMail.getStatus();
        if ((status == null) || ("".equals(status))) {
          getManager().push(new UrgentReportMailView(this.currentMail, this, this.textProvider));
        } else {
          getManager().push(new BattleReportMailView(this.currentMail, this, this.textProvider));
        }
      }
    }
  }
  
  @Override
  protected void pointerPressed(int x, int y)
  {
    // The list gets the raw coordinates with a zero origin before the base view handles the press.
    this.mailList.onPress(0, 0, x, y);
    super.pointerPressed(x, y);
  }
  
  @Override
  protected void showHighlight(Object target)
  {
    // A press on a list item passes its offset and count to the row at that index; the bound check
    // skips keys past the last built row.
    if ((this.mailItems != null) && ((target instanceof ListItemKey)))
    {
      ListItemKey key = (ListItemKey)target;
      if (key.getIndex() < this.mailItems.length) {
        this.mailItems[key.getIndex()].onPointerPressed(key
          .getOffset(), key.getCount());
      }
    }
    super.showHighlight(target);
  }
  
  @Override
  public boolean isScrollable(ListComponent list)
  {
    // With total 5, offset 2 allows scrolling and offset 5 does not.
    return this.offset < this.total;
  }
  
  @Override
  protected void pointerReleased(int x, int y)
  {
    this.mailList.onRelease(0, 0, x, y);
    super.pointerReleased(x, y);
  }
  
  @Override
  protected void hideHighlight(Object target)
  {
    if ((this.mailItems != null) && ((target instanceof ListItemKey)))
    {
      ListItemKey key = (ListItemKey)target;
      if (key.getIndex() < this.mailItems.length)
      {
        // The mail is read from mails at the row's index, which matches because rows are built in
        // mails order.
        this.currentMail = ((Match)this.mails.elementAt(key
          .getIndex()));
        this.mailItems[key.getIndex()].onPointerReleased(key
          .getOffset(), key.getCount());
      }
    }
    super.hideHighlight(target);
  }
  
  @Override
  public boolean isSelectable(ListComponent list)
  {
    return this.flagged;
  }
  
  @Override
  public boolean isEnabled()
  {
    return true;
  }
  
  @Override
  protected void pointerDragged(int x, int y)
  {
    this.mailList.onDrag(0, 0, x, y);
    super.pointerDragged(x, y);
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Undoes the addHandler in init2, so the broadcaster no longer holds this view's handler.
    EventBroadcaster.getInstance().removeHandler(this.handler);
  }
  
  /**
   * The static accessors give outside code access to private state; each setter returns the value
   * it stored.
   */
  public static int setOffset(MailView view, int value)
  {
    view.offset = value;return value;
  }
  
  public static String setToggleText(MailView view, String value)
  {
    view.toggleText = value;return value;
  }
  
  public static Vector setMails(MailView view, Vector value)
  {
    view.mails = value;return value;
  }
  
  public static Match setCurrentMail(MailView view, Match value)
  {
    view.currentMail = value;return value;
  }
  
  public static boolean isFlagged(MailView view)
  {
    return view.flagged;
  }
  
  public static boolean setFlagged(MailView view, boolean value)
  {
    view.flagged = value;return value;
  }
  
  public static int setTotal(MailView view, int value)
  {
    view.total = value;return value;
  }
  
  public static void refreshButtons(MailView view)
  {
    view.updateButtons();
  }
  
  public static boolean setUnreadMode(MailView view, boolean value)
  {
    view.unreadMode = value;return value;
  }
  
  public static int setMailCount(MailView view, int value)
  {
    view.mailCount = value;return value;
  }
  
  public static Vector getMails(MailView view)
  {
    return view.mails;
  }
  
  public static int setMailCapacity(MailView view, int value)
  {
    view.mailCapacity = value;return value;
  }
  
  /**
   * Rebuilds the rows after mails changes, as refreshButtons refreshes the button states after the
   * counters change.
   */
  public static void refreshItems(MailView view)
  {
    view.buildMailItems();
  }
  
  public static boolean isUnreadMode(MailView view)
  {
    return view.unreadMode;
  }
  
  public static Match getCurrentMail(MailView view)
  {
    return view.currentMail;
  }
  
  public static ListComponent getMailList(MailView view)
  {
    return view.mailList;
  }
  
  public static int getMailCount(MailView view)
  {
    return view.mailCount;
  }
  
  /**
   * Post-decrement: returns the count before it drops, so 4 is returned and mailCount becomes 3.
   */
  public static int decrementMailCount(MailView view)
  {
    return view.mailCount--;
  }
  
  public static String getShowUnreadText(MailView view)
  {
    return view.showUnreadText;
  }
  
  public static String getToggleText(MailView view)
  {
    return view.toggleText;
  }
  
  public static int getMailGroup(MailView view)
  {
    return view.mailGroup;
  }
  
  public static int getOffset(MailView view)
  {
    return view.offset;
  }
}
