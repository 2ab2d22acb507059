/*
 * A house view for farms that fills the inherited info texts with farm-specific strings. initInfo
 * reads the templates from the given properties. It substitutes the effect label and value into
 * the effect line. It puts the computed yield and the tracked target's expiry value into the
 * shared output format.
 */
package com.lorlevo.building.view;

import unnamed.BarracksManager;
import unnamed.BarracksBuilding;
import unnamed.BuildingYieldCalculator;
import unnamed.ConfigFile;
import unnamed.GameState;
import unnamed.PositionTracker;
import unnamed.TextUtil;

public class FarmView extends HouseView {
	public FarmView(BarracksBuilding building) {
		super(building);
	}

	@Override
	protected void initInfo(ConfigFile properties, String label, String value) {
		// Looks up the city state by the building's slot index and uses it for the yield
		// calculation.
		GameState state = BarracksManager.getInstance().getBuildingById(building.getSlotIndex());
		populationText = properties.getValue("building_info_house.农田建筑效果");
		occupancyText = properties.getValue("building_info_house.封地产粮");
		totalProductionText = properties.getValue("building_info_house.总产粮");
		String productionFormat = properties.getValue("building_info_house.产出数值");
		populationText = TextUtil.replaceAll(populationText, "${effectName}", label);
		populationText = TextUtil.replaceAll(populationText, "${effectValue}", value);
		// The same format template is filled twice through its ${value} placeholder. For example,
		// a yield of 120 gives the template with "120" in place of the placeholder.
		productionText = TextUtil.replaceAll(productionFormat, "${value}",
				String.valueOf(BuildingYieldCalculator.computeTypeThreeYield(state)));
		totalValueText = TextUtil.replaceAll(productionFormat, "${value}",
				String.valueOf(PositionTracker.getInstance().getTarget().getExpiresAt()));
	}
}
