/*
 * Row for a troop that can be recruited. The constructor works out how many units population and
 * resources allow, buildRow wires the counters and an action menu, and onClick turns taps into
 * recruit or rush screens or shortage dialogs. A tap on anything but a button sets sliding.
 * Sliding paints the menu and routes hit tests to it until cancel is tapped or focus is lost.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.barracks.view.BarrackRecruitView;
import com.lorlevo.view.InfoDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;

public class BarracksRecruitRow extends BarracksRow
{
  private UiComponent row2;
  int maxByPopulation;
  int maxRecruitable;
  private String resourceShortageMsg;
  private String populationShortageMsg;
  private boolean sliding;
  String currentCountKey = "当前数量";
  String populationKey = "人口可招";

  String resourceKey = "资源可招";
  private String menuKey = "菜单";
  private String recruitKey = "招募";
  private String rushKey = "急招";
  private String cancelKey = "取消";

  /**
   * Rush needs maxRecruitable divided by this value to be at least 1.
   */
  private int rushDivisor = 2;

  private BarracksBuilding barracks;
  int currentCount;

  public BarracksRecruitRow(BarracksBuilding barracks, int troopId, int count)
  {
    super(troopId);
    this.barracks = barracks;
    this.currentCount = count;

    refreshLimits(troopId);
  }

  // Limits by free population and by resources, plus binghun when the troop needs it.
  private void refreshLimits(int troopId) {
    StyleSheet troop = TroopRegistry.getInstance().getTroop(troopId);
    Schedule d = PositionTracker.getInstance().getTarget();
    // Free population divided by the per-unit cost. For example, bucket 50, lane 38 and paddingTop
    // 3 give 12 / 3 = 4. Usage above capacity clamps to 0 first.
    this.maxByPopulation = (Math.max(d.getBucket() - d.getLane(), 0) / troop.getPaddingTop());
    // Each divisor here must be non-zero, or the integer division throws ArithmeticException.
    long byFood = d.getLastAt() / troop.getPaddingLeft();
    long byResource = d.getStartAt() / troop.getPaddingRight();
    long resourceLimited = Math.min(byFood, byResource);
    // Only troops with a positive column span are also capped by binghun. Without the item the cap
    // is 0.
    if (troop.getColumnSpan() > 0) {
      OwnedItem binghun = TreasuryManager.getInstance().getBinghunItem();
      long byBinghun = (binghun != null ? binghun.getItem().getAmount() : 0) / troop.getColumnSpan();
      resourceLimited = Math.min(resourceLimited, byBinghun);
    }
    // For example, lastAt 1000 / 100 = 10 and startAt 500 / 100 = 5 give 5, and a span of 2 with 6
    // binghun caps it at 3. Negative values clamp to 0 before the cast.
    this.maxRecruitable = ((int)Math.max(resourceLimited, 0L));
  }

  @Override
  protected Object findComponentAt(int x, int y) {
    // While the menu is open, hits are tested against the menu instead of the row.
    if (this.sliding) {
      return this.row2.findAt(-this.row2.getX(), -this.row2.getY(), x, y);
    }
    return super.findComponentAt(x, y);
  }

  @Override
  protected String getBinName() {
    return "barracks_row.bin";
  }

  @Override
  protected void buildRow(ComponentTree ui, int widthScale, int heightScale) {
    try {
      ConfigFile props = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui_barracks.properties", "UTF-8");

      this.resourceShortageMsg = props.getValue("ui_barracks.资源不足");
      this.populationShortageMsg = props.getValue("ui_barracks.人口不足");

      this.row2 = ui.getComponent(this.menuKey);
      this.row2.setWidthScaled(widthScale);
      this.row2.setHeightScaled(heightScale);

      BarracksRecruitTextProvider provider = new BarracksRecruitTextProvider(this);
      ((TextComponent)ui.getComponent(this.currentCountKey)).setTextSource(provider);
      ((TextComponent)ui.getComponent(this.populationKey)).setTextSource(provider);
      ((TextComponent)ui.getComponent(this.resourceKey)).setTextSource(provider);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void paint(Graphics g, int extX, int extY, boolean focused) {
    super.paint(g, extX, extY, focused);
    // The menu draws over the row only while the row is focused and sliding. Losing focus closes
    // the menu.
    if (focused) {
      if (this.sliding)
        this.row2.paint(g, extX - this.row2.getX(), extY - this.row2.getY());
    }
    else this.sliding = false;
  }

  @Override
  protected void onClick(Object pressed) {
    if ((pressed instanceof ButtonComponent)) {
      ButtonComponent b = (ButtonComponent)pressed;
      if (this.recruitKey.equals(b.getName())) {
        // Resources are checked before population, so when both are short only the resource
        // message appears.
        if (this.maxRecruitable <= 0)
          this.navigator.push(new InfoDialogView(this.resourceShortageMsg));
        else if (this.maxByPopulation <= 0)
          this.navigator.push(new InfoDialogView(this.populationShortageMsg));
        else {
          // The last argument is false here and true for rush.
          this.navigator.push(new BarrackRecruitView(this.troopId, this.barracks, this.currentCount, false));
        }
      }
      else if (this.rushKey.equals(b.getName())) {
        // For example, maxRecruitable 1 gives 1 / 2 = 0, so rush reports a resource shortage while
        // normal recruit still works.
        if (this.maxRecruitable / this.rushDivisor <= 0)
          this.navigator.push(
            new InfoDialogView(this.resourceShortageMsg));
        else if (this.maxByPopulation <= 0)
          this.navigator.push(new InfoDialogView(this.populationShortageMsg));
        else {
          this.navigator.push(new BarrackRecruitView(this.troopId, this.barracks, this.currentCount, true));
        }
      }
      else if (this.cancelKey.equals(b.getName()))
        this.sliding = false; 
    } else { this.sliding = true; }

    // The base class still sees every click, so its info button works whether or not the menu is
    // open.
    super.onClick(pressed);
  }
}
