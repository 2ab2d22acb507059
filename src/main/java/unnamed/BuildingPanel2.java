/*
 * Contract for building panels: init prepares the panel from a resource table, then render draws
 * it at x, y.
 */
package unnamed;

import java.util.Hashtable;

/**
 * 建筑窗口接口，渲染建筑窗口
 */
public interface BuildingPanel2 {
    void render(Graphics graphics, int x, int y, BarracksBuilding building);

    void init(Hashtable resources);
}
