/*
 * Abstract guide action that draws at a resolved screen point and loads its own resources.
 */
package unnamed;

import java.util.Hashtable;

public abstract class QuestGuideAction {

    public abstract void draw(Graphics g, int x, int y);

    public abstract void load(Hashtable resources);

}
