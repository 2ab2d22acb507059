/*
 * Supplies text for a FriendRowView's text components by component name. Each of the four known
 * names returns that same name string, and any other name returns null.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class FriendTextProvider implements TextProvider {
	final FriendRowView owner;

	FriendTextProvider(FriendRowView view) {
		owner = view;
	}

	@Override
	public String getText(TextComponent textComponent) {
		return textComponent.getName().equals(owner.nameLabel)
				? owner.nameLabel
                : textComponent.getName().equals("等级")
					? "等级"
                    : textComponent.getName().equals("战功")
						? "战功"
						: textComponent.getName().equals("势力")
							? "势力" : null;
	}
}
