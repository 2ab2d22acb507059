/*
 * Builds and paints one row about a fief. The constructor's kind chooses what the two bonus lines
 * show: 1 for yields, 2 for the building queue, 3 for the city talent. loadView must run before
 * paintAt or getRowIndex. It loads the layout, works out the camp level and title, and fills the
 * two lines by kind. It then binds all three texts to a FiefResourceTextProvider and attaches a
 * CenteredImageRenderer for the building icon. An IOException is printed and leaves the row partly
 * built.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ClipComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class FiefResourcePanel {
    private ComponentTree uiView;
    private UiComponent faceView;
    // 行
    private UiComponent rowView;
    // 封地名称
    String titleText;
    // 资源
    String valueText;
    // 加成
    String secondaryText;
    // 所在行
    private String rowKey = "资源行";
    // 封地名
    String nameKey = "封地名";
    // 加成1
    private final String bonus1Key = "加成1";
    // 加成2
    private final String bonus2Key = "加成2";
    // 图标
    private final String iconKey = "图标";
    // 面
    private final String faceKey = "面";
    // 封地
    private GameState fief;
    // 类型：1 资源；2 队列；3 天赋
    private int kind;

    public FiefResourcePanel(GameState fief, int kind) {
        super();
        this.fief = fief;
        // 类型
        this.kind = kind;
    }

    /**
     * Formats the queue as used/capacity. For example, two timed items against a capacity of three
     * give 2/3.
     */
    private String formatQueue() {
        return BuildingStats.countTimedItems(fief) + "/"
                + BuildingStats.getCapacity(this.fief);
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

    public void loadView(Hashtable map, int width, ConfigFile ui, ArmyData resources) {
        try {
            this.uiView = new ComponentTree(GameMIDlet.getUiPath() + "fief_resource_row.bin", map,
                    TechSourceHolder.getSource());
            ResourceLoader.loadComponents(this.uiView, map);
            // 取得面和行
            this.faceView = this.uiView.getComponent(faceKey);
            this.rowView = this.uiView.getComponent(rowKey);
            // 设置宽度
            this.rowView.setWidthScaled(width);
            // 建筑。大营等级
            int largeCampgrounds = 0;
            // Scans the fief's units for one whose level is 1 and takes its stars as
            // largeCampgrounds. If several match, the last one wins. If none match, or there are
            // no units, the value stays 0.
            UnitStats[] arrays = fief.getUnits();
            // 取得大营等级
            if (arrays != null) {
                for (int i = 0; i < arrays.length; i++) {
                    if (arrays[i].getLevel() == 1) {
                        largeCampgrounds = arrays[i].getStars();
                    }
                }
            }
            // 封地名称
            if (GameMIDlet.lowResolution) {
                titleText = fief.getStats().getNickname();
            } else {
                titleText = ui.getValue("ui_role.封地名称");
                titleText = TextUtil.replaceAll(titleText, "${name}",
                        fief.getStats().getNickname());
                titleText = TextUtil.replaceAll(titleText, "${level}",
                        String.valueOf(largeCampgrounds));
            }
            // 按类型填写加成
            switch (kind) {
                // Kind 1 fills ${copper} from computeTypeOneYield and ${food} from
                // computeTypeThreeYield. A kind outside 1 to 3 matches no case, so both lines keep
                // their earlier values, which are null on a first load.
                case 1:
                    // 产量
                    valueText = ui.getValue("fief_resource_row.铜钱产量");
                    valueText = TextUtil.replaceAll(valueText, "${copper}",
                            String.valueOf(BuildingYieldCalculator.computeTypeOneYield(fief)));

                    // 粮食
                    secondaryText = ui.getValue("fief_resource_row.粮食产量");
                    secondaryText = TextUtil.replaceAll(secondaryText, "${food}",
                            String.valueOf(BuildingYieldCalculator.computeTypeThreeYield(fief)));

                    break;
                // Kind 2 shows only the queue count. The second line is set empty.
                case 2:
                    // 建筑队列
                    valueText = ui.getValue("fief_building_row.建筑队列数量");
                    valueText = TextUtil.replaceAll(valueText, "${building}", formatQueue());
                    secondaryText = "";

                    break;
                // Kind 3 looks up the talent item by the fief's score. When no item exists, the
                // line is empty.
                case 3:
                    // 城市天赋
                    HeroInfo ci = ChatItemRegistry.getInstance().getItem(fief.getStats().getScore());
                    if (ci != null) {
                        // The config key embeds the item type. For example, type 2 reads
                        // fief_resource_row.2.城市天赋.
                        valueText = ui.getValue("fief_resource_row." + ci.getType() + ".城市天赋");
                        // 地块类型
                        PlayerVitals tileType = MapTileRegistry.getInstance()
                                .findById(fief.getStats().getScore());
                        // 加成
                        int effect = GarrisonCapacityCalc.calcCapacity(tileType.getStamina(), fief.getLevel());
                        // A negative effect is shown as 0.
                        valueText = TextUtil.replaceAll(valueText, "${effect}",
                                String.valueOf(Math.max(effect, 0)));
                    } else {
                        valueText = "";
                    }

                    secondaryText = "";

                    break;
            }
            // 文本赋值
            TextProvider provider = new FiefResourceTextProvider(this);
            ((TextComponent) this.uiView.getComponent(nameKey)).setTextSource(provider);
            ((TextComponent) this.uiView.getComponent(bonus1Key)).setTextSource(provider);
            ((TextComponent) this.uiView.getComponent(bonus2Key)).setTextSource(provider);
            // 图标处理
            AnimationSequence sp = BuildingSpriteFactory.getInstance().createSprite(fief.getStats().getRank(), map);
            // 图标加载
            for (int i = 0; i < sp.getNames().length; i++) {
                // Each image named by the sprite is fetched through the cache and stored in the
                // shared map under its name.
                Object img = ResourceCache.getInstance().getImageOrLoad(
                        GameMIDlet.getPngPath() + sp.getNames()[i], resources);
                map.put(sp.getNames()[i], img);
            }
            // The renderer gets this panel and the sprite, to draw the building icon in the icon
            // clip.
            ElementRenderer cp = new CenteredImageRenderer(this, sp);
            ((ClipComponent) this.uiView.getComponent(iconKey)).setListener(cp);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
