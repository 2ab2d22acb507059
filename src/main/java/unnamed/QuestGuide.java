package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class QuestGuide {
    /** 组件树数据 */
    private ComponentTree file;
    /** 引导精灵组件 */
    private UiComponent sprite;
    /** 引导组件名称 */
    private String guideName = "任务引导";
    /** 标题文本组件名称 */
    private String titleName = "标题";
    /** 当前显示的文本内容 */
    String currentText;
    /** 动画方向：1为向下，-1为向上 */
    private int direction = 1;
    /** 当前垂直偏移量 */
    private int offset = 0;
    /** 垂直浮动范围 */
    private final int bobRange = 20;
    /** 组件缓存表 */
    private Hashtable table = new Hashtable();
    /** 文本数据源 */
    private TextProvider textProvider = new GuideTextProvider(this);

    public QuestGuide() {
    }

    /**
     * 加载引导UI资源
     */
    public void load() throws IOException {
        this.file = new ComponentTree(GameMIDlet.getUiPath() + "quest_guide.bin", this.table, TechSourceHolder.getSource());
        ResourceLoader.loadComponents(this.file, this.table);
        this.sprite = this.file.getComponent(this.guideName);
        ((TextComponent)this.file.getComponent(this.titleName)).setTextSource(this.textProvider);
    }

    /**
     * 渲染引导和标题文本，在目标位置上方浮动显示
     */
    public void render(Graphics g, String text, int x, int y) {
        // The text is stored before paint, so the provider returns this call's text rather than
        // the previous one.
        this.currentText = text;
        // Unlike the arrow, only the component's own position is subtracted. An offset of 0 to 20
        // shifts it down.
        this.sprite.paint(g, x - this.sprite.getX(), y - this.sprite.getY() + this.offset);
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
        // This is the same 0-to-20 bob as the arrow: up by one per call to 20, then down to 0,
        // repeating every 40 calls.
        if (this.offset == 0) {
            this.direction = 1;
        } else if (this.offset == 20) {
            this.direction = -1;
        }

        this.offset += this.direction;
    }
}
