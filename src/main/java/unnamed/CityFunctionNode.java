/*
 * Map widget for a fixed function building chosen by a type number. The type picks its animation,
 * name, size and hint text from the building texts and config, and a tap opens the matching
 * screen. Players whose current tool level is below 30 also get the hint dialog. For the arena
 * type, LowLevelTipCallback shows that dialog, and only after the arena has loaded.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.equip.view.EquipStrengthenListView;
import com.lorlevo.hero.view.HeroInjureView;
import com.lorlevo.hero.view.HeroTrainListView;
import com.lorlevo.hero.view.HeroTrainView;
import com.lorlevo.mall.view.MallView;
import com.lorlevo.view.InfoDialogView;

import java.util.Hashtable;

public class CityFunctionNode extends BuildingWidget {
	private int slot;
	private int functionType;
	private String description;
	private int sizeX;
	private int sizeY;
	String hintText;

	public CityFunctionNode(ConfigFile texts, int slot, int functionType, AnimationData iconBin, Hashtable images) {
		super(new AnimationSequence(iconBin.findAnimIndex(BuildingTexts.getInstance().getEntranceBuildingAnimation(functionType)),
				iconBin, images));
		this.slot = slot;
		this.functionType = functionType;
		BuildingTexts mdt = BuildingTexts.getInstance();
		description = mdt.getEntranceBuildingName(functionType);
		// The first two values of the entrance positions become sizeX and sizeY.
		int[] positionAndSize = mdt.getEntranceBuildingPositions(functionType);
		sizeX = positionAndSize[0];
		sizeY = positionAndSize[1];
		// The hint text is looked up under a fixed key prefix followed by the type number.
		hintText = texts.getValue("入口建筑欢迎语." + functionType);
	}

	@Override
	public void handleEvent(ScreenManager navigator) {
		switch (functionType) {
		case 0: {
			ExchangeManager mall = ExchangeManager.getInstance();
			navigator.push(new MallView(mall.getItemsByType(mall.nextIndex(0))));
			break;
		}
		// The arena opens through its loader, and the early return skips the hint check below
		// because the callback shows the hint instead.
		case 4:
			ArenaLoader.getInstance().open(navigator, new LowLevelTipCallback(this, navigator));
			return;
		case 1:
			// View 1 is chosen when the resource lack panel reports an imbalance, and view 0
			// otherwise.
			if (ResourceLackPanel.hasImbalance()) {
				ResourceViewSwitcher.getInstance().showView(navigator, 1);
			} else {
				ResourceViewSwitcher.getInstance().showView(navigator, 0);
			}
			break;
		case 2:
			// Both branches use the building for the selected id. The injury screen opens when
			// there is a surplus or the army cannot be upgraded. Otherwise the training screen
			// opens, as a list on low resolution screens.
			if (MilitaryCapacityPanel.hasResourceSurplus(this) || !MilitaryCapacityPanel.canUpgradeArmy(this)) {
				GameState buildingById = BarracksManager.getInstance()
						.getBuildingById(BarracksManager.getInstance().getSelectedId());
				navigator.push(new HeroInjureView(buildingById));
			} else {
				GameState buildingById = BarracksManager.getInstance()
						.getBuildingById(BarracksManager.getInstance().getSelectedId());
				if (GameMIDlet.lowResolution) {
					navigator.push(new HeroTrainListView(buildingById));
					break;
				}
				navigator.push(new HeroTrainView(buildingById));
			}
			break;
		case 3:
			navigator.push(new EquipStrengthenListView());
			break;
		default:
			break;
		}
		// The hint is pushed after the chosen screen so it sits on top. Unknown types get only the
		// hint, and type 4 is left out here.
		if (ToolManager.getInstance().getCurrentTool().getLevel() < 30 && functionType != 4) {
			navigator.push(new InfoDialogView(hintText));
		}
	}

	public int getSlot() {
		return slot;
	}

	public int getFunctionType() {
		return functionType;
	}

	public int getSizeX() {
		return sizeX;
	}

	public int getSizeY() {
		return sizeY;
	}
}
