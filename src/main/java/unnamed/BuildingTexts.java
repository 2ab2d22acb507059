/*
 * Loads three property files once and turns numbered keys into building texts, animation names and
 * screen positions. One file holds UI values, one holds language strings and one holds building
 * strings. Keys are built by joining a fixed prefix with ids. If loading throws IOException, the
 * stack trace is printed and the instance is still created. Any file not loaded by then stays
 * null.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

import java.io.IOException;
import java.lang.reflect.Array;

public class BuildingTexts {
   private static BuildingTexts instance;
   private ConfigFile uiProperties;
   private ConfigFile languageProperties;
   private ConfigFile buildingProperties;

   private BuildingTexts() {
      try {
         this.uiProperties = ConfigFile.loadResource(GameMIDlet.getPropertiesPath() + "properties_building.properties", "utf-8");
         this.languageProperties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "language_building.properties", "utf-8");
         this.buildingProperties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "building.properties", "utf-8");
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   public static BuildingTexts getInstance() {
      if(instance == null) {
         instance = new BuildingTexts();
      }

      return instance;
   }

   public String getEffectName(int effectId) {
      return this.languageProperties.getValue("建筑效果名称." + effectId);
   }

   /**
    * Takes the upgrade template for effectId and fills in three placeholders: ${effectName} with
    * getEffectName, ${current.value} with currentValue and ${next.value} with nextValue.
    */
   public String getUpgradeEffectText(int effectId, int currentValue, int nextValue) {
      return TextUtil.replaceAll(TextUtil.replaceAll(TextUtil.replaceAll(this.languageProperties.getValue("建筑升级效果." + effectId), "${effectName}", this.getEffectName(effectId)), "${current.value}", String.valueOf(currentValue)), "${next.value}", String.valueOf(nextValue));
   }

   public String getBackgroundName() {
      return this.uiProperties.getValue("背景");
   }

   public String getBuildingAnimation(int buildingId) {
      return this.uiProperties.getValue("建筑外形动画." + buildingId);
   }

   public String getBuildCompleteAnimation() {
      return this.uiProperties.getValue("建筑建造完成动画");
   }

   /**
    * Low-resolution devices get two animation names per building, others three; each name comes
    * from the key suffixed with the building id and index 0, 1 or 2.
    */
   public String[] getBuildAnimations(int buildingId) {
      String[] animations;
      if(GameMIDlet.lowResolution) {
         animations = new String[2];
      } else {
         animations = new String[3];
      }

      for(int index = 0; index < animations.length; ++index) {
         animations[index] = this.uiProperties.getValue("建筑建造动画." + buildingId + "." + index);
      }

      return animations;
   }

   /**
    * Builds a 2x2 or 3x2 array, matching the name count from getBuildAnimations. Row i holds the
    * two integers parsed from the "x,y" value under index i. A value with fewer than two parts
    * throws ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
    */
   public int[][] getBuildAnimationPositions(int buildingId) {
      int[][] positions;
      if(GameMIDlet.lowResolution) {
         int[] dimensions = new int[]{2, 2};
         positions = (int[][])Array.newInstance(Integer.TYPE, dimensions);
      } else {
         int[] dimensions = new int[]{3, 2};
         positions = (int[][])Array.newInstance(Integer.TYPE, dimensions);
      }

      for(int index = 0; index < positions.length; ++index) {
         String[] coordinates = TextUtil.split(this.uiProperties.getValue("建筑建造动画坐标." + buildingId + "." + index), ",");
         positions[index][0] = Integer.parseInt(coordinates[0]);
         positions[index][1] = Integer.parseInt(coordinates[1]);
      }

      return positions;
   }

   public String getBuildingName(int buildingId) {
      return this.buildingProperties.getValue("building." + buildingId + ".name");
   }

   public String getBuildingDescription(int buildingId) {
      return this.buildingProperties.getValue("building." + buildingId + ".desc");
   }

   public String getBuildingFunction(int buildingId) {
      return this.buildingProperties.getValue("building." + buildingId + ".func");
   }

   public String getEntranceBuildingName(int entranceId) {
      return this.uiProperties.getValue("入口建筑.建筑名称." + entranceId);
   }

   public String getEntranceBuildingAnimation(int entranceId) {
      return this.uiProperties.getValue("入口建筑.建筑外形动画." + entranceId);
   }

   /**
    * Unlike the build positions, the result length follows the number of comma-separated parts in
    * the stored value.
    */
   public int[] getEntranceBuildingPositions(int entranceId) {
      String[] parts = TextUtil.split(this.uiProperties.getValue("入口建筑.建筑坐标." + entranceId), ",");
      int[] positions = new int[parts.length];

      for(int index = 0; index < positions.length; ++index) {
         positions[index] = Integer.parseInt(parts[index]);
      }

      return positions;
   }
}
