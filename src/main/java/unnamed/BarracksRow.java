/*
 * Base class for barracks troop rows. init loads the layout named by getBinName, binds the troop
 * icon, scales the row and shows the troop name. It then calls buildRow so subclasses can wire
 * their own components in the loaded tree. press and release pair up taps through findComponentAt
 * and pass a completed tap to onClick, which subclasses extend.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.barracks.view.BarracksInfoView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public abstract class BarracksRow
{
  protected UiComponent row;
  protected ScreenManager navigator;
  private ComponentTree ui;
  private Object pressed;
  private String rowKey = "兵营行";
  String typeKey = "兵种";
  private String infoKey = "信息";
  protected int troopId;
  TroopInfo info;

  public BarracksRow(int troopId)
  {
    this.troopId = troopId;
    // The troop info is read once from the registry. An id the registry hasn't loaded leaves info
    // null.
    this.info = TroopRegistry.getInstance().getTroopInfo(troopId);
  }

  protected Object findComponentAt(int x, int y) {
    return this.row.findAt(-this.row.getX(), -this.row.getY(), x, y);
  }

  protected abstract String getBinName();

  public void init(ScreenManager navigator, ArmyData dataSet, Hashtable map, int widthScale, int heightScale) {
    this.navigator = navigator;
    try {
      this.ui = new ComponentTree(GameMIDlet.getUiPath() + getBinName(), map, TechSourceHolder.getSource());
      ResourceLoader.loadComponents(this.ui, map);
      // The icon is only bound outside low-resolution mode.
      if (!GameMIDlet.lowResolution)
        ClickBinder.bindIcon(map, this.ui, this.info.getLargeIcon(), dataSet);
      this.row = this.ui.getComponent(this.rowKey);
      this.row.setWidthScaled(widthScale);
      this.row.setHeightScaled(heightScale);
      BarracksRowTextProvider provider = new BarracksRowTextProvider(this);
      ((TextComponent)this.ui.getComponent(this.typeKey)).setTextSource(provider);
      // buildRow runs last, after the row and the text provider are in place. An IOException skips
      // it.
      buildRow(this.ui, widthScale, heightScale);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  protected abstract void buildRow(ComponentTree ui, int widthScale, int heightScale);

  public void paint(Graphics g, int extX, int extY, boolean focused)
  {
    if (focused)
      this.row.select();
    else {
      this.row.deselect();
    }
    this.row.paint(g, extX - this.row.getX(), extY - this.row.getY());
  }

  protected void onClick(Object pressed)
  {
    if ((pressed instanceof ButtonComponent)) {
      ButtonComponent b = (ButtonComponent)pressed;
      if (this.infoKey.equals(b.getName()))
        this.navigator.push(new BarracksInfoView(this.troopId));
    }
  }

  public void press(int x, int y)
  {
    this.pressed = findComponentAt(x, y);
    if ((this.pressed instanceof ButtonComponent))
      ((ButtonComponent)this.pressed).select();
  }

  public void release(int x, int y) {
    Object now = findComponentAt(x, y);
    // A click counts only when press and release hit the same non-null component.
    if ((this.pressed != null) && (this.pressed.equals(now))) {
      onClick(this.pressed);
    }
    // Deselects after the click is handled, whether or not the click counted.
    if ((this.pressed instanceof ButtonComponent))
      ((ButtonComponent)this.pressed).deselect();
  }
}
