/*
 * Renderer that also supplies the label text for a ButtonComponent.
 */
package unnamed;

import com.brinefen.component.ButtonComponent;

public interface ButtonLabelProvider extends ElementRenderer {
	String getLabel(ButtonComponent paramButtonComponent);
}
