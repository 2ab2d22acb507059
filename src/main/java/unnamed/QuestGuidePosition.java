/*
 * Abstract guide position that is configured by text and resolves x and y for a view.
 */
package unnamed;

public abstract class QuestGuidePosition {

    public abstract void setParam(String param);

    public abstract int getX(AbstractTechView view);

    public abstract int getY(AbstractTechView view);

}
