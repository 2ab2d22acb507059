/*
 * Supplies the text shown by a TextComponent.
 */
package unnamed;

import com.brinefen.component.TextComponent;

public interface TextProvider {
	String getText(TextComponent paramTextComponent);
}
