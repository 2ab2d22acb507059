/*
 * Shows the details of one legion that the player can look at but doesn't belong to, using the
 * "legion_info_nation.bin" layout, and lets the player close the screen or apply to join. init2
 * builds the name and member-count strings once and makes this view the text source for every
 * labelled component. After that, each getText call answers by component name from the Quest given
 * to the constructor. The join button replaces the top view with a LoadingView and sends the
 * request with the legion's quest id. On low-resolution screens the announcement field also gets
 * pointer events forwarded to it directly.
 */
package com.lorlevo.legion.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ConfigFile;
import unnamed.Quest;
import unnamed.TextUtil;
import unnamed.TextProvider;
import unnamed.TextFieldProvider;
import unnamed.ToolManager;
import unnamed.ComponentTree;

public class NationLegionInfoView
  extends AbstractTechView
  implements TextFieldProvider, TextProvider
{
  /**
   * Set only when GameMIDlet.lowResolution is true and null otherwise, which is why every pointer
   * handler checks it before forwarding.
   */
  private TextFieldComponent announceField;
  /**
   * Built once in init2 from the config template, so a later change to the legion's description
   * does not show here.
   */
  private String legionNameText;
  /**
   * Cached as "goal/bonus" in init2, unlike the other numeric labels, which getText reads from the
   * legion on every call.
   */
  private String memberCountText;
  private Quest legion;
  private ConfigFile textProvider;
  private final String legionNameId = "军团名称";
  private final String leaderId = "军团长";
  private final String memberCountId = "人数";
  private final String meritId = "战功";
  private final String nationRankId = "国家排名";
  private final String worldRankId = "世界排名";
  private final String announceId = "公告";
  private final String closeId = "关闭";
  private final String applyJoinId = "申请加入";
  
  public NationLegionInfoView(Quest legion, ConfigFile textProvider)
  {
    super("legion_info_nation.bin");
    this.legion = legion;
    this.textProvider = textProvider;
  }
  
  @Override
  public String getText(TextComponent component)
  {
    // The label is chosen by comparing the component's name with each key in turn, and any unknown
    // name gets an empty string. Only the name and member count come from cached fields; the other
    // four read the Quest each time, so they track its current values.
    return component
      .getName().equals("军团名称") ? this.legionNameText : 
      component.getName().equals("军团长") ? this.legion.getHint() : 
      component.getName().equals("人数") ? this.memberCountText : 
      component.getName().equals("战功") ? String.valueOf(this.legion.getDeadline()) : 
      component.getName().equals("国家排名") ? String.valueOf(this.legion.getReward()) : 
      component.getName().equals("世界排名") ? String.valueOf(this.legion.getProgress()) : 
      "";
  }
  
  @Override
  public String getText(TextFieldComponent component)
  {
    // Only the 公告 field is filled, with the legion's title, and any other text field stays blank.
    return component.getName().equals("公告") ? this.legion.getTitle() : "";
  }
  
  @Override
  protected void init2(ComponentTree ui, Hashtable resources, int screenWidth, int screenHeight)
  {
    // The template from the config is fetched first, then its ${legion.name} placeholder is
    // replaced by legion.getDescription(). For example, a template "[${legion.name}]" with
    // description "Wolves" gives "[Wolves]".
    this.legionNameText = this.textProvider.getValue("ui_legion.符号标示的军团名称");
    this.legionNameText = TextUtil.replaceAll(this.legionNameText, "${legion.name}", this.legion.getDescription());
    
    // For example, getGoal() 12 and getBonus() 30 give "12/30".
    this.memberCountText = this.legion.getGoal() + "/" + this.legion.getBonus();
    
    ((TextComponent)ui.getComponent("军团名称")).setTextSource(this);
    ((TextComponent)ui.getComponent("军团长")).setTextSource(this);
    ((TextComponent)ui.getComponent("人数")).setTextSource(this);
    ((TextComponent)ui.getComponent("战功")).setTextSource(this);
    ((TextComponent)ui.getComponent("国家排名")).setTextSource(this);
    ((TextComponent)ui.getComponent("世界排名")).setTextSource(this);
    ((TextFieldComponent)ui.getComponent("公告")).setTextSource(this);
    // The field is kept only on low-resolution screens, where it needs the raw pointer events
    // forwarded by the handlers below.
    if (GameMIDlet.lowResolution) {
      this.announceField = ((TextFieldComponent)ui.getComponent("公告"));
    }
    ButtonComponent createButton = (ButtonComponent)ui.getComponent("申请加入");
    
    // applying is only possible while not in a legion
    boolean canApply = (ToolManager.getInstance().getCurrentTool().getCharm() < 1 ? 1 : 0) != 0;
    // The button is enabled only when the current tool's charm is below 1.
    createButton.setEnabled(canApply);
  }
  
  @Override
  protected void onSelect(Object selected)
  {
    if ((selected instanceof ButtonComponent))
    {
      ButtonComponent btn = (ButtonComponent)selected;
      if (btn.getName() != null)
      {
        if (btn.getName().equals("关闭"))
        {
          getManager().pop(this);
        }
        else if (btn.getName().equals("申请加入"))
        {
          // This pops whatever view is on top, not this view by name, and then pushes the loading
          // screen. The request is sent last, so the LoadingView is already showing when it goes
          // out.
          getManager().pop(getManager().top());
          getManager().push(new LoadingView());
          GameMIDlet.getDataStore().getClient().sendOp47(this.legion.getQuestId());
        }
      }
    }
  }
  
  @Override
  protected void pointerPressed(int x, int y)
  {
    if (this.announceField != null) {
      // The field gets the press with zero offsets before the base class handles it.
      this.announceField.handlePress(0, 0, x, y);
    }
    super.pointerPressed(x, y);
  }
  
  @Override
  protected void pointerReleased(int x, int y)
  {
    if (this.announceField != null) {
      this.announceField.handleRelease(0, 0, x, y);
    }
    super.pointerReleased(x, y);
  }
  
  @Override
  protected void pointerDragged(int x, int y)
  {
    if (this.announceField != null) {
      this.announceField.handleDrag(0, 0, x, y);
    }
    super.pointerDragged(x, y);
  }
}
