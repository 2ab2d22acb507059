/*
 * Singleton that loads the sweep language file and the shared icon data once, then builds names,
 * descriptions and icon sequences from a numeric id.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

import java.io.IOException;
import java.util.Hashtable;

public class SweepResources {
	
	private static SweepResources instance;
	
	private ConfigFile sweepLanguage;
	
	private AnimationData iconData;
	
	private SweepResources(){
		try {
			sweepLanguage = ConfigFile.loadResource(GameMIDlet.getCnPath() + "language_sweep.properties", "UTF-8");
			iconData = ResourceCache.getInstance().getDataSet(GameMIDlet.getGroupPath() + "icon.bin");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static SweepResources getInstance(){
		if(instance == null){
			instance = new SweepResources();
		}
		return instance;
	}
	
	/**
	 * The animation name is the prefix plus the id, so id 7 ends in _7; when that lookup returns
	 * -1, the default animation is used instead.
	 */
	public AnimationSequence getIconSequence(int quantity, Hashtable hashtable) {
		int index = iconData.findAnimIndex("扫荡_" + quantity);
		if (index == -1) {
			index = iconData.findAnimIndex("扫荡默认");
		}
		return new AnimationSequence(index, iconData, hashtable);
	}
	
	public String getName(int quantity){
		return sweepLanguage.getValue("扫荡." + quantity);
	}
	
	public String getDescription(int quantity){
		return sweepLanguage.getValue("扫荡说明." + quantity);
	}

}
