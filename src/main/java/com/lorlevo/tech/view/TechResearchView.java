/*
 * Shows a tech under research: its name, icon, description, the current and next level text, the
 * current boost percent, and a countdown. init2 reads the texts, takes current and next level data
 * from TechManager, and computes the remaining seconds from the tech's timestamp minus server
 * time. onUpdate then advances the countdown locally about once a second, without reading server
 * time again. The cancel button opens a confirmation, and the speed-up button opens SpeedupView
 * with the speed-up items. The handler is registered in the constructor and removed in onDestroy.
 */
package com.lorlevo.tech.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.item.view.SpeedupView;
import com.lorlevo.view.ConfirmDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ClipComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.BarracksBuilding;
import unnamed.ComponentTree;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.ItemCategoryManager;
import unnamed.AnimationSequence;
import unnamed.ConfigFile;
import unnamed.ElementRenderer;
import unnamed.Box;
import unnamed.ResourceLoader;
import unnamed.SweepSlot;
import unnamed.TechManager;
import unnamed.TechResearchConfirmHandler;
import unnamed.TechResearchCountdown;
import unnamed.TechResearchViewListener;
import unnamed.TextUtil;
import unnamed.TimeFormat;
import unnamed.UiComponent;
import unnamed.ServerTimeManager;

public class TechResearchView extends TechView implements ElementRenderer
{
  // 已过时间
  private int elapsedSeconds;
  // 剩余秒数
  private int remainingSeconds;
  // 剩余时间文字
  private String remainingTimeText;
  // 当前等级文字
  private String currentLevelText;
  // 下一等级文字
  private String nextLevelText;
  // 加成文字
  private String boostText;
  // 下一等级科技
  private Box nextLevelData;
  // 计数器
  private int tickCounter;
  // 取消确认文字
  private String cancelConfirmText;
  // 取消失败文字
  private String cancelFailText;
  // 加速失败文字
  private String speedupFailText;
  // 研究时间键
  private final String researchTimeKey = "研究时间";
  // 加速键
  private final String speedupKey = "加速";
  // 取消键
  private final String cancelKey = "取消";
  // 科技图标键
  private final String techIconKey = "科技图标";
  // 科技名称键
  private final String techNameKey = "科技名称";
  // 科技等级键
  private final String techLevelKey = "科技等级";
  // 当前等级键
  private final String currentLevelKey = "当前等级";
  // 加成值键
  private final String boostKey = "加成值";
  // 事件处理器
  private GameListenerAdapter handler;
  // 科技对象
  private SweepSlot tech;
  
  /**
   * 科技研究视图
   */
  public TechResearchView(BarracksBuilding building, SweepSlot[] techs, SweepSlot tech)
  {
    super("building_info_teching.bin", building, techs);
    this.handler = new TechResearchViewListener(this);
    this.tech = tech;
    EventBroadcaster.getInstance().addHandler(this.handler);
  }

  public static SweepSlot getTech(TechResearchView view)
  {
    return view.tech;
  }

  public static Box getNextLevelData(TechResearchView view)
  {
    return view.nextLevelData;
  }

  public static BarracksBuilding getBuilding(TechResearchView view)
  {
    return view.building;
  }

  public static String getCancelConfirmText(TechResearchView view)
  {
    return view.cancelConfirmText;
  }

  public static String getCancelFailTextOf(TechResearchView view)
  {
    return view.cancelFailText;
  }

  public static String getSpeedupFailText(TechResearchView view)
  {
    return view.speedupFailText;
  }
  
  /**
   * 文字回调接口 - 文本组件
   */
  @Override
  public String getText(TextComponent component)
  {
    // Any component name not matched here falls through to the parent's getText.
    return component.getName().equals("科技名称") ? this.tech.getInfo().getName() : 
           (component.getName().equals("研究时间") ? this.remainingTimeText : 
           (component.getName().equals("当前等级") ? this.currentLevelText : 
           (component.getName().equals("科技等级") ? this.nextLevelText : 
           (component.getName().equals("加成值") ? this.boostText : super.getText(component)))));
  }
  
  /**
   * 渲染回调接口
   */
  @Override
  public void render(UiComponent component, boolean focused, Graphics g, int x, int y, int width, int height)
  {
    AnimationSequence icon = this.tech.getInfo().getIcon();
    int frameWidth = icon.getFrameSize(0);
    // Centres frame 0 inside the component; for example, width 80 and frame width 40 give offsetX
    // 20. The height uses the alternate frame size the same way.
    int offsetX = (width - frameWidth) / 2;
    int altFrameHeight = icon.getAltFrameSize(0);
    int offsetY = (height - altFrameHeight) / 2;
    icon.drawWith(g, x + offsetX - icon.getOffsetY(0), y + offsetY - icon.getOffsetX(0), 0, this.getResources());
  }
  
