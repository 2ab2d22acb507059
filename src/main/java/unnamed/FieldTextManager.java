/*
 * A single lazily created instance loads the field language properties and the shared icon table
 * once. It then builds field icons and looks up field names, output types and fief status texts by
 * numeric key. If loading fails, the error is printed and the fields stay null.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

import java.io.IOException;
import java.util.Hashtable;

public class FieldTextManager
{
  private static FieldTextManager instance;
  private ConfigFile languageProps;
  private AnimationData iconTable;

  private FieldTextManager()
  {
    try
    {
      this.languageProps = ConfigFile.loadResource(GameMIDlet.getCnPath() + "language_field.properties", "utf-8");

      this.iconTable = ResourceCache.getInstance().getDataSet(GameMIDlet.getGroupPath() + "icon.bin");
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public static FieldTextManager getInstance() {
    // Not synchronized; the instance is created on the first call.
    if (instance == null) {
      instance = new FieldTextManager();
    }
    return instance;
  }

  public AnimationSequence createFieldIcon(int fieldType, Hashtable properties) {
    // If there is no icon entry for the field type, it falls back to the default field entry.
    int selectableId = this.iconTable.findAnimIndex("野地_" + fieldType);
    if (selectableId == -1) {
      selectableId = this.iconTable.findAnimIndex("野地默认");
    }
    return new AnimationSequence(selectableId, this.iconTable, properties);
  }

  public String getFieldOutputType(int fieldType) {
    // Keys are a fixed prefix plus the number, so type 4 reads "野地产出类型.4".
    return this.languageProps.getValue("野地产出类型." + fieldType);
  }

  public String getFieldName(int fieldType) {
    return this.languageProps.getValue("野地." + fieldType);
  }

  public String getFiefStatus(int level) {
    return this.languageProps.getValue("封地状态." + level);
  }
}
