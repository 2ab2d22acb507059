/*
 * Builds a condition by class name from the guide object package and passes it the second part of
 * the spec. A missing class or a failed construction is printed and gives null.
 */
package unnamed;

public class QuestGuideConditionFactory {

    // Spec format: "<ClassName>_<param>".
    public static QuestGuideCondition parse(String spec) {
        String[] parts = TextUtil.split(spec, "_");
        String className = parts[0];
        QuestGuideCondition condition = null;

        try {
            condition = (QuestGuideCondition)Class.forName("com.lorlevo.quest.guide.object." + className).newInstance();
            condition.setParam(parts[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return condition;
    }
}
