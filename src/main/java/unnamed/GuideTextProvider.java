package unnamed;

import com.brinefen.component.TextComponent;

class GuideTextProvider implements TextProvider {
    /** 外部类引用 */
    final QuestGuide owner;

    GuideTextProvider(QuestGuide owner) {
        this.owner = owner;
    }

    @Override
    public String getText(TextComponent component) {
        return this.owner.currentText;
    }
}
