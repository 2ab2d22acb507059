/*
 * Shows one map field: its name and coordinates, its output text, a list of garrison panels built
 * from the slots passed in, and one action button whose label and effect depend on the joinable
 * flag. The constructor only stores the field's id, position, slots and flag. init2 looks up the
 * level, names and config strings, sets this view as the text, label and list source, and
 * registers messageHandler, which onDestroy removes. Pressing the action button compares the
 * current tool's level with the field's level. It then either sends a join request or opens a hero
 * or battle-adjust screen, passing a CellAttack that describes the field.
 */
package com.lorlevo.field.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.battle.view.HeroSelectListView;
import com.lorlevo.fight.view.BattleAdjustMenuView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.CellAttack;
import unnamed.FieldGarrisonPanel;
import unnamed.BarracksManager;
import unnamed.FieldTextManager;
import unnamed.FieldResListViewListener;
import unnamed.MapObjectRegistry;
import unnamed.GameListenerAdapter;
import unnamed.ToolManager;
import unnamed.ClickBinder;
import unnamed.AbstractTechView;
import unnamed.UiComponent;
import unnamed.ComponentTree;
import unnamed.ButtonLabelProvider;
import unnamed.ListMetrics;
import unnamed.TextFieldProvider;
import unnamed.TextProvider;
import unnamed.ConfigFile;
import unnamed.TextUtil;
import unnamed.Graphics;
import unnamed.EventBroadcaster;
import unnamed.Product2;

