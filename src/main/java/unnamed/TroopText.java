/*
 * Lazily created singleton that serves troop names and descriptions from three property files, all
 * read once in the constructor.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

import java.io.IOException;

public class TroopText
{
  private static TroopText instance;
  private ConfigFile barracksProps;
  private ConfigFile languageProps;
  private ConfigFile troopProps;

  private TroopText()
  {
    try {
      this.barracksProps = ConfigFile.loadResource(GameMIDlet.getPropertiesPath() + "properties_barracks.properties", "utf-8");
      this.languageProps = ConfigFile.loadResource(GameMIDlet.getCnPath() + "language_barracks.properties", "utf-8");
      this.troopProps = ConfigFile.loadResource(GameMIDlet.getCnPath() + "troop.properties", "utf-8");
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public static TroopText getInstance() {
    if (instance == null)
      instance = new TroopText();
    return instance;
  }

  public String getTroopName(int id) {
    // Any id of 0 or below gets the placeholder from the language file.
    if (id <= 0)
      return this.languageProps.getValue("未配兵");
    return this.troopProps.getValue("troop." + id + ".name");
  }

  public String getTroopDesc(int id) {
    // Only -1 gets the placeholder here, taken from the barracks file. An id of 0 looks up
    // troop.0.desc.
    if (id == -1)
      return this.barracksProps.getValue("未配兵");
    return this.troopProps.getValue("troop." + id + ".desc");
  }
}
