/*
 * Decides whether a given CheckBoxComponent shows as checked.
 */
package unnamed;

import com.brinefen.component.CheckBoxComponent;

public interface CheckBoxPredicate {
	boolean isChecked(CheckBoxComponent paramCheckBoxComponent);
}
