/*
 * Shows the player's own legion as tab 1 of the legion screens, using the "legion_info_self.bin"
 * layout. It also offers the description field and the buttons to rename, raise member count,
 * change the announcement and quit, each of which pushes a dialog or editing view. init2 registers
 * SelfLegionInfoHandler and loads every prompt string from the ConfigFile. The handler and the
 * confirm classes read those strings through the static accessors, and can replace the legion, its
 * name text and the pending text. Both text fields always receive pointer events.
 */
package com.lorlevo.legion.view;

import com.lorlevo.view.ConfirmDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TabComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.Graphics;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.LegionDisbandConfirm;
import unnamed.LegionLeaveConfirm;
import unnamed.LegionManager;
import unnamed.ConfigFile;
import unnamed.Quest;
import unnamed.SelfLegionInfoHandler;
import unnamed.TextUtil;
import unnamed.TabHandler;
import unnamed.TabItemKey;
import unnamed.TextProvider;
import unnamed.TextFieldProvider;
import unnamed.ToolManager;
import unnamed.ComponentTree;

public class SelfLegionInfoView
  extends AbstractTechView
  implements TabHandler, TextFieldProvider, TextProvider
{
  private TextFieldComponent announceField;
  private TextFieldComponent descriptionField;
  private String legionNameText;
  /**
   * The raw name template is kept so the handler can rebuild legionNameText through
   * getNameTemplate and setLegionNameText.
   */
  private String nameTemplate;
  private String descriptionText;
  private String noRightMessage;
  private String announceChangedMessage;
  private String expandConfirmMessage;
  private String noCopperMessage;
  private String expandSuccessMessage;
  private String leaderQuitMessage;
  private String disbandSuccessMessage;
  private String memberQuitConfirmMessage;
  private String memberQuitSuccessMessage;
  /**
   * This value is only stored and read through the static accessors by code outside this class.
   */
  private String pendingText;
  private String tabId = "标签";
  private final String legionNameId = "军团名称";
  private final String leaderId = "军团长";
  private final String memberCountId = "人数";
  private final String meritId = "战功";
  private final String nationRankId = "国家排名";
  private final String worldRankId = "世界排名";
  private final String announceId = "公告";
  private final String descriptionId = "描述";
  private final String closeId = "关闭";
  private final String expandId = "提升人数";
  private final String changeAnnounceId = "修改公告";
  private final String quitId = "退出军团";
  private final String renameId = "改名";
  /**
   * Created with the view, added to the broadcaster in init2 and removed in onDestroy.
   */
  private GameListenerAdapter eventHandler = new SelfLegionInfoHandler(this);
  private Quest legion;
  private ConfigFile textProvider;
  
  public SelfLegionInfoView(Quest legion, ConfigFile textProvider)
  {
    super("legion_info_self.bin");
    this.legion = legion;
    this.textProvider = textProvider;
  }
  
  /**
   * These static accessors give the event handler and the confirm dialogs the messages loaded in
   * init2 and the current legion.
   */
  public static String getAnnounceChangedMessage(SelfLegionInfoView view)
  {
    return view.announceChangedMessage;
  }
  
  public static String setLegionNameText(SelfLegionInfoView view, String text)
  {
    view.legionNameText = text;
    return text;
  }
  
  public static Quest setLegion(SelfLegionInfoView view, Quest legion)
  {
    view.legion = legion;
    return legion;
  }
  
  public static String getExpandSuccessMessage(SelfLegionInfoView view)
  {
    return view.expandSuccessMessage;
  }
  
  public static String setPendingText(SelfLegionInfoView view, String text)
  {
    view.pendingText = text;
    return text;
  }
  
  public static String getPendingText(SelfLegionInfoView view)
  {
    return view.pendingText;
  }
  
  public static String getNameTemplate(SelfLegionInfoView view)
  {
    return view.nameTemplate;
  }
  
  public static Quest getLegion(SelfLegionInfoView view)
  {
    return view.legion;
  }
  
  /**
   * Exposes the loaded component tree so outside classes can reach its components.
   */
  public static ComponentTree panelOf(SelfLegionInfoView view)
  {
    return view.getPanel();
  }
  
  public static String getExpandConfirmMessage(SelfLegionInfoView view)
  {
    return view.expandConfirmMessage;
  }
  
  public static String getNoCopperMessage(SelfLegionInfoView view)
  {
    return view.noCopperMessage;
  }
  
  public static String getDisbandSuccessMessage(SelfLegionInfoView view)
  {
    return view.disbandSuccessMessage;
  }
  
  public static String getLeaderQuitMessage(SelfLegionInfoView view)
  {
    return view.leaderQuitMessage;
  }
  
  public static String getMemberQuitSuccessMessage(SelfLegionInfoView view)
  {
    return view.memberQuitSuccessMessage;
  }
  
  public static String getMemberQuitConfirmMessage(SelfLegionInfoView view)
  {
    return view.memberQuitConfirmMessage;
  }
  
  @Override
  public int getSelectedTab(TabComponent tab)
  {
    // This view always reports the second tab, index 1, as selected.
    return 1;
  }
  
  @Override
  public String getTabTitle(TabComponent tab, int i)
  {
    String ret = LegionManager.getInstance().getTabNames()[i];
    return ret;
  }
  
  @Override
  public int getTabCount(TabComponent tab)
  {
    return LegionManager.getInstance().getTabNames().length;
  }
  

  
  @Override
  public String getText(TextComponent component)
  {
    // The member count is rebuilt on every call from the current legion, so a Quest swapped in by
    // setLegion shows up. The name still comes from legionNameText, which has to be set
    // separately.
    return component
      .getName().equals("军团名称") ? this.legionNameText : 
      component.getName().equals("军团长") ? this.legion.getHint() : 
      component.getName().equals("人数") ? this.legion.getGoal() + "/" + 
      this.legion.getBonus() : 
      component.getName().equals("战功") ? String.valueOf(this.legion.getDeadline()) : 
      component.getName().equals("国家排名") ? String.valueOf(this.legion.getReward()) : 
      component.getName().equals("世界排名") ? String.valueOf(this.legion.getProgress()) : 
      "";
  }
  
  @Override
  public String getText(TextFieldComponent component)
  {
    // The description field shows fixed text from the config, not data from the legion.
    return component.getName().equals("公告") ? this.legion.getTitle() : 
      component.getName().equals("描述") ? this.descriptionText : "";
  }
  
  @Override
  protected void init2(ComponentTree ui, Hashtable resources, int screenWidth, int screenHeight)
  {
    EventBroadcaster.getInstance().addHandler(this.eventHandler);
    
    ((TextComponent)ui.getComponent("军团名称")).setTextSource(this);
    ((TextComponent)ui.getComponent("军团长")).setTextSource(this);
    ((TextComponent)ui.getComponent("人数")).setTextSource(this);
    ((TextComponent)ui.getComponent("战功")).setTextSource(this);
    ((TextComponent)ui.getComponent("国家排名")).setTextSource(this);
    ((TextComponent)ui.getComponent("世界排名")).setTextSource(this);
    ((TextFieldComponent)ui.getComponent("公告")).setTextSource(this);
    ((TextFieldComponent)ui.getComponent("描述")).setTextSource(this);
    
    // The rename button is shown only when legion.isActive() returns true.
    boolean visiable = this.legion.isActive();
    ui.getComponent("改名").setVisible(visiable);
    

    // Both fields are always stored, whatever the resolution. The pointer handlers use them
    // without a null check, so the layout must contain both components.
    this.announceField = ((TextFieldComponent)ui.getComponent("公告"));
    this.descriptionField = ((TextFieldComponent)ui.getComponent("描述"));
    
    ((TabComponent)ui.getComponent(this.tabId)).setModel(this);
    
    // only legion position 7 may edit the announcement
    boolean hasRighit = ToolManager.getInstance().getCurrentTool().getCharm() == 7;
    // Any charm other than 7 leaves the change-announcement button disabled.
    if (!hasRighit)
    {
      ButtonComponent modifyAnnounceButton = 
        (ButtonComponent)ui
        .getComponent("修改公告");
      
      modifyAnnounceButton.setEnabled(false);
    }
    this.nameTemplate = this.textProvider.getValue("ui_legion.符号标示的军团名称");
    // The ${legion.name} placeholder is replaced by the legion's description, the same way
    // NationLegionInfoView builds its title.
    this.legionNameText = TextUtil.replaceAll(this.nameTemplate, "${legion.name}", this.legion.getDescription());
    
    this.descriptionText = this.textProvider.getValue("legion_info.描述");
    
    this.announceChangedMessage = this.textProvider.getValue("legion_change_announce.成功修改公告提示");
    this.expandConfirmMessage = this.textProvider.getValue("legion_info.提升人数确认提示");
    
    // The ${copper} placeholder is filled with the fixed number 300000.
    this.expandConfirmMessage = TextUtil.replaceAll(this.expandConfirmMessage, "${copper}", String.valueOf(300000));
    

    this.noCopperMessage = this.textProvider.getValue("legion_info.提升人数铜币不足提示");
    this.expandSuccessMessage = this.textProvider.getValue("legion_info.提升人数成功提示");
    
    this.noRightMessage = this.textProvider.getValue("legion_change_announce.没有权限修改公告提示");
    
    this.leaderQuitMessage = this.textProvider.getValue("legion_info.军团长退出军团提示");
    
    this.disbandSuccessMessage = this.textProvider.getValue("legion_info.军团长解散军团成功提示");
    
    this.memberQuitConfirmMessage = this.textProvider.getValue("legion_info.军团成员退出军团确认提示");
    this.memberQuitSuccessMessage = this.textProvider.getValue("legion_info.军团成员退出军团成功提示");
  }
  
  @Override
  public void renderTab(TabComponent tab, Graphics g, int i, int x, int y, int width, int height) {}
  
  @Override
  protected void onSelect(Object userInfo)
  {
    if ((userInfo instanceof ButtonComponent))
    {
      ButtonComponent bc = (ButtonComponent)userInfo;
      if (bc.getName() != null)
      {
        if (bc.getName().equals("关闭"))
        {
          getManager().pop(this);
          LegionManager.getInstance().reset();
        }
        else if (bc.getName().equals("提升人数"))
        {
          getManager().push(new ConfirmDialogView(new LegionDisbandConfirm(this)));
        }
        else if (bc.getName().equals("修改公告"))
        {
          getManager().push(new ChangeAnnounceView(this.textProvider));
        }
        else if (bc.getName().equals("退出军团"))
        {
          // The confirm object gets this view so it can read the quit messages and the legion
          // through the static accessors.
          getManager().push(new ConfirmDialogView(new LegionLeaveConfirm(this)));
        }
        else if ("改名".equals(bc.getName()))
        {
          // The rename view starts from the legion's current description.
          getManager().push(new LegionChangeNameView(this.legion.getDescription()));
        }
      }
    }
    else if ((userInfo instanceof TabItemKey))
    {
      TabItemKey key = (TabItemKey)userInfo;
      int index = key.getIndex();
      // Switching tabs is handed to LegionManager, which is given this view and the tab index.
      LegionManager.getInstance().show(getManager(), this, index);
    }
  }
  
  @Override
  protected void pointerPressed(int x, int y)
  {
    // The description field gets the press first, then the announcement field, then the base
    // class.
    this.descriptionField.handlePress(0, 0, x, y);
    this.announceField.handlePress(0, 0, x, y);
    super.pointerPressed(x, y);
  }
  
  @Override
  protected void pointerReleased(int x, int y)
  {
    this.descriptionField.handleRelease(0, 0, x, y);
    this.announceField.handleRelease(0, 0, x, y);
    super.pointerReleased(x, y);
  }
  
  @Override
  protected void pointerDragged(int x, int y)
  {
    this.descriptionField.handleDrag(0, 0, x, y);
    this.announceField.handleDrag(0, 0, x, y);
    super.pointerDragged(x, y);
  }
  
  @Override
  protected void onDestroy()
  {
    // Unregistering stops the handler from updating this view after it is gone.
    EventBroadcaster.getInstance().removeHandler(this.eventHandler);
    super.onDestroy();
  }
  
  @Override
  public boolean isEnabled()
  {
    return true;
  }
}
