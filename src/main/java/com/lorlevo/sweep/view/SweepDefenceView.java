/*
 * Fills the hooks of DefenceListView for one sweep target. The products go to the parent, and the
 * panel icon comes from the sweep resource set keyed by the target's id. After the parent's setup,
 * init2 reads the name and the sweep UI strings. The getters return either those captured strings
 * or live values from the target, so the name, description, attack text and list title are null
 * before init2 runs, and stay null if loading the properties file throws (the exception is only
 * printed).
 */
package com.lorlevo.sweep.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.DefenceListView;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AnimationSequence;
import unnamed.Attack;
import unnamed.ComponentTree;
import unnamed.Product2;
import unnamed.ConfigFile;
import unnamed.ResourceAttack;
import unnamed.SweepResources;
import unnamed.SweepSelection;

public class SweepDefenceView extends DefenceListView
{
  // 扫荡对象
  private SweepSelection sweepTarget;
  // 资源描述
  private String description;
  // 资源信息
  private String infoText;
  // 扫荡按钮文字
  private String sweepButtonText;
  // 扫荡列表标题
  private String listTitle;
  
  /**
   * 扫荡防御视图
   */
  public SweepDefenceView(SweepSelection sweepTarget, Product2[] products)
  {
    super(products);
    this.sweepTarget = sweepTarget;
  }
  
  /**
   * 创建面板
   */
  @Override
  protected AnimationSequence createPanel(Hashtable resources)
  {
    // Looks up the icon sequence by the target's id, so sweepTarget must already be set by the
    // constructor.
    return SweepResources.getInstance().getIconSequence(sweepTarget.getId(), resources);
  }
  
  /**
   * 初始化2
   */
  @Override
  protected void init2(ComponentTree panel, Hashtable resources, int displayWidth, int screenHeight)
  {
    super.init2(panel, resources, displayWidth, screenHeight);
    try
    {
      ConfigFile props = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-sweep.properties", "utf-8");
      this.description = SweepResources.getInstance().getDescription(sweepTarget.getId());
      // The key is built from the id; for example, id 3 reads "扫荡.3.说明".
      this.infoText = props.getValue("扫荡." + sweepTarget.getId() + ".说明");
      this.sweepButtonText = props.getValue("扫荡按钮");
      this.listTitle = props.getValue("扫荡列表标题");
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * 获取英雄组
   */
  @Override
  protected Attack getHeroGroup()
  {
    // Each call builds a new ResourceAttack for the target, with null as its first argument.
    return new ResourceAttack(null, sweepTarget);
  }
  
  /**
   * 获取等级
   */
  @Override
  protected int getLevel()
  {
    return sweepTarget.getLevel();
  }
  
  /**
   * 获取名称
   */
  @Override
  protected String getName()
  {
    return this.description;
  }
  
  /**
   * 获取描述
   */
  @Override
  protected String getDescription()
  {
    return this.infoText;
  }
  
  /**
   * 获取攻击文字
   */
  @Override
  protected String getAttackText()
  {
    return this.sweepButtonText;
  }
  
  /**
   * 获取列表标题
   */
  @Override
  protected String getListTitle()
  {
    return this.listTitle;
  }
}
