/*
 * Singleton for the equipment tab bar. The constructor reads comma-separated tab names from
 * ui_equip.properties under the CN path, and openTab pushes the screen for a tab index onto the
 * given ScreenManager.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.equip.view.EquipAdvanceListView;
import com.lorlevo.equip.view.EquipDecomposeListView;
import com.lorlevo.equip.view.EquipStrengthenListView;

import java.io.IOException;

public class EquipTabs
{
	private static EquipTabs instance;
	private String[] tabNames;
	public int selectedTab;
	
	private EquipTabs()
	{
		// Stays at -1 until a caller sets it.
		this.selectedTab = -1;
		
		try
		{
			ConfigFile configFile = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui_equip.properties", "utf-8");
			this.tabNames = TextUtil.split(configFile.getValue("ui_equip.标签"), ",");
		}
		catch (IOException e)
		{
			// If loading fails, tabNames stays null and getTabNames returns null.
			e.printStackTrace();
		}
	}
	
	public static EquipTabs getInstance()
	{
		if (instance == null)
		{
			instance = new EquipTabs();
		}
		return instance;
	}
	
	public void openTab(ScreenManager screenManager, int selectedIndex)
	{
		// Index 0 opens the strengthen list, 1 the decompose list with getWearableEquips (which
		// may be null), and 2 the advance list; any other index pushes nothing.
		switch (selectedIndex)
		{
			case 0:
				screenManager.push(new EquipStrengthenListView());
				break;
			
			case 1:
				screenManager.push(new EquipDecomposeListView(EquipManager.getInstance().getWearableEquips()));
				break;
			
			case 2:
				screenManager.push(new EquipAdvanceListView());
		}
	}
	
	public String[] getTabNames()
	{
		return this.tabNames;
	}
}
