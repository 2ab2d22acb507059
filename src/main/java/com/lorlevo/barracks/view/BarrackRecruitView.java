/*
 * Shows a slider dialog for choosing how many troops of one type to recruit in a barracks, and
 * sends the recruit request. The constructor looks up the troop's cost data and the player's
 * current resources. computeLimits then sets the slider's ceiling to the smaller of the affordable
 * count and the free population. Each slider move goes through setValue, which stores the count,
 * toggles the three recruit buttons and rebuilds the cost and time strings that getText returns to
 * the bound text components. setValue uses the buttons that init2 looks up, so init2 must run
 * first. The response handler is registered in init2 and removed in onDestroy.
 */
package com.lorlevo.barracks.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;
import com.lorlevo.view.SliderView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.SliderComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.TroopRegistry;
import unnamed.TroopInfo;
import unnamed.BarrackRecruitResponseHandler;
import unnamed.BarracksManager;
import unnamed.BarracksBuilding;
import unnamed.ChatItemRegistry;
import unnamed.HeroInfo;
import unnamed.GarrisonCapacityCalc;
import unnamed.TreasuryManager;
import unnamed.OwnedItem;
import unnamed.MapTileRegistry;
import unnamed.GameListenerAdapter;
import unnamed.PositionTracker;
import unnamed.SweepSlot;
import unnamed.TechManager;
import unnamed.TimeFormat;
import unnamed.ComponentTree;
import unnamed.SliderAccessor;
import unnamed.TextProvider;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.PlayerVitals;
import unnamed.GameState;
import unnamed.Schedule;
import unnamed.Box;
import unnamed.StyleSheet;

