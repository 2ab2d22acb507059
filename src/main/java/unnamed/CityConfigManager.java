/*
 * Loads city.properties and language_city.properties once, on the first getInstance. It answers
 * lookups by city id: the name comes from the first file, and the scale and production type come
 * from the second. createCityIcon finds the city's animation in icon.bin from ResourceCache and
 * builds an AnimationSequence with the caller's resources.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

import java.io.IOException;
import java.util.Hashtable;

public class CityConfigManager {
   private static CityConfigManager instance;
   private ConfigFile cityProps;
   private ConfigFile scaleProps;
   
   public static CityConfigManager getInstance() {
      if(instance == null) {
         instance = new CityConfigManager();
      }

      return instance;
   }
   
   private CityConfigManager() {
      
      try {
         this.cityProps = ConfigFile.loadResource(GameMIDlet.getCnPath() + "city.properties", "utf-8");
         this.scaleProps = ConfigFile.loadResource(GameMIDlet.getCnPath() + "language_city.properties", "utf-8");
         System.out.println(this.cityProps.getValue("city.1.name"));
      }
      catch (IOException e) {
         e.printStackTrace();
      }
      
   }
   
   public AnimationSequence createCityIcon(int cityId, Hashtable resources) {
      AnimationData animData = ResourceCache.getInstance().getDataSet(GameMIDlet.getGroupPath() + "icon.bin");
      // Icon names are the prefix plus the id, so city 12 looks up 城池_12.
      int idx = animData.findAnimIndex("城池_" + cityId);
      // Fall back to the default city icon when none exists for this city.
      if(idx == -1) {
         idx = animData.findAnimIndex("城池默认");
      }

      return new AnimationSequence(idx, animData, resources);
   }

   public String getCityName(int cityId) {
      return this.cityProps.getValue("city." + cityId + ".name");
   }

   public String getCityScale(int cityId) {
      // Scale and type keys use different prefixes in the same file, each followed by the id.
      return this.scaleProps.getValue("城市规模." + cityId);
   }

   public String getCityType(int cityId) {
      return this.scaleProps.getValue("城市生产类型." + cityId);
   }
}
