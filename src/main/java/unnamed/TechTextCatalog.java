/*
 * Singleton that loads the tech text file once and reads each tech's name, description and short
 * description by id, so id 4 reads the keys tech.4.name, tech.4.desc and tech.4.shortdesc.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

import java.io.IOException;

public class TechTextCatalog {

	private static TechTextCatalog instance;

	private ConfigFile config;

	private TechTextCatalog() {
		try {
			config = ConfigFile.loadResource(GameMIDlet.getCnPath() + "tech.properties", "utf-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static TechTextCatalog getInstance() {
		if (instance == null) {
			instance = new TechTextCatalog();
		}
		return instance;
	}

	public String getName(int quantity) {
		return config.getValue("tech." + quantity + ".name");
	}

	public String getDescription(int quantity) {
		return config.getValue("tech." + quantity + ".desc");
	}

	public String getShortDescription(int quantity) {
		return config.getValue("tech." + quantity + ".shortdesc");
	}
}
