/*
 * Builds and draws one row of a city list from a GridLayout record. load reads the city_row.bin
 * layout and binds the city icon. It derives the name, production type, bonus and count strings
 * from the record and attaches one CityRowTextProvider to four text components, which call back
 * the getters here when they need text. load must run before getRowHeight, onPress, onRelease or
 * onPointerEvent, because all of them use the row component that load sets. onPress remembers the
 * component under the pointer, and onRelease checks against it.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class CityRowView
{
  public CityRowView(GridLayout cityData)
  {
    this.cityData = cityData;
  }

  final String getCityName()
  {
    return this.cityName;
  }

  final String getProductionType()
  {
    return this.productionType;
  }

  final String getBonusText()
  {
    return this.bonusText;
  }

  /**
   * Formats the cell size over a total chosen by column index: 2 gives 3000, 3 gives 20, and any
   * other index gives 0. For example, cell size 150 with column 2 yields "150/3000".
   */
  final String getCityCountText()
  {
    int total = 0;
    switch (this.cityData.getColIndex()) {
    case 2:
      total = 3000;
      break;
    case 3:
      total = 20;
    }

    return this.cityData.getCellSize() + "/" + total;
  }

  public int getRowHeight()
  {
    return this.cityRow.getHeight();
  }

  public void onPress(int x, int y) {
    // The hit component is stored so that onRelease can compare the release point against it and
    // deselect it.
    this.selectedButton = this.cityRow.findAt(-this.cityRow.getX(), -this.cityRow.getY(), x, y);

    if ((this.selectedButton instanceof ButtonComponent))
      ((ButtonComponent)this.selectedButton).select();
  }

  /**
   * Highlights the face component while the pointer is down, then paints the row with the given
   * point shifted by the row's own position.
   */
  public void onPointerEvent(Graphics g, int x, int y, boolean down)
  {
    if (down)
      this.areaComponent.select();
    else {
      this.areaComponent.deselect();
    }
    this.cityRow.paint(g, x - this.cityRow.getX(), y - this.cityRow.getY());
  }

  /**
   * An IOException during loading is printed and swallowed, so the row and text fields keep
   * whatever values they had before.
   */
  public void load(Hashtable properties, int screenWidth, ArmyData selectedMap)
  {
    try {
      this.view = new ComponentTree(GameMIDlet.getUiPath() + "city_row.bin", properties, TechSourceHolder.getSource());
      ResourceLoader.loadComponents(this.view, properties);

      ClickBinder.bindIcon(properties, this.view, CityConfigManager.getInstance().createCityIcon(this.cityData.getColIndex(), properties), selectedMap);

      int cityId = this.cityData.getRowIndex();
      this.cityName = CityConfigManager.getInstance().getCityName(cityId);
      // Appends the scale for the column index in parentheses: name N with scale S becomes "N(S)".
      this.cityName += "(" + CityConfigManager.getInstance().getCityScale(this.cityData.getColIndex()) + ")";

      this.productionType = CityConfigManager.getInstance().getCityType(this.cityData.getMode());
      // The flags value is shown as a percentage, so 12 becomes "+12%".
      this.bonusText = ("+" + this.cityData.getFlags() + "%");

      // One provider serves all four labels and switches on the component name, so these keys must
      // match the names checked in CityRowTextProvider.
      CityRowTextProvider tp = new CityRowTextProvider(this);
      ((TextComponent)this.view.getComponent(this.fieldNameKey)).setTextSource(tp);
      ((TextComponent)this.view.getComponent(this.productionTypeKey)).setTextSource(tp);
      ((TextComponent)this.view.getComponent(this.productionCountKey)).setTextSource(tp);
      ((TextComponent)this.view.getComponent(this.fiefCountKey)).setTextSource(tp);

      this.areaComponent = this.view.getComponent(this.faceKey);

      this.cityRow = this.view.getComponent(this.cityRowKey);
      // The row width follows the screen width passed to load.
      this.cityRow.setWidthScaled(screenWidth);
    }
    catch (IOException e) {
      e.printStackTrace();
    }
  }

  public void onRelease(int x, int y) {
    if ((this.cityRow.findAt(-this.cityRow.getX(), -this.cityRow.getY(), x, y) == this.selectedButton) && 
      ((this.selectedButton instanceof ButtonComponent)))
    {
      
    }

    // Any pressed button is deselected on release, whether or not the pointer is still over it.
    if ((this.selectedButton instanceof ButtonComponent))
      ((ButtonComponent)this.selectedButton).deselect();
  }

  /**
   * Holds the city name followed by its scale in parentheses; filled by load.
   */
  public String cityName;
  private ComponentTree view;
  private UiComponent areaComponent;
  private UiComponent cityRow;
  private Object selectedButton;
  private String productionType;
  private String bonusText;
  private final String cityRowKey = "城市行";

  private final String fieldNameKey = "地名";

  private final String productionTypeKey = "生产类型";

  private final String productionCountKey = "生产数量";

  private final String fiefCountKey = "封地数";

  private final String faceKey = "面";
  private GridLayout cityData;
}
