/*
 * Builds and paints one row that shows a building's name, level and function. loadView must run
 * before paintAt or getRowIndex. It loads the layout, fetches the face and row, formats the two
 * strings and binds them through a RoleBuildingTextProvider. An IOException is printed and leaves
 * the row partly built.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class RoleBuildingPanel {
    private ComponentTree uiView;
    private UiComponent faceView;
    // 行
    private UiComponent rowView;
    // 建筑名称
    String nameText;
    // 功能描述
    String descText;
    // 所在行
    private String rowKey = "建筑行";
    // 建筑名称
    String nameKey = "建筑名称";
    // 描述
    private final String descKey = "描述";
    // 面
    private final String faceKey = "面";
    // 建筑
    private UnitStats building;

    public RoleBuildingPanel(UnitStats building) {
        super();
        this.building = building;
    }

    /**
     * Returns the row component's height, not an index.
     */
    public int getRowIndex() {
        return this.rowView.getHeight();
    }

    public void paintAt(Graphics graphics, int x, int y, boolean b) {
        // 绘制面
        if (b) {
            this.faceView.select();
        } else {
            this.faceView.deselect();
        }

        // The row's offset is subtracted so that its top-left corner lands at (x, y).
        this.rowView.paint(graphics, x - this.rowView.getX(), y - this.rowView.getY());
    }

    public void loadView(Hashtable map, int width, ConfigFile ui) {
        try {
            this.uiView = new ComponentTree(GameMIDlet.getUiPath() + "choose_building_row.bin", map,
                    TechSourceHolder.getSource());
            ResourceLoader.loadComponents(this.uiView, map);
            // 取得面和行
            this.faceView = this.uiView.getComponent(faceKey);
            this.rowView = this.uiView.getComponent(rowKey);
            // 设置宽度
            this.rowView.setWidthScaled(width);
            // 建筑名称
            nameText = ui.getValue("ui_role.建筑名称");
            // The building's getLevel value is the key into BuildingTexts for the name.
            nameText = TextUtil.replaceAll(nameText, "${name}", BuildingTexts.getInstance().getBuildingName(building.getLevel()));
            // getStars fills ${level}.
            nameText = TextUtil.replaceAll(nameText, "${level}",
                    String.valueOf(building.getStars()));
            // 功能描述
            this.descText = BuildingTexts.getInstance().getBuildingFunction(building.getLevel());
            // 建筑名称和描述
            TextProvider provider = new RoleBuildingTextProvider(this);
            ((TextComponent) this.uiView.getComponent(nameKey)).setTextSource(provider);
            ((TextComponent) this.uiView.getComponent("描述")).setTextSource(provider);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