public class FieldResListView extends AbstractTechView
  implements ButtonLabelProvider, ListMetrics, TextFieldProvider, TextProvider
{
  private TextFieldComponent textField;
  private ListComponent resourceList;
  /**
   * One garrison panel per entry of fieldSlots, in the same order. It stays null when no slots
   * were passed, and the list callbacks then report an empty list.
   */
  private FieldGarrisonPanel[] items;
  private String levelHint;
  /**
   * The level the field requires, read from the map object registry in init2. onSelect compares
   * the current tool's level against it.
   */
  private int requiredLevel;
  private String nameValue;
  private String coordinateValue;
  private String resourceText;
  /**
   * Describes the field as an attack target and is handed to the hero selection or battle adjust
   * screen.
   */
  private CellAttack fieldInfo;
  private String attackText;
  private String joinText;
  private String nameKey = "资源名称";
  private String coordinateKey = "坐标";

  private final String descriptionKey = "说明";
  private final String item1Key = "道具1";
  private final String item2Key = "道具2";
  private final String item3Key = "道具3";
  private String closeKey = "关闭";
  private String attackKey = "掠夺";
  private String listKey = "列表";
  private String[] buttonLabels = { null, null, null };

  /**
   * Created with this view, added to the broadcaster in init2 and removed in onDestroy, so events
   * only reach the view between those two calls.
   */
  private GameListenerAdapter messageHandler = new FieldResListViewListener(this);
  private int fieldId;
  private int fieldX;
  private int fieldY;
  private Product2[] fieldSlots;
  /**
   * When true, the action button is labelled with joinText and sends a join request instead of
   * starting an attack.
   */
  private boolean joinable;

  public FieldResListView(int paramInt1, int paramInt2, int paramInt3, Product2[] paramArrayOfProduct, boolean paramBoolean)
  {
    super("field_resource.bin");
    this.fieldId = paramInt1;
    this.fieldX = paramInt2;
    this.fieldY = paramInt3;
    this.fieldSlots = paramArrayOfProduct;
    this.joinable = paramBoolean;
  }

  @Override
  public int getItemCount(ListComponent paramListComponent) {
    return this.items != null ? this.items.length : 0;
  }

  @Override
  public int getItemHeight(ListComponent paramListComponent, int paramInt) {
    if ((this.items == null) || (this.items.length <= 0)) { return 0; }
    return this.items[paramInt].getRowWidth();
  }

  @Override
  public String getLabel(ButtonComponent paramButtonComponent)
  {
    // Only the action button gets a dynamic label; every other button gets null.
    if (paramButtonComponent.getName().equals(this.attackKey)) { return this.joinable ? this.joinText : this.attackText; }
    return null;
  }
  @Override
  public String getText(TextComponent paramTextComponent) {
    if (paramTextComponent.getName().equals(this.nameKey)) { return this.nameValue; }
    // The coordinate component is filled only in low resolution, where init2 keeps the coordinates
    // apart from the name. Otherwise it shows an empty string.
    if ((GameMIDlet.lowResolution) && (paramTextComponent.getName().equals(this.coordinateKey))) { return this.coordinateValue; }
    return "";
  }

  @Override
  public String getText(TextFieldComponent paramTextFieldComponent)
  {
    return this.resourceText;
  }

  @Override
  public void render(UiComponent paramUiComponent, boolean paramBoolean, Graphics paramGraphics, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
  }

  @Override
  protected void init2(ComponentTree paramComponentTree, Hashtable paramHashtable, int paramInt1, int paramInt2)
  {
    EventBroadcaster.getInstance().addHandler(this.messageHandler);

    this.requiredLevel = MapObjectRegistry.getInstance().findById(this.fieldId).getLevel();
    // In low resolution the name and coordinates go to separate text components; otherwise they
    // share one string. For example, a field at 12, 34 gets the name followed by "（12，34）" with
    // full-width brackets and comma.
    if (GameMIDlet.lowResolution) {
      this.nameValue = FieldTextManager.getInstance().getFieldName(this.fieldId);
      this.coordinateValue = ("（" + this.fieldX + "，" + this.fieldY + "）");
    } else {
      this.nameValue = (FieldTextManager.getInstance().getFieldName(this.fieldId) + "（" + this.fieldX + "，" + this.fieldY + "）");
    }

    ClickBinder.bindIcon(paramHashtable, paramComponentTree, FieldTextManager.getInstance().createFieldIcon(this.fieldId, paramHashtable), this);

    // The attack description always carries the name with coordinates, whatever the resolution.
    String str1 = FieldTextManager.getInstance().getFieldName(this.fieldId) + "（" + this.fieldX + "，" + this.fieldY + "）";
    this.fieldInfo = new CellAttack(str1, this.fieldX, this.fieldY, this.fieldSlots);
    try {
      ConfigFile localConfigFile = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui_field.properties", "UTF-8");
      // The ${level} placeholder in the hint is replaced by the required level, so a level 5 field
      // yields the hint with 5 in its place.
      this.levelHint = TextUtil.replaceAll(localConfigFile.getValue("field_resource.掠夺野地等级提示"), "${level}", String.valueOf(this.requiredLevel));
      this.attackText = localConfigFile.getValue("field_resource.掠夺");
      this.joinText = localConfigFile.getValue("field_resource.加入战局");
      // This line sits inside the try, so a failed config load also leaves resourceText null. The
      // low-resolution pointer handlers then skip the text field.
      this.resourceText = FieldTextManager.getInstance().getFieldOutputType(this.fieldId);
    } catch (IOException localIOException) {
      // On failure the hint and both labels stay null, but the view still finishes wiring its
      // components.
      localIOException.printStackTrace();
    }

    ((TextComponent)paramComponentTree.getComponent(this.nameKey)).setTextSource(this);
    if (GameMIDlet.lowResolution) {
      ((TextComponent)paramComponentTree.getComponent(this.coordinateKey)).setTextSource(this);
    }
    ((TextFieldComponent)paramComponentTree.getComponent("说明")).setTextSource(this);
    this.textField = ((TextFieldComponent)paramComponentTree.getComponent("说明"));
    ((ButtonComponent)paramComponentTree.getComponent(this.attackKey)).setListener(this);

    this.resourceList = ((ListComponent)paramComponentTree.getComponent(this.listKey));
    // Each panel is sized to the list's content width, so resourceList must be looked up before
    // this loop runs.
    if (this.fieldSlots != null) {
      this.items = new FieldGarrisonPanel[this.fieldSlots.length];
      for (int j = 0; j < this.items.length; j++) {
        this.items[j] = new FieldGarrisonPanel(this.fieldSlots[j]);
        this.items[j].loadUi(paramHashtable, this.resourceList.getContentWidth());
      }
    }
    ((ListComponent)paramComponentTree.getComponent(this.listKey)).setLayout(this);
  }

  @Override
  public void renderItem(ListComponent paramListComponent, Graphics paramGraphics, int paramInt1, boolean paramBoolean, int paramInt2, int paramInt3, int paramInt4, int paramInt5)
  {
    // Drawing is handed to the panel's onPointerEvent, along with the cell's position and
    // selection state.
    if (this.items != null)
      this.items[paramInt1].onPointerEvent(paramGraphics, paramInt2, paramInt3, paramBoolean);
  }

  @Override
  protected void onSelect(Object paramObject)
  {
    if ((paramObject instanceof ButtonComponent)) {
      ButtonComponent localButtonComponent = (ButtonComponent)paramObject;
      if (localButtonComponent.getName() != null)
        if (localButtonComponent.getName().equals(this.closeKey)) {
          getManager().pop(this);
        } else if (localButtonComponent.getName().equals(this.attackKey)) {
          // The level check comes first: a tool level that is too low only shows the hint dialog,
          // whatever the joinable flag.
          if (ToolManager.getInstance().getCurrentTool().getLevel() < this.requiredLevel)
            getManager().push(new InfoDialogView(this.levelHint));
          else if (this.joinable) {
            // The loading view covers the screen while the join request is sent with this field's
            // coordinates.
            getManager().push(new LoadingView());
            GameMIDlet.getDataStore().getClient().sendOp148(this.fieldX, this.fieldY);
          }
          else if (BarracksManager.getInstance().hasAnyUnitAvailable()) {
            getManager().pop(this);
            getManager().push(new HeroSelectListView(this.fieldInfo));
          } else {
            getManager().push(new BattleAdjustMenuView(this.fieldInfo));
          }
        } }
  }

  @Override
  protected void pointerPressed(int paramInt1, int paramInt2)
  {
    // Every press goes to the list with origin 0, 0. The text field gets it only in low resolution
    // and only when output text was loaded, and the base class handles the press last.
    this.resourceList.onPress(0, 0, paramInt1, paramInt2);
    if ((GameMIDlet.lowResolution) && (this.resourceText != null)) {
      this.textField.handlePress(0, 0, paramInt1, paramInt2);
    }
    super.pointerPressed(paramInt1, paramInt2);
  }
  @Override
  protected void pointerReleased(int paramInt1, int paramInt2) {
    this.resourceList.onRelease(0, 0, paramInt1, paramInt2);
    if ((GameMIDlet.lowResolution) && (this.resourceText != null)) {
      this.textField.handleRelease(0, 0, paramInt1, paramInt2);
    }
    super.pointerReleased(paramInt1, paramInt2);
  }
  @Override
  protected void pointerDragged(int paramInt1, int paramInt2) {
    this.resourceList.onDrag(0, 0, paramInt1, paramInt2);
    if ((GameMIDlet.lowResolution) && (this.resourceText != null)) {
      this.textField.handleDrag(0, 0, paramInt1, paramInt2);
    }
    super.pointerDragged(paramInt1, paramInt2);
  }

  @Override
  protected void onDestroy()
  {
    EventBroadcaster.getInstance().removeHandler(this.messageHandler);
    super.onDestroy();
  }
}
