/*
 * Abstract guide condition that is configured with a text parameter and tested against a view.
 */
package unnamed;

public abstract class QuestGuideCondition {

    public abstract void setParam(String param);

    public abstract boolean isSatisfied(AbstractTechView view);

}
