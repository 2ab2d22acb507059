/*
 * A single lazily created instance holds the fight language properties and the shared icon table.
 * It exposes per-fight texts, comma-separated id lists, a title template and fight icons.
 * Per-fight values are read from keys built from a prefix, the fight id and a suffix.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

import java.io.IOException;

public class FightTextManager
{
  private static FightTextManager instance;
  private ConfigFile languageProps;
  private AnimationData iconTable;

  private FightTextManager()
  {
    try
    {
      this.languageProps = ConfigFile.loadResource(GameMIDlet.getCnPath() + "language_fight.properties", "utf-8");

      // Reads the same icon.bin through ResourceCache as FieldTextManager.
      this.iconTable = ResourceCache.getInstance().getDataSet(GameMIDlet.getGroupPath() + "icon.bin");
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public static FightTextManager getInstance() {
    if (instance == null) {
      instance = new FightTextManager();
    }
    return instance;
  }

  public int getRequiredLevel(int id) {
    // Parses the configured value as a decimal int, and a non-numeric value throws
    // NumberFormatException.
    return Integer.parseInt(this.languageProps.getValue("出征." + id + ".等级要求"));
  }

  /**
   * Fills the template's ${name} and ${level} placeholders: with name N and level 10, both places
   * receive N and "10".
   */
  public String formatTitle(String name, int requiredLevel) {
    String text = this.languageProps.getValue("ui_fight.名称等级");
    text = TextUtil.replaceAll(text, "${name}", name);
    text = TextUtil.replaceAll(text, "${level}", String.valueOf(requiredLevel));
    return text;
  }

  public String getHint(int id) {
    return this.languageProps.getValue("出征." + id + ".提示");
  }

  public String[] getFightTypeIds() {
    // Splits the comma-separated value into string ids, so "1,2,3" gives three entries.
    return TextUtil.split(this.languageProps.getValue("出征类型ID"), ",");
  }

  public String getName(int id) {
    return this.languageProps.getValue("出征." + id + ".名称");
  }

  public String[] getRobbedFieldTypes() {
    return TextUtil.split(this.languageProps.getValue("掠夺野地类型"), ",");
  }

  public String getRemainingCount() {
    return this.languageProps.getValue("出征剩余次数");
  }

  public String getDescription(int id) {
    return this.languageProps.getValue("出征." + id + ".说明");
  }

  public String getReward(int id) {
    return this.languageProps.getValue("出征." + id + ".奖励");
  }

  public AnimationSequence createIcon(int id) {
    // Falls back to the default fight icon when no entry exists for the id; unlike field icons,
    // the sequence is built with null properties.
    int rsId = this.iconTable.findAnimIndex("出征" + id);
    if (rsId == -1) {
      rsId = this.iconTable.findAnimIndex("默认出征");
    }
    return new AnimationSequence(rsId, this.iconTable, null);
  }
}
