/*
 * Attaches a ClickHandler that draws an animation icon to a named clip or button component of a
 * tree, then loads that icon's images into the shared table.
 */
package unnamed;

import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ClipComponent;

import java.util.Hashtable;

public class ClickBinder {

	public static void bindIcon(Hashtable resources, ComponentTree panel,
			AnimationSequence icon, ArmyData army) {
		// Uses the fixed key 图标, the same key TechView uses for its icon clip.
		bindComponent(resources, panel, "图标", icon, army);
	}

	public static void bindComponent(Hashtable resources, ComponentTree panel,
			String componentKey, AnimationSequence icon, ArmyData army) {
		// If the component is missing, no listener is set and no images are loaded.
		if (panel.getComponent(componentKey) != null) 
		{		
			ClickHandler listener = new ClickHandler(icon, resources);
			{
				if (panel.getComponent(componentKey) instanceof ClipComponent) {
					((ClipComponent) panel.getComponent(componentKey))
							.setListener(listener);
				} else if (panel.getComponent(componentKey) instanceof ButtonComponent) {
					((ButtonComponent) panel.getComponent(componentKey))
							.setListener(listener);
				}
			}
			ResourceLoader.loadIcons(icon, resources);
		}
	}

}
