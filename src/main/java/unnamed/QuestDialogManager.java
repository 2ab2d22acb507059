/*
 * Plays dialog steps one after another as a singleton. startSteps or startWithQuest records the
 * screen manager and the step list, and each closed dialog calls back here to show the next step.
 * Each step's key is parsed as a dialog id and its value is used as the text. After the last step
 * of a quest started through startWithQuest, the quest's name is sent to the server once and the
 * quest is cleared.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.quest.dialog.view.DialogView;

public class QuestDialogManager implements DialogClosedListener {

    /**
     * Maps a step id to the dialog layout id. Id 1 becomes 2 while the current tool level is below
     * 200 and stays 1 otherwise; 2 becomes 3, 3 becomes 4, and other ids pass through unchanged.
     */
    private int nextDialogId(int id) {
        switch(id) {
            case 1:
                if (ToolManager.getInstance().getCurrentTool().getLevel() < 200) {
                    id = 2;
                } else {
                    id = 1;
                }
                break;
            case 2:
                id = 3;
                break;
            case 3:
                id = 4;
        }

        return id;
    }

    private QuestDialogManager() {
    }

    public static QuestDialogManager getInstance() {
        if (instance == null) {
            instance = new QuestDialogManager();
        }

        return instance;
    }

    private void showDialog(int id, String text) {
        // From the second step on, a view built from the previous id's layout, with no text and no
        // listener, is pushed beneath the new dialog; only the latest such view is kept.
        if (this.currentId != -1) {
            this.previousDialog = new DialogView(this.nextDialogId(this.currentId), (String)null, (DialogClosedListener)null);
            this.sceneManager.push(this.previousDialog);
        }

        // Only this dialog reports its closing here, so closing it drives the next step.
        this.currentDialog = new DialogView(this.nextDialogId(id), text, this);
        this.sceneManager.push(this.currentDialog);
        this.currentId = id;
    }

    public void startWithQuest(ScreenManager manager, ItemGroup quest) {
        this.quest = quest;
        this.startSteps(manager, quest.getItems());
    }

    public void startSteps(ScreenManager manager, KeyValue[] steps) {
        this.sceneManager = manager;
        this.steps = steps;
        // The value -1 marks that no step has been shown yet, so the first call pushes no
        // background view.
        this.currentId = -1;
        this.stepIndex = 0;
        // steps must be non-empty and the first key must parse as an integer, otherwise indexing
        // or parsing throws.
        this.showDialog(Integer.parseInt(steps[this.stepIndex].getKey()), steps[this.stepIndex].getValue());
    }

    @Override
    public void onDialogClosed(DialogView view) {
        if (view == this.currentDialog && this.previousDialog != null) {
            this.sceneManager.pop(this.previousDialog);
        }

        // With 3 steps, for example, the closes at index 0 and 1 show the next step, and the close
        // at index 2 sends the quest name.
        if (this.stepIndex < this.steps.length - 1) {
            ++this.stepIndex;
            this.showDialog(Integer.parseInt(this.steps[this.stepIndex].getKey()), this.steps[this.stepIndex].getValue());
        } else if (this.quest != null) {
            GameMIDlet.getDataStore().getClient().sendOp289(this.quest.getName());
            this.quest = null;
        }

    }

    private final int kindOne = 1;
    private final int kindThree = 3;
    private DialogView currentDialog;
    private final int kindTwo = 2;
    private KeyValue[] steps;
    private ItemGroup quest;
    private static QuestDialogManager instance;
    private int stepIndex;
    private int currentId;
    private DialogView previousDialog;
    private ScreenManager sceneManager;
}
