/*
 * Building info panel with a progress bar and an icon. init picks the icon by config type. Type 4
 * takes the animation of the tech slot for the building's slot index. Types 5, 6 and 7 take the
 * small icon of the troop whose id is the order of the first barracks entry. init then loads that
 * icon's images and binds a ProgressBarProvider to the bar and a ProgressIconPainter to the icon
 * clip.
 */
package unnamed;

import com.brinefen.component.ClipComponent;
import com.brinefen.component.ProgressBarComponent;

import java.util.Hashtable;

/**
 * 渲染进度条建筑物窗口
 */
public class ProgressBuildingPanel extends BuildingInfoPanel2 {
    AnimationSequence progressIcon;
    private final String barKey;
    private final String iconKey;

    public ProgressBuildingPanel(BarracksBuilding node) {
        super("building_progress.bin", node);
        this.barKey = "进度条";
        this.iconKey = "图标";
    }

    public void init(Hashtable resources) {
        // Runs first so the component tree exists for the bar and icon lookups at the end.
        super.init(resources);
        if (this.building.getBuildingConfig().getType() == 4) {
            // A missing tech slot leaves the icon null, and the painter then skips drawing.
            if (TechManager.getInstance().getSlotByPriority(this.building.getSlotIndex()) != null) {
                this.progressIcon = TechManager.getInstance().getSlotByPriority(this.building.getSlotIndex()).getInfo().getAnimation();
            }
        } else if (this.building.getBuildingConfig().getType() == 6 || this.building.getBuildingConfig().getType() == 5 || this.building.getBuildingConfig().getType() == 7) {
            // Types 5, 6 and 7 show the troop from the first frame of the slot's entry; an empty
            // frame list leaves the icon unset.
            if (BarracksManager.getInstance().getBuildingEntry(this.building.getSlotIndex(), this.building.getBuildingInfo().getSpeed()).getEntries().length > 0) {
                int troopId = BarracksManager.getInstance().getBuildingEntry(this.building.getSlotIndex(), this.building.getBuildingInfo().getSpeed()).getEntries()[0].getOrder();
                this.progressIcon = TroopRegistry.getInstance().getTroopInfo(troopId).getSmallIcon();
            }
        }

        // Icon images are loaded only when an icon was found for the type.
        if (this.progressIcon != null) {
            ResourceLoader.loadIcons(this.progressIcon, resources);
        }
        ProgressBarProvider barProvider = new ProgressBarProvider(this);
        ((ProgressBarComponent)this.tree.getComponent(this.barKey)).setValueSource(barProvider);
        ProgressIconPainter iconPainter = new ProgressIconPainter(this, resources);
        ((ClipComponent)this.tree.getComponent(this.iconKey)).setListener(iconPainter);
    }


}