public class BarrackRecruitView
  extends SliderView
  implements SliderAccessor, TextProvider
{
  /**
   * Its slot index and building info go into the recruit request, and the slot index also drives
   * the garrison part of the time discount.
   */
  private BarracksBuilding building;
  private TroopInfo barracksConfig;
  /**
   * Per-unit costs, as this class uses them: getPaddingLeft for food, getPaddingRight for copper,
   * getColumnSpan for soul, getPaddingTop for population and getHealCost for time; getMarginLeft
   * is sent with the request.
   */
  private StyleSheet barracksData;
  private int level;
  /**
   * Units affordable with current food, copper and soul item stock, clamped to at least 0.
   */
  private int maxRecruitCount;
  private int populationRoom;
  /**
   * The smaller of maxRecruitCount and populationRoom, returned as the slider maximum.
   */
  private int recruitLimit;
  /**
   * When true, each unit costs batchMultiplier times the food, copper and soul.
   */
  private boolean batchMode;
  /**
   * Resource snapshot: getStartAt is divided by the copper cost, getLastAt by the food cost, and
   * getBucket minus getLane gives free population.
   */
  private Schedule playerResources;
  private String inputTitle;
  private String inputLabel;
  private ButtonComponent directButton;
  private ButtonComponent averageButton;
  private ButtonComponent idleButton;
  /**
   * Current slider position, sent with the request together with the button's mode.
   */
  private int selectedCount;
  private String foodCost;
  private String copperCost;
  private String soulCost;
  private String timeCost;
  /**
   * These strings are component names in the layout; init2 looks components up by them, and
   * getText and onSelect match against them.
   */
  private String idleUnitLabel = "空闲兵种";
  private String recruitableResourceLabel = "可招资源";
  private String recruitablePopulationLabel = "可招人口";
  private String foodLabel = "粮食";
  private String copperLabel = "铜币";
  private String soulTextLabel = "兵魂文本";
  private String soulLabel = "兵魂";
  private String timeLabel = "所需时间";
  private String closeLabel = "关闭";
  private String directRecruitLabel = "直接招募";
  private String averageRecruitLabel = "平均招募";
  private String idleRecruitLabel = "空闲招募";
  private int batchMultiplier = 2;
  /**
   * Built with this view; registered in init2 and removed in onDestroy.
   */
  private GameListenerAdapter messageHandler = new BarrackRecruitResponseHandler(this);
  
  /**
   * troopId keys both registry lookups.
   */
  public BarrackRecruitView(int troopId, BarracksBuilding building, int level, boolean batchMode)
  {
    super("barracks_recruit.bin");
    this.barracksData = TroopRegistry.getInstance().getTroop(troopId);
    this.building = building;
    this.barracksConfig = TroopRegistry.getInstance().getTroopInfo(troopId);
    this.level = level;
    this.batchMode = batchMode;
    this.playerResources = PositionTracker.getInstance().getTarget();
    // Limits are computed once here from the snapshot, not again on later slider moves.
    computeLimits();
  }
  
  // Reduces the given amount by the tech and garrison percentages
  private long applyDiscount(long amount)
  {
    long basePercent;
    // Tech slot 4 gives a cut only when both the slot and its relic exist; the relic weight is the
    // percentage removed.
    SweepSlot slot = TechManager.getInstance().getSlot(4);
    if (slot != null)
    {
      Box relic = TechManager.getInstance().getRelic(slot.getState().getQuantity(), slot.getState().getStatus());
      if (relic != null) {
        basePercent = 100L - relic.getWeight();
      } else {
        basePercent = 100L;
      }
    }
    else
    {
      basePercent = 100L;
    }
    // Walks from the building's slot to its tile and item; only an item of type 3 gives a garrison
    // cut.
    GameState event = BarracksManager.getInstance().getBuildingById(this.building.getSlotIndex());
    PlayerVitals task = MapTileRegistry.getInstance().findById(event.getStats().getScore());
    HeroInfo hero = ChatItemRegistry.getInstance().getItem(task.getGold());
    long garrisonPercent;
    if (hero.getType() == 3) {
      garrisonPercent = 100L - GarrisonCapacityCalc.calcCapacity(task.getStamina(), hero.getValue());
    } else {
      garrisonPercent = 100L;
    }
    // Multiplying before each division keeps precision. For example, amount 3600, relic weight 20
    // and garrison cut 10 give 80*3600/100 = 2880, then 2880*90/100 = 2592.
    return basePercent * amount / 100L * garrisonPercent / 100L;
  }
  
  /**
   * Gives other classes the private building of a given view.
   */
  public static BarracksBuilding getBuilding(BarrackRecruitView view)
  {
    return view.building;
  }
  
  /**
   * The argument gets 0, 1 or 2 from the pressed button (direct, average, idle). The loading
   * screen is pushed before the request so it covers the wait for the reply.
   */
  private void startRecruit(int count)
  {
    getManager().push(new LoadingView());
    GameMIDlet.getDataStore().getClient().sendOp90(this.building
      .getSlotIndex(), this.building
      .getBuildingInfo().getSpeed(), this.barracksData
      .getMarginLeft(), this.selectedCount, count, this.batchMode);
  }
  
  /**
   * Example in batch mode with multiplier 2, copper 50, food 40 and stock startAt 1000, lastAt
   * 900: min(1000/100, 900/80) = min(10, 11) = 10 units.
   */
  private void computeLimits()
  {
    if (this.batchMode)
    {
      this.maxRecruitCount = ((int)Math.min(this.playerResources
        .getStartAt() / (this.barracksData.getPaddingRight() * this.batchMultiplier), this.playerResources
        .getLastAt() / (this.barracksData.getPaddingLeft() * this.batchMultiplier)));
      // Population room doesn't depend on batch mode; both branches compute it the same way.
      this.populationRoom = ((this.playerResources.getBucket() - this.playerResources.getLane()) / this.barracksData.getPaddingTop());
    }
    else
    {
      this.maxRecruitCount = ((int)Math.min(this.playerResources.getStartAt() / this.barracksData.getPaddingRight(), this.playerResources
        .getLastAt() / this.barracksData.getPaddingLeft()));
      this.populationRoom = ((this.playerResources.getBucket() - this.playerResources.getLane()) / this.barracksData.getPaddingTop());
    }
    // Soul only limits the count when the troop has a soul cost.
    if (this.barracksData.getColumnSpan() > 0)
    {
      OwnedItem item = TreasuryManager.getInstance().getBinghunItem();
      // A missing soul item counts as 0, so the count is capped at 0.
      int available = item != null ? item.getItem().getAmount() : 0;
      if (this.batchMode) {
        this.maxRecruitCount = Math.min(this.maxRecruitCount, available / (this.barracksData
          .getColumnSpan() * this.batchMultiplier));
      } else {
        this.maxRecruitCount = Math.min(this.maxRecruitCount, available / this.barracksData
          .getColumnSpan());
      }
    }
    // Clamping to 0 keeps the slider range from going negative, for example when lane exceeds
    // bucket.
    this.maxRecruitCount = Math.max(this.maxRecruitCount, 0);
    this.populationRoom = Math.max(this.populationRoom, 0);
    this.recruitLimit = Math.min(this.maxRecruitCount, this.populationRoom);
  }
  
  @Override
  public long getValue(SliderComponent component)
  {
    return this.selectedCount;
  }
  
  @Override
  public String getText(TextComponent component)
  {
    // Components are matched by name; any unmatched name gets null.
    if (component.getName().equals(this.idleUnitLabel)) {
      return this.barracksConfig.getName() + " " + this.level;
    }
    if (component.getName().equals(this.recruitableResourceLabel)) {
      return String.valueOf(this.maxRecruitCount);
    }
    if (component.getName().equals(this.recruitablePopulationLabel)) {
      return String.valueOf(this.populationRoom);
    }
    if (component.getName().equals(this.foodLabel)) {
      return this.foodCost;
    }
    if (component.getName().equals(this.copperLabel)) {
      return this.copperCost;
    }
    if (component.getName().equals(this.soulLabel)) {
      return this.soulCost;
    }
    if (component.getName().equals(this.timeLabel)) {
      return this.timeCost;
    }
    return null;
  }
  
  @Override
  public void setValue(long value, SliderComponent component)
  {
    // Narrowed to int; the slider maximum is an int, so the value fits.
    this.selectedCount = ((int)value);
    // A count of 0 disables all three recruit buttons, so no empty request can be sent.
    if (value == 0L)
    {
      this.directButton.setEnabled(false);
      this.averageButton.setEnabled(false);
      this.idleButton.setEnabled(false);
    }
    else
    {
      this.directButton.setEnabled(true);
      this.averageButton.setEnabled(true);
      this.idleButton.setEnabled(true);
    }
    if (this.batchMode)
    {
      // In batch mode the costs scale up by the multiplier, but time is divided by it. For
      // example, healCost 60 and value 5 give 60*5/2 = 150 seconds before the discount, while food
      // 40 gives 40*5*2 = 400.
      this.foodCost = String.valueOf(this.barracksData.getPaddingLeft() * value * this.batchMultiplier);
      this.copperCost = String.valueOf(this.barracksData.getPaddingRight() * value * this.batchMultiplier);
      this.soulCost = String.valueOf(this.barracksData.getColumnSpan() * value * this.batchMultiplier);
      
      long timeInSeconds = applyDiscount(this.barracksData.getHealCost() * value / this.batchMultiplier);
      // Time strings go through the same discount as the preview, so they show the reduced
      // duration.
      this.timeCost = TimeFormat.formatHms(timeInSeconds);
    }
    else
    {
      this.foodCost = String.valueOf(this.barracksData.getPaddingLeft() * value);
      this.copperCost = String.valueOf(this.barracksData.getPaddingRight() * value);
      this.soulCost = String.valueOf(this.barracksData.getColumnSpan() * value);
      
      long timeInSeconds = applyDiscount(this.barracksData.getHealCost() * value);
      this.timeCost = TimeFormat.formatHms(timeInSeconds);
    }
  }
  
  @Override
  protected void init2(ComponentTree doc, Hashtable hashtable, int x, int y)
  {
    // Registered before the layout is wired, so replies to requests from this view reach the
    // handler.
    EventBroadcaster.getInstance().addHandler(this.messageHandler);
    try
    {
      // On IOException the trace is printed and setup goes on with inputTitle and inputLabel left
      // null.
      ConfigFile props = ConfigFile.loadResource(GameMIDlet.getCnPath() + 
      
        "ui_barracks.properties", "UTF-8");
      this.inputTitle = props.getValue("ui_barracks.招募数量输入标题");
      this.inputLabel = props.getValue("ui_barracks.招募数量输入标签");
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    ((TextComponent)doc.getComponent(this.idleUnitLabel)).setTextSource(this);
    ((TextComponent)doc.getComponent(this.recruitableResourceLabel)).setTextSource(this);
    ((TextComponent)doc.getComponent(this.recruitablePopulationLabel)).setTextSource(this);
    ((TextComponent)doc.getComponent(this.copperLabel)).setTextSource(this);
    ((TextComponent)doc.getComponent(this.soulLabel)).setTextSource(this);
    // The soul caption is shown only when the troop needs soul.
    doc.getComponent(this.soulTextLabel).setVisible(this.barracksData
      .getColumnSpan() > 0);
    ((TextComponent)doc.getComponent(this.foodLabel)).setTextSource(this);
    ((TextComponent)doc.getComponent(this.timeLabel)).setTextSource(this);
    
    // The buttons are kept for setValue, which enables and disables them.
    this.directButton = ((ButtonComponent)doc.getComponent(this.directRecruitLabel));
    this.averageButton = ((ButtonComponent)doc.getComponent(this.averageRecruitLabel));
    this.idleButton = ((ButtonComponent)doc.getComponent(this.idleRecruitLabel));
    // The base setup runs last, after all text sources are bound and the buttons fetched.
    super.init2(doc, hashtable, x, y);
  }
  
  @Override
  protected void onSelect(Object target)
  {
    // Targets that aren't buttons still reach super.onSelect below.
    if ((target instanceof ButtonComponent))
    {
      ButtonComponent component = (ButtonComponent)target;
      if (component != null) {
        if (component.getName().equals(this.closeLabel)) {
          // Close pops this view and sends no request.
          getManager().pop(this);
        } else if (component.getName().equals(this.directRecruitLabel)) {
          startRecruit(0);
        } else if (component.getName().equals(this.averageRecruitLabel)) {
          startRecruit(1);
        } else if (component.getName().equals(this.idleRecruitLabel)) {
          startRecruit(2);
        }
      }
    }
    super.onSelect(target);
  }
  
  @Override
  public long getMaxValue(SliderComponent component)
  {
    // Fixed at construction; resource changes afterwards don't move the ceiling.
    return this.recruitLimit;
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Removing the handler stops replies from reaching a destroyed view.
    EventBroadcaster.getInstance().removeHandler(this.messageHandler);
  }
}
