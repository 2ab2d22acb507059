/*
 * Shared lookup of legion position names, loaded once from language_legion.properties.
 * getPositionName builds the key from the number, so position 6 reads "军团.6.职位". If loading
 * failed, properties stays null and lookups throw.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

import java.io.IOException;

public class LegionPositionText {

    private static LegionPositionText instance;
    private ConfigFile properties;

    private LegionPositionText() {
        try {
            this.properties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "language_legion.properties", "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static LegionPositionText getInstance() {
        if(instance == null) {
            instance = new LegionPositionText();
        }

        return instance;
    }

    public String getPositionName(int position) {
        return this.properties.getValue("军团." + position + ".职位");
    }
}
