/*
 * Arena load callback that shows the building's hint dialog once the arena has loaded, but only
 * when the current tool level is below 30.
 */
package unnamed;

import com.lorlevo.view.InfoDialogView;

class LowLevelTipCallback implements ArenaCallback {

	final CityFunctionNode node;
	final ScreenManager navigator;

	LowLevelTipCallback(CityFunctionNode node, ScreenManager navigator) {
		this.node = node;
		this.navigator = navigator;
	}

	@Override
	public void onLoaded(Screen screen) {
		if (ToolManager.getInstance().getCurrentTool().getLevel() < 30) {
			navigator.push(new InfoDialogView(node.hintText));
		}
	}
}
