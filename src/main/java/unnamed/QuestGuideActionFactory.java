package unnamed;

public class QuestGuideActionFactory {

    // Guide objects are instantiated by their simple class name.
    public static QuestGuideAction create(String className) {
        QuestGuideAction action = null;

        try {
            action = (QuestGuideAction)Class.forName("com.lorlevo.quest.guide.object." + className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return action;
    }
}
