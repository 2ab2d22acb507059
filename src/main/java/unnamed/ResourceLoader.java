/*
 * Fills a shared image table from ResourceCache, keyed by image name and read from the PNG path.
 * Each method skips names already in the table, so several owners can load into one table without
 * loading an image twice. The names come from a tree's strings, an animation's names, or an
 * effect's animation images.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

import java.util.Hashtable;

public class ResourceLoader {

	public static void loadComponents(ComponentTree panel, Hashtable resources) {
		for (int i = 0; i < panel.getStrings().length; i++) {
			if (!resources.containsKey(panel.getStrings()[i])) {
				resources
						.put(panel.getStrings()[i], ResourceCache.getInstance()
								.getImage(
										GameMIDlet.getPngPath()
												+ panel.getStrings()[i]));
			}
		}
	}

	public static void loadIcons(AnimationSequence icon, Hashtable resources) {
		for (int i = 0; i < icon.getNames().length; i++) {
			if (!resources.containsKey(icon.getNames()[i])) {
				resources
						.put(icon.getNames()[i], ResourceCache.getInstance()
								.getImage(
										GameMIDlet.getPngPath()
												+ icon.getNames()[i]));
			}
		}
	}

	public static void loadTexts(String effect, AnimationData data,
			Hashtable resources) {
		// The effect name is looked up in the animation data to get its image names.
		String[] r = data.getAnimImageNamesByName(effect);
		for (int i = 0; i < r.length; i++) {
			if (!resources.containsKey(r[i])) {
				resources.put(r[i], ResourceCache.getInstance().getImage(
						GameMIDlet.getPngPath() + r[i]));
			}
		}
	}
}
