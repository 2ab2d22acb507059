/*
 * Caches chapter entries, extra tints, progress, capacity and label delivered by its registered
 * handler, and filters entries and extras for a hero by matching a stored index against the hero's
 * luck + 1. Until a successful response is stored, reads give null, 0 or an empty string.
 */
package unnamed;

/**
 * ChapterDataCache.java
 *		挑战章节数据管理器
 *  1.ChapterDataHandler.java
 */
public class ChapterDataCache {
	private static ChapterDataCache instance;
	TextSpan[] entries;
	Tint[] extras;
	int progress;
	int capacity;
	String label;

	private GameListenerAdapter handler = new ChapterDataHandler(this);

	private ChapterDataCache() {
		EventBroadcaster.getInstance().addHandler(this.handler);
	}

	public static ChapterDataCache getInstance() {
		if (instance == null) {
			instance = new ChapterDataCache();
		}
		return instance;
	}

	/**
	 * Counts the matches first so the result array has exactly that length, then fills it in the
	 * original order; with no match it returns an empty array rather than null.
	 */
	public TextSpan[] getEntriesFor(Hero unit) {
		if ((this.entries == null) || (unit == null)) {
			return null;
		}
		int count = 0;
		for(int i = 0; i < this.entries.length; ++i) {
			if (this.entries[i].getStartIndex() == unit.getLuck()+1) {
				count++;
			}
		}
		
		TextSpan[] result = new TextSpan[count];
		int index = 0;
		for (int i = 0; i < this.entries.length; i++){
			if (this.entries[i].getStartIndex() == unit.getLuck()+1) {
				result[index] = this.entries[i];
				index++;
			}
		}
		return result;
	}

	/**
	 * Adds getLength of every entry whose start index is luck + 1, e.g. luck 2 with matching
	 * lengths 5 and 7 gives 12; no entries or a null hero give 0.
	 */
	public int sumValueFor(Hero unit) {
		int sum = 0;
		if ((this.entries == null) || (unit == null)) {
			return 0;
		}
		for (int i = 0; i < this.entries.length; i++) {
			if (this.entries[i].getStartIndex() == unit.getLuck()+1) {
				sum += this.entries[i].getLength();
			}
		}
		return sum;
	}

	public String getFirstTitle() {
		
		if ((this.entries == null) || (this.entries.length <= 0)) {
			return "";
		}
		return this.entries[0].getText();
	}

	public String getFirstDescription() {
		if ((this.entries == null) || (this.entries.length <= 0)){
			return "";
		}
		return this.entries[0].getLabel();
	}

	public Tint findExtra(Hero unit) {
		if ((this.extras == null) || (unit == null)) {
			return null;
		}

		for (int i = 0; i < this.extras.length; i++) {
			if (this.extras[i].getRed() == unit.getLuck()+1) {
				return this.extras[i];
			}

		}
		return null;
	}

	public int getCapacity() {
		return this.capacity;
	}

	public int getProgress() {
		return this.progress;
	}

	/**
	 * Only raises the local copy; the next successful response overwrites it with the response's
	 * limit.
	 */
	public void advanceProgress() {
		this.progress += 1;
	}

	public String getLabel() {
		return this.label;
	}
}
