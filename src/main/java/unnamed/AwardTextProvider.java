package unnamed;

import com.brinefen.component.TextComponent;

class AwardTextProvider implements TextProvider {
    /** 外部类引用 */
    final QuestAwardRow owner;

    AwardTextProvider(QuestAwardRow owner) {
        this.owner = owner;
    }

    /** 获取文本 */
    @Override
    public String getText(TextComponent component) {
        String text = "";
        if (component.getName().equals("名称")) {
            // Index 0 is also the part QuestAwardRow.load uses to pick the icon animation, so the
            // name and the icon come from the same part.
            text = this.owner.awardParts[0];
        } else if (component.getName().equals("数量")) {
            // This needs at least two parts, so the award text must contain the "_" separator
            // whenever this text is requested.
            text = this.owner.awardParts[1];
        }

        return text;
    }
}
