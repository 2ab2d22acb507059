/*
 * One guide step parsed from a spec. All its conditions must hold for the step to match a view,
 * its position picks the screen point, and its action draws there once load has given it
 * resources.
 */
package unnamed;

import java.util.Hashtable;

public class QuestGuideStep {

    private QuestGuidePosition position;
    private QuestGuideCondition[] conditions;
    private QuestGuideAction action;

    // Spec format: "<condition>&<condition>...^<position>^<action>".
    public QuestGuideStep(String spec) {
        String[] parts = TextUtil.split(spec, "^");
        // For example, "A_1&B_2^P_x^Act" yields two conditions, one position and the action named
        // Act.
        String[] conditionSpecs = TextUtil.split(parts[0], "&");
        this.conditions = new QuestGuideCondition[conditionSpecs.length];

        for(int i = 0; i < conditionSpecs.length; ++i) {
            this.conditions[i] = QuestGuideConditionFactory.parse(conditionSpecs[i]);
        }

        this.position = QuestGuidePositionFactory.create(parts[1]);
        this.action = QuestGuideActionFactory.create(parts[2]);
    }

    public void draw(Graphics g, AbstractTechView view) {
        if (this.position != null) {
            int x = this.position.getX(view);
            int y = this.position.getY(view);
            // -1000 marks a coordinate the position could not resolve.
            if (x != -1000 && y != -1000) {
                this.action.draw(g, x, y);
            }
        }

    }

    public void load(Hashtable resources) {
        this.action.load(resources);
    }

    public boolean isSatisfied(AbstractTechView view) {
        boolean satisfied = false;

        // Conditions are checked in order, and the first one that fails returns false.
        for(int i = 0; i < this.conditions.length; ++i) {
            if (!this.conditions[i].isSatisfied(view)) {
                return satisfied;
            }
        }

        satisfied = true;
        return satisfied;
    }
}
