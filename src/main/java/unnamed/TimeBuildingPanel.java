/*
 * Building info panel with a remaining-time text. Each render copies the building's remaining-time
 * text into timeText before painting. init binds the time component to a TimeTextProvider that
 * returns it. The protected constructor lets subclasses supply another layout file.
 */
package unnamed;

import com.brinefen.component.TextComponent;

import java.util.Hashtable;

/**
 * 绘制时间建筑物窗口
 */
public class TimeBuildingPanel extends BuildingInfoPanel2 {
    String timeText;
    private final String timeKey;

    public TimeBuildingPanel(BarracksBuilding node) {
        super("building_time.bin", node);
        this.timeKey = "时间";
    }

    protected TimeBuildingPanel(String fileName, BarracksBuilding node) {
        super(fileName, node);
        this.timeKey = "时间";
    }

    public void render(Graphics graphics, int x, int y, BarracksBuilding selected) {
        this.timeText = this.building.getRemainingTimeText();
        super.render(graphics, x, y, selected);
    }

    public void init(Hashtable resources) {
        super.init(resources);
        TimeTextProvider textProvider = new TimeTextProvider(this);
        ((TextComponent)this.tree.getComponent(this.timeKey)).setTextSource(textProvider);
    }
}
