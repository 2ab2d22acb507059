package unnamed;

import com.lorlevo.quest.view.DailyQuestView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;

public class DailyQuestHandler extends GameListenerAdapter {
    /** 每日任务视图引用 */
    final DailyQuestView view;

    public DailyQuestHandler(DailyQuestView view) {
        this.view = view;
    }

    /** 处理每日任务数据回调 */
    @Override
    public void handle(BannersResponse response) {
        // The top screen is removed only when it is a LoadingView, as in the main quest handler.
        if (this.view.getManager().top() instanceof LoadingView) {
            this.view.getManager().pop(this.view.getManager().top());
        }
        if (response.get_ok() == 1) {
            this.view.setQuests(response.getBanners());
            this.view.rebuildCells();
            int index;
            if (this.view.getQuests() != null) {
                // 选中第一个已完成的任务，没有则选中第一个
                index = 0;
                // With isEnabled flags false, true, true the loop stops at index 1. With all false
                // it runs off the end and falls back to 0.
                while(true) {
                    if (index >= this.view.getQuests().length) {
                        index = 0;
                        break;
                    }

                    if (this.view.getQuests()[index].isEnabled()) {
                        break;
                    }

                    ++index;
                }

                // showQuest and setFocusIndex receive the same index, so the shown quest and the
                // list focus agree.
                this.view.showQuest(index);
                this.view.getQuestList().setFocusIndex(index);
            } else {
                // A null quest array clears the current quest, disables the complete button and
                // builds an empty cell list instead of selecting anything.
                this.view.setCurrentQuest((Notice)null);
                this.view.getCompleteButton().setEnabled(false);
                this.view.buildCells((String[])null);
            }

            this.view.getQuestList().resetScroll();
            this.view.background.setText(this.view.getResultText());
            this.view.background.start();
            // This runs only on success and only after the view has been refreshed. The failure
            // branch starts no guide step.
            QuestGuideManager.getInstance().startPendingQuest(this.view.getManager());
        } else {
            this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }

    }
}