  /**
   * 初始化2
   */
  @Override
  protected void init2(ComponentTree panel, Hashtable resources, int displayWidth, int screenHeight)
  {
    super.init2(panel, resources, displayWidth, screenHeight);
    ((TextComponent) panel.getComponent("科技名称")).setTextSource(this);
    ((TextComponent) panel.getComponent("研究时间")).setTextSource(this);
    ((TextComponent) panel.getComponent("科技等级")).setTextSource(this);
    ((TextComponent) panel.getComponent("当前等级")).setTextSource(this);
    ((TextComponent) panel.getComponent("加成值")).setTextSource(this);
    // The icon clip is wired to this renderer only when not in low-resolution mode.
    if (!GameMIDlet.lowResolution)
    {
      ((ClipComponent) panel.getComponent("科技图标")).setListener(this);
    }
    try
    {
      ConfigFile props = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-tech.properties", "utf-8");
      this.cancelConfirmText = props.getValue("building_info_tech.取消确认");
      this.cancelFailText = props.getValue("building_info_tech.取消失败");
      this.speedupFailText = props.getValue("building_info_tech.加速失败");
      this.currentLevelText = props.getValue("building_info_tech.科技等级");
      // Current and next level text come from the same template, filled with status and status +
      // 1; for example, 2 and 3.
      this.currentLevelText = TextUtil.replaceAll(this.currentLevelText, "${level}", String.valueOf(this.tech.getState().getStatus()));
      this.nextLevelText = props.getValue("building_info_tech.科技等级");
      this.nextLevelText = TextUtil.replaceAll(this.nextLevelText, "${level}", String.valueOf(this.tech.getState().getStatus() + 1));
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    Box level = TechManager.getInstance().getRelic(this.tech.getState().getQuantity(), this.tech.getState().getStatus());
    // The boost comes from the current level's data and shows "0%" when there is none.
    this.boostText = (level != null ? level.getWeight() : 0) + "%";
    this.nextLevelData = TechManager.getInstance().getRelic(this.tech.getState().getQuantity(), this.tech.getState().getStatus() + 1);
    // Fills the description that TechView serves for 科技介绍.
    this.setTech(this.tech);
    this.tickCounter = 0;
    this.elapsedSeconds = 0;
    // Both times are in milliseconds, and the division truncates; for example, 90500 ms left gives
    // 90 seconds. A timestamp already past gives a negative value, which onUpdate never advances.
    this.remainingSeconds = (int)((this.tech.getState().getTimestamp() - ServerTimeManager.getInstance().getServerTime()) / 1000L);
    this.remainingTimeText = TimeFormat.formatHms(this.remainingSeconds);
    // The icon's images are put into resources for drawing.
    ResourceLoader.loadIcons(this.tech.getInfo().getIcon(), resources);
  }
  
  /**
   * 选择处理
   */
  @Override
  protected void onSelect(Object selected)
  {
    if (selected instanceof ButtonComponent)
    {
      ButtonComponent button = (ButtonComponent) selected;
      if (button.getName() != null)
      {
        if (button.getName().equals("取消"))
        {
          this.getManager().push(new ConfirmDialogView(new TechResearchConfirmHandler(this)));
        }
        else if (button.getName().equals("加速"))
        {
          // The speed-up view gets a countdown object built on this view.
          this.getManager().push(new SpeedupView(new TechResearchCountdown(this), ItemCategoryManager.getInstance().getSpeedUpItems()));
        }
      }
    }
    // The parent's handling runs for every selection, after any button handling here.
    super.onSelect(selected);
  }
  
  /**
   * 销毁处理
   */
  @Override
  protected void onDestroy()
  {
    // The handler is removed before the parent's teardown.
    EventBroadcaster.getInstance().removeHandler(this.handler);
    super.onDestroy();
  }
  
  /**
   * 更新处理 - 每帧调用
   * <p>
   * 负责更新研究进度显示，包括倒计时逻辑。
   * </p>
   */
  @Override
  protected void onUpdate()
  {
    // The threshold is 1000 divided by the frame interval; for example, 50 ms gives 20. The
    // counter climbs from 0 to 20, and on the next frame it resets and the countdown steps one
    // second, so a step comes every 21 frames. An interval over 1000 gives 0, stepping every
    // frame, and an interval of 0 throws.
    super.onUpdate();

    // 计数器机制 - 用于控制更新频率
    // 确保每秒只更新一次进度显示
    if (this.tickCounter < 1000 / GameMIDlet.getDisplayManager().getFrameInterval())
    {
      // 增加计数器
      this.tickCounter++;
    }
    else
    {
      // 计数器达到阈值后重置，准备下一次更新周期
      this.tickCounter = 0;

      // 确保不超过总剩余时间
      if (this.elapsedSeconds < this.remainingSeconds)
      {
        // 增加已过时间
        this.elapsedSeconds++;

        // 更新剩余时间显示（使用Math.max确保不会是负数）
        this.remainingTimeText = TimeFormat.formatHms(Math.max(0, this.remainingSeconds - this.elapsedSeconds));
      }
    }
  }
}
