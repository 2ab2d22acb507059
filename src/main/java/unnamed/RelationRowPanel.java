/*
 * Builds, paints and handles touches for one row of a relation list. loadView loads the layout,
 * formats the name and nation, and binds the icon and the texts. pressAt and releaseAt together
 * form a tap. Press records and highlights the button under the point. Release calls onDelete or
 * onSelect on the listener only when it lands on that same button. Every other method needs
 * loadView to have set rowView.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class RelationRowPanel {
    private ComponentTree uiView;
    private UiComponent rowView;
    private UiComponent faceView;
    // 名称
    String nameText;
    // 国家
    String titleText;
    // 开始选中的组件
    private Object selectedComponent;
    // 图标
    private String iconKey = "图标";
    // 行
    private String rowKey = "行";
    // 面
    private String faceKey = "面";
    // 名称
    String nameKey = "角色名";
    // 性别
    private final String genderKey = "性别";
    // 国家
    private final String nationKey = "国家";
    // 删除
    private final String deleteLabel = "删除";
    Profile2 player;
    private RelationActionListener listener;

    public RelationRowPanel(Profile2 player, RelationActionListener listener) {
        super();
        this.player = player;
        this.listener = listener;
    }

    public void pressAt(int x, int y) {
        // The row's negated offset is passed as the origin, the same value paintAt uses for
        // drawing at (0, 0).
        this.selectedComponent = this.rowView.findAt(-this.rowView.getX(), -this.rowView.getY(), x, y);

        if (this.selectedComponent instanceof ButtonComponent) {
            ((ButtonComponent) this.selectedComponent).select();
        }
    }

    public void paintAt(Graphics graphics, int x, int y, boolean b) {
        if (b) {
            this.faceView.select();
        } else {
            this.faceView.deselect();
        }

        this.rowView.paint(graphics, x - this.rowView.getX(), y - this.rowView.getY());
    }

    public void loadView(Hashtable map, int width, ConfigFile ui, ArmyData resources) {
        try {
            this.uiView = new ComponentTree(GameMIDlet.getUiPath() + "relation_row.bin",
                    map, TechSourceHolder.getSource());
            ResourceLoader.loadComponents(this.uiView, map);
            // 名称格式
            nameText = ui.getValue("ui_relation.玩家姓名");
            nameText = TextUtil.replaceAll(nameText, "${name}", player.getTitle());
            // ${level} is filled from the player's getGold value.
            nameText = TextUtil.replaceAll(nameText, "${level}", String.valueOf(player.getGold()));
            // 国家
            titleText = NationInfoProvider.getInstance().getNationLabel(player.getGems());
            // 玩家图标
            AnimationSequence sp = PlayerIconCache.getInstance().getPlayerIcon(player.getXp(), map);
            // 图标加载
            ClickBinder.bindIcon(map, this.uiView, sp, resources);
            // 取得面和行
            this.faceView = this.uiView.getComponent(faceKey);
            this.rowView = this.uiView.getComponent(rowKey);
            // 设置宽度
            this.rowView.setWidthScaled(width);
            // 文本赋值
            TextProvider provider = new RelationRowTextProvider(this);
            ((TextComponent) this.uiView.getComponent(nameKey)).setTextSource(provider);
            ((TextComponent) this.uiView.getComponent(genderKey)).setTextSource(provider);
            ((TextComponent) this.uiView.getComponent(nationKey)).setTextSource(provider);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void releaseAt(int x, int y) {
        // The action fires only when the release hits the same component that was pressed, and
        // that component is a button with a name. A button named 删除 deletes, and any other named
        // button selects.
        if (this.rowView.findAt(-this.rowView.getX(), -this.rowView.getY(), x, y) == this.selectedComponent
                && this.selectedComponent instanceof ButtonComponent
                && ((ButtonComponent) this.selectedComponent).getName() != null) {
            if (((ButtonComponent) this.selectedComponent).getName().equals(deleteLabel)) {
                // 删除
                listener.onDelete(player);

            } else {
                // 选择
                listener.onSelect(player);
            }
        }

        // The pressed button is deselected whether or not an action fired. selectedComponent keeps
        // its value until the next press.
        if (this.selectedComponent instanceof ButtonComponent) {
            ((ButtonComponent) this.selectedComponent).deselect();
        }
    }
}
