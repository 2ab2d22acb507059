package unnamed;

import com.lorlevo.quest.view.MainQuestView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;

public class MainQuestHandler extends GameListenerAdapter {
    /** 主线任务视图引用 */
    final MainQuestView view;

    public MainQuestHandler(MainQuestView view) {
        this.view = view;
    }

    /** 处理主线任务数据回调 */
    @Override
    public void handle(PromotionsResponse response) {
        if (this.view.getManager().top() instanceof LoadingView) {
            this.view.getManager().pop(this.view.getManager().top());
        }

        if (response.get_ok() == 1) {
            this.view.setQuests(response.getPromotions());
            this.view.rebuildCells();
            int index;
            if (this.view.getQuests() != null) {
                // 选中第一个已完成的任务，没有则选中第一个
                index = 0;

                // Muted flags false, false, true select index 2. When no entry is muted, index 0
                // is kept.
                while(true) {
                    if (index >= this.view.getQuests().length) {
                        index = 0;
                        break;
                    }

                    if (this.view.getQuests()[index].isMuted()) {
                        break;
                    }

                    ++index;
                }

                this.view.showQuest(index);
                this.view.getQuestList().setFocusIndex(index);
            } else {
                // With no quests, the current quest is cleared, the complete button is disabled
                // and an empty cell list is built.
                this.view.setCurrentQuest((Chat)null);
                this.view.getCompleteButton().setEnabled(false);
                this.view.buildCells((String[])null);
            }

            // The scroll is reset on both branches, so the list starts at its top after every
            // successful reload.
            this.view.getQuestList().resetScroll();
            this.view.background.setText(this.view.getResultText());
            this.view.background.start();
            QuestGuideManager.getInstance().startPendingQuest(this.view.getManager());
        } else {
            this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }

    }
}
