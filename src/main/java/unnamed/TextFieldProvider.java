/*
 * Supplies the text shown by a TextFieldComponent.
 */
package unnamed;

import com.brinefen.component.TextFieldComponent;

public interface TextFieldProvider {
	String getText(TextFieldComponent paramTextFieldComponent);
}
