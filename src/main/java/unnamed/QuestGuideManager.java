/*
 * Singleton that holds the guide steps and the quests waiting for particular views, and registers
 * its event handler on creation so that server data fills them. loadSteps parses a chat tag into
 * steps, and findStep returns the first step whose conditions all hold for a view. onViewOpened
 * starts the quest registered for the opened view's class, and startPendingQuest plays a quest the
 * handler stored.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.func.view.PopupActivityView;

import java.util.Hashtable;

public class QuestGuideManager {

    private QuestGuideManager() {
        this.questByClass = new Hashtable();
        this.handler = new QuestGuideHandler(this);
        EventBroadcaster.getInstance().addHandler(this.handler);
    }

    public static QuestGuideManager getInstance() {
        if (instance == null) {
            instance = new QuestGuideManager();
        }

        return instance;
    }

    /**
     * Returns the first matching step in tag order, or null when none match or no steps are
     * loaded.
     */
    public QuestGuideStep findStep(AbstractTechView view) {
        if (this.steps != null) {
            for(int i = 0; i < this.steps.length; ++i) {
                if (this.steps[i].isSatisfied(view)) {
                    return this.steps[i];
                }
            }
        }

        return null;
    }

    public void startPendingQuest(ScreenManager manager) {
        if (!GameMIDlet.lowResolution && this.pendingQuest != null) {
            QuestDialogManager.getInstance().startSteps(manager, this.pendingQuest.getItems());
            // The pending quest is cleared after starting, so it plays once.
            this.pendingQuest = null;
        }

    }

    public void loadSteps(Chat chat) {
        // A null or muted chat, or an empty tag, clears the steps so that findStep returns null.
        // Otherwise a tag with two specs separated by "-" yields two steps.
        if (chat != null && !chat.isMuted()) {
            if (chat.getTag() != null && !"".equals(chat.getTag())) {
                String[] stepSpecs = TextUtil.split(chat.getTag(), "-");
                this.steps = new QuestGuideStep[stepSpecs.length];

                for(int i = 0; i < stepSpecs.length; ++i) {
                    this.steps[i] = new QuestGuideStep(stepSpecs[i]);
                }
            } else {
                this.steps = null;
            }
        } else {
            this.steps = null;
        }

    }

    public void onViewOpened(AbstractTechView view) {
        if (view != null) {
            // A field view opened before the game is ready, with popup rows available, shows the
            // activity popup instead; the quest check runs only in the other cases.
            if (view instanceof FieldView && !GameMIDlet.isReady() && ScreenLoader.getInstance().getRows() != null && ScreenLoader.getInstance().getRows().length > 0) {
                view.getManager().push(new PopupActivityView(ScreenLoader.getInstance().getRows()));
            } else if (!GameMIDlet.lowResolution && this.questByClass.containsKey(view.getClass().getName())) {
                // The quest is removed from the map, so it plays once unless the handler loads it
                // again.
                ItemGroup quest = (ItemGroup)this.questByClass.remove(view.getClass().getName());
                QuestDialogManager.getInstance().startWithQuest(view.getManager(), quest);
            }
        }

    }

    private static QuestGuideManager instance;
    private QuestGuideStep[] steps;
    Hashtable questByClass;
    ItemGroup pendingQuest;
    private GameListenerAdapter handler;
}
