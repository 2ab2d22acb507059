package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ClipComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class QuestAwardRow {
    /** 组件数据 */
    private ComponentTree table;
    /** 背景框组件 */
    private UiComponent frame;
    /** 组件名称 */
    final private String nameKey = "图标";
    final private String countKey = "名称";
    final private String quantityKey = "数量";
    final private String frameKey = "框";
    /** 奖励文本 */
    private String awardText;
    /** 分割后的文本数组 */
    String[] awardParts;

    public QuestAwardRow(String awardText) {
        this.awardText = awardText;
        // Part 0 feeds the icon lookup and the "名称" text. Part 1 feeds the "数量" text.
        this.awardParts = TextUtil.split(this.awardText, "_");
    }

    /** 获取行高度 */
    public int getHeight() {
        return this.frame.getHeight();
    }

    /** 渲染奖励行 */
    public void render(Graphics g, int x, int y, boolean selected) {
        this.frame.paint(g, x - this.frame.getX(), y - this.frame.getY());
    }

    /** 加载奖励行资源 */
    public void load(Hashtable images, int width, ArmyData data) {
        try {
            this.table = new ComponentTree(GameMIDlet.getUiPath() + "quest_award_row.bin", images, TechSourceHolder.getSource());
            ResourceLoader.loadComponents(this.table, images);
            AwardTextProvider textProvider = new AwardTextProvider(this);
            ((TextComponent)this.table.getComponent(this.countKey)).setTextSource(textProvider);
            ((TextComponent)this.table.getComponent(this.quantityKey)).setTextSource(textProvider);
            this.frame = this.table.getComponent(this.frameKey);
            AnimationData iconData = ResourceCache.getInstance().getDataSet(GameMIDlet.getGroupPath() + "icon.bin");
            // For parts "X" and "5" the lookup is "奖励_X". An unknown name returns -1, and the
            // "奖励_默认" animation is used instead.
            int animIndex = iconData.findAnimIndex("奖励_" + this.awardParts[0]);
            if (animIndex == -1) {
                animIndex = iconData.findAnimIndex("奖励_默认");
            }

            AnimationSequence sequence = new AnimationSequence(animIndex, iconData, images);

            // Every frame image the sequence names is loaded into images, the same table given to
            // the ComponentTree, before the renderer is attached.
            for(int i = 0; i < sequence.getNames().length; ++i) {
                images.put(sequence.getNames()[i], ResourceCache.getInstance().getImageOrLoad(GameMIDlet.getPngPath() + sequence.getNames()[i], data));
            }

            AwardIconRenderer renderer = new AwardIconRenderer(this, sequence);
            ((ClipComponent)this.table.getComponent(this.nameKey)).setListener(renderer);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
