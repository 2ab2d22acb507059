/*
 * Lazily created singleton that loads the map properties once, on first use, and serves lookups by
 * fixed keys or by keys with an index suffix.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

import java.io.IOException;

public class MapPropertyConfig {
	private static MapPropertyConfig instance;
	private ConfigFile properties;

	private MapPropertyConfig() {
		try {
			properties = ConfigFile.loadResource(GameMIDlet.getPropertiesPath() + "properties_map.properties", "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static MapPropertyConfig getInstance() {
		if(instance == null) {
			instance = new MapPropertyConfig();
		}
		return instance;
	}

	public String getMapEntry(int index) {
		// Indexed keys are the prefix ending in a dot followed by the number, so index 2 appends 2
		// after the dot.
		return properties.getValue(("地形动编.") + index);
	}

	public String getSecondEntry() {
		return properties.getValue(("烽火动编"));
	}

	public String getMapIcon(int index) {
		return properties.getValue(("地形资源图标.") + index);
	}

	public String getThirdEntry() {
		return properties.getValue(("地表动编"));
	}

	public String getCityIcon(int index) {
		return properties.getValue(("城市天赋图标.") + index);
	}

	public int getMapCount() {
		// Throws NumberFormatException when the value is missing or is not a decimal integer.
		return Integer.parseInt(properties.getValue(("地形数量")));
	}
}
