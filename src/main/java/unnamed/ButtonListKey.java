/*
 * Value key pairing a ButtonComponent with a ListComponent; two keys are equal when both parts are
 * equal, with null matching only null.
 */
package unnamed;

import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;

public class ButtonListKey {
	private ButtonComponent button;
	private ListComponent list;

	public ButtonListKey(ButtonComponent paramButtonComponent,
			ListComponent paramListComponent) {
		this.button = paramButtonComponent;
		this.list = paramListComponent;
	}

	public ButtonComponent getButton() {
		return this.button;
	}

	public boolean equals(Object paramObject) {
		if (this == paramObject)
			return true;
		if (paramObject == null)
			return false;
		if (getClass() != paramObject.getClass())
			return false;
		ButtonListKey localButtonListKey = (ButtonListKey) paramObject;
		if (this.button == null) {
			if (localButtonListKey.button != null)
				return false;
		} else if (!this.button.equals(localButtonListKey.button))
			return false;
		if (this.list == null) {
			if (localButtonListKey.list != null)
				return false;
		} else if (!this.list.equals(localButtonListKey.list))
			return false;
		return true;
	}

	/**
	 * Hash is 31 * (buttonHash + 31) + listHash, using 0 for a null part, so keys that are equal
	 * under equals always hash alike.
	 */
	public int hashCode() {
		int i = this.button == null ? 0 : this.button.hashCode();
		i = 31 * (i + 31);
		return i + (this.list == null ? 0 : this.list.hashCode());
	}
}
