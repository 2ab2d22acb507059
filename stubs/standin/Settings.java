package standin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Part of the stand-in servers (not the game's servers): the numbers a run may want other than the
 * defaults, from the settings file /standin.properties on the class path; a system property
 * "standin.KEY" overrides the key KEY.
 */
public class Settings {

	private static final Properties settings = new Properties();

	static {
		try (InputStream in = Settings.class.getResourceAsStream("/standin.properties")) {
			if (in != null)
				settings.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	static String get(String key) {
		return System.getProperty("standin." + key, settings.getProperty(key));
	}

	static int number(String key) {
		return Integer.parseInt(get(key).trim());
	}
}
