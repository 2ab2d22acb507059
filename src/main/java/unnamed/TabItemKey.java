/*
 * Key pairing a TabComponent with a tab index; two keys are equal when the index matches and the
 * tabs are equal, with null matching only null.
 */
package unnamed;

import com.brinefen.component.TabComponent;

public class TabItemKey {
	private TabComponent tab;
	private int index;

	public TabItemKey(TabComponent paramTabComponent, int paramInt) {
		this.tab = paramTabComponent;
		this.index = paramInt;
	}

	public int getIndex() {
		return this.index;
	}

	public boolean equals(Object paramObject) {
		if (this == paramObject)
			return true;
		if (paramObject == null)
			return false;
		if (getClass() != paramObject.getClass())
			return false;
		TabItemKey localTabItemKey = (TabItemKey) paramObject;
		if (this.index != localTabItemKey.index)
			return false;
		if (this.tab == null) {
			if (localTabItemKey.tab != null)
				return false;
		} else if (!this.tab.equals(localTabItemKey.tab))
			return false;
		return true;
	}

	/**
	 * Hash is 31 * (index + 31) + tabHash, using 0 for a null tab, so keys that are equal under
	 * equals always hash alike.
	 */
	public int hashCode() {
		int i = this.index;
		i = 31 * (i + 31);
		i += (this.tab == null ? 0 : this.tab.hashCode());
		return i;
	}
}
