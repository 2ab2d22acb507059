package unnamed;

import com.lorlevo.GameMIDlet;

import java.io.IOException;
import java.util.Hashtable;

public class QuestArrow {
    /** 组件树数据 */
    private ComponentTree file;
    /** 箭头精灵组件 */
    private UiComponent sprite;
    /** 箭头组件名称 */
    private String arrowName = "箭头";
    /** 动画方向：1为向下，-1为向上 */
    private int direction = 1;
    /** 当前垂直偏移量 */
    private int offset = 0;
    /** 垂直浮动范围 */
    private final int bobRange = 20;
    /** 组件缓存表 */
    private Hashtable table = new Hashtable();

    public QuestArrow() {
    }

    /**
     * 加载箭头UI资源
     */
    public void load() throws IOException {
        this.file = new ComponentTree(GameMIDlet.getUiPath() + "quest_arrows.bin", this.table, TechSourceHolder.getSource());
        ResourceLoader.loadComponents(this.file, this.table);
        this.sprite = this.file.getComponent(this.arrowName);
    }

    /**
     * 渲染箭头，在目标位置上方浮动显示
     */
    public void render(Graphics g, int x, int y) {
        // With x 100, y 200, sprite position (5, 0), width 40, height 16 and offset 0, the origin
        // is (100-5-20, 200-0-16-30) = (75, 154). A larger offset moves it down.
        this.sprite.paint(g, x - this.sprite.getX() - this.sprite.getWidth() / 2, y - this.sprite.getY() - this.sprite.getHeight() - 20 - 10 + this.offset);
    }

    /**
     * 加载额外的组件数据
     */
    public void loadTable(Hashtable table) {
        ResourceLoader.loadComponents(this.file, table);
    }

    /**
     * 浮动动画逻辑，在垂直范围内上下反复浮动
     */
    public void animate() {
        // The offset runs 0, 1, ..., 20, 19, ..., 0 and repeats, one step per call, in a 40-call
        // cycle. The bounds are tested before the step, so the value stays within 0 to 20 as long
        // as only this method changes it.
        if (this.offset == 0) {
            this.direction = 1;
        } else if (this.offset == 20) {
            this.direction = -1;
        }

        this.offset += this.direction;
    }
}
