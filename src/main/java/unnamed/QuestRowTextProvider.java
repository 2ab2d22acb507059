package unnamed;

import com.brinefen.component.TextComponent;

class QuestRowTextProvider implements TextProvider {
    /** 外部类引用 */
    final QuestRow owner;

    QuestRowTextProvider(QuestRow owner) {
        this.owner = owner;
    }

    /** 获取任务名称文本 */
    @Override
    public String getText(TextComponent component) {
        String text = "";
        // Only the "任务名称" component gets the name; any other gets "".
        if (component.getName().equals("任务名称")) {
            text = this.owner.questName;
        }

        return text;
    }
}
