/*
 * Builds a position by class name from the guide object package and passes it the second part of
 * the spec. A missing class or a failed construction is printed and gives null, which draw treats
 * as nothing to draw.
 */
package unnamed;

public class QuestGuidePositionFactory {

    // Spec format: "<ClassName>_<param>".
    public static QuestGuidePosition create(String spec) {
        String[] parts = TextUtil.split(spec, "_");
        String className = parts[0];
        QuestGuidePosition position = null;

        try {
            position = (QuestGuidePosition)Class.forName("com.lorlevo.quest.guide.object." + className).newInstance();
            position.setParam(parts[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return position;
    }
}
