/*
 * Loads item tables from ResourceCache at the UI path plus the index and .t, so index 3 gives 3.t.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

final class TechDataSource implements ItemProvider {

	@Override
	public GlyphFont getItem(int index) {
		return ResourceCache.getInstance().getTable(
				GameMIDlet.getUiPath()
						+ index + ".t");
	}

}
