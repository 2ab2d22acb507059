/*
 * One row of a production queue. The constructor copies the troop name, count and total time from
 * its record, and init loads the row layout and binds those values to text components. A tap
 * completed on the button named 取消 reports the row's index to the listener. The shown values are
 * fixed at construction, so a changed record needs a new row.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class ProduceRow
{
  protected ComponentTree ui;
  private UiComponent row;
  private Object pressed;
  String troopName;
  int count;
  String timeText;
  private String rowKey = "行";
  String typeKey = "兵种";

  String countKey = "数量";
  String timeKey = "时间";
  private final String cancelKey = "取消";
  private TroopSelectListener listener;
  private int index;
  private ProduceRecord produce;

  public ProduceRow(TroopSelectListener listener, int index, ProduceRecord baseView)
  {
    this.listener = listener;
    this.index = index;
    this.produce = baseView;

    refreshFields();
  }

  private void refreshFields() {
    String r = TroopRegistry.getInstance().getTroopInfo(this.produce.getOrder()).getName();
    this.troopName = r;
    this.count = this.produce.getTotalCount();

    // Total time is per-unit duration times count, divided by 1000. For example, 30000 and 4 give
    // 120 before formatting. Negative totals show as 0.
    this.timeText = TimeFormat.formatHms(Math.max(0L, this.produce.getDuration() * this.produce.getTotalCount() / 1000L));
  }

  public int getHeight()
  {
    // The row component is only set by init.
    return this.row.getHeight();
  }

  public void press(int x, int y) {
    this.pressed = this.row.findAt(-this.row.getX(), -this.row.getY(), x, y);
    if ((this.pressed instanceof ButtonComponent))
      ((ButtonComponent)this.pressed).select();
  }

  public void paint(Graphics g, int extX, int extY, boolean focused)
  {
    if (focused)
      this.row.select();
    else {
      this.row.deselect();
    }
    this.row.paint(g, extX - this.row.getX(), extY - this.row.getY());
  }

  public void init(ArmyData dataSet, Hashtable map, int widthScale) {
    try {
      this.ui = new ComponentTree(GameMIDlet.getUiPath() + "barracks_produce_row.bin", map, TechSourceHolder.getSource());
      ResourceLoader.loadComponents(this.ui, map);
      this.row = this.ui.getComponent(this.rowKey);
      this.row.setWidthScaled(widthScale);
      ProduceRowTextProvider provider = new ProduceRowTextProvider(this);
      ((TextComponent)this.ui.getComponent(this.typeKey)).setTextSource(provider);
      ((TextComponent)this.ui.getComponent(this.countKey)).setTextSource(provider);
      ((TextComponent)this.ui.getComponent(this.timeKey)).setTextSource(provider);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public void release(int x, int y) {
    Object now = this.row.findAt(-this.row.getX(), -this.row.getY(), x, y);
    // All four checks must hold, so a release over another component, or over none, fires nothing.
    if ((now != null) && (this.pressed != null) && (now.equals(this.pressed)) && ((this.pressed instanceof ButtonComponent)))
    {
      if (((ButtonComponent)this.pressed).getName().equals("取消"))
        this.listener.onTroopSelected(this.index);
    }
    // The pressed button is deselected either way.
    if ((this.pressed instanceof ButtonComponent))
      ((ButtonComponent)this.pressed).deselect();
  }
}
