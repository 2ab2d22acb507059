package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.CheckBoxComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class QuestRow {
    /** 组件数据 */
    private ComponentTree table;
    /** 背景精灵组件 */
    private UiComponent sprite;
    /** 组件名称 */
    final private String rowName = "任务行";
    final private String nameKey = "任务名称";
    final private String progressKey = "完成度";
    /** 任务名称 */
    String questName;
    /** 任务是否完成 */
    boolean completed;

    public QuestRow(Object quest) {
        // Any argument that is not a Chat is cast to Notice, so other types throw
        // ClassCastException. A Chat supplies author and muted; a Notice supplies title and
        // enabled.
        if (quest instanceof Chat) {
            this.questName = ((Chat)quest).getAuthor();
            this.completed = ((Chat)quest).isMuted();
        } else {
            this.questName = ((Notice)quest).getTitle();
            this.completed = ((Notice)quest).isEnabled();
        }

    }

    /** 获取行高度 */
    public int getHeight() {
        return this.sprite.getHeight();
    }

    /** 渲染任务行 */
    public void render(Graphics g, int x, int y, boolean selected) {
        // Selection is set on every render, so a row that loses focus is deselected on its next
        // paint.
        if (selected) {
            this.sprite.select();
        } else {
            this.sprite.deselect();
        }

        this.sprite.paint(g, x - this.sprite.getX(), y - this.sprite.getY());
    }

    /** 加载任务行资源 */
    public void load(Hashtable images, int width) {
        try {
            this.table = new ComponentTree(GameMIDlet.getUiPath() + "quest_row.bin", images, TechSourceHolder.getSource());
            ResourceLoader.loadComponents(this.table, images);
            QuestRowTextProvider textProvider = new QuestRowTextProvider(this);
            ((TextComponent)this.table.getComponent(this.nameKey)).setTextSource(textProvider);
            QuestRowCheckProvider checkProvider = new QuestRowCheckProvider(this);
            ((CheckBoxComponent)this.table.getComponent(this.progressKey)).setStateChecker(checkProvider);
            this.sprite = this.table.getComponent(this.rowName);
            // The sprite is scaled to the width passed in, after both providers are wired.
            this.sprite.setWidthScaled(width);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
