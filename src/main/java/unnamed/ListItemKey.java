/*
 * Key for one list item holding the list, index, offset and count; equality and hash use only list
 * and index, so offset and count are carried data that never affect matching.
 */
package unnamed;

import com.brinefen.component.ListComponent;

public class ListItemKey {
	private ListComponent list;
	private int index;
	private int offset;
	private int count;

	public ListItemKey(ListComponent list, int index, int offset, int count) {
		this.list = list;
		this.index = index;

		this.offset = offset;
		this.count = count;
	}

	public int getIndex() {
		return index;
	}

	public ListComponent getList() {
		return list;
	}

	public int getOffset() {
		return offset;
	}

	public int getCount() {
		return count;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ListItemKey localListItemKey = (ListItemKey) obj;
		if (this.index != localListItemKey.index)
			return false;
		if (this.list == null) {
			if (localListItemKey.list != null)
				return false;
		} else if (!this.list.equals(localListItemKey.list))
			return false;
		return true;
	}

	public int hashCode() {
		// Hash is 31 * (index + 31) + listHash, with 0 for a null list; e.g. index 2 with a null
		// list gives 1023.
		int i = (this.index + 31) * 31;
		i += (this.list == null ? 0 : this.list.hashCode());
		return i;
	}

}
