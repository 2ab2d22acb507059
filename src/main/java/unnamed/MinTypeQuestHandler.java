package unnamed;

import com.lorlevo.quest.view.MinTypeQuestView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;

public class MinTypeQuestHandler extends GameListenerAdapter {
    /** 小型任务视图引用 */
    final MinTypeQuestView view;

    public MinTypeQuestHandler(MinTypeQuestView view) {
        this.view = view;
    }

    /** 处理每日任务数据回调 */
    @Override
    public void handle(BannersResponse response) {
        // The top screen is removed only when it is a LoadingView, as in the main data path
        // below.
        if (this.view.getManager().top() instanceof LoadingView) {
            this.view.getManager().pop(this.view.getManager().top());
        }
        if (response.get_ok() == 1) {
            this.view.setQuests(response.getBanners());
            this.view.rebuildCells();
            // The background text is set after the quests are stored and the cells rebuilt, so
            // getSelectedTitle is read against the new list.
            this.view.getBackground().setText(this.view.getSelectedTitle());
            this.view.getBackground().start();
            QuestGuideManager.getInstance().startPendingQuest(this.view.getManager());
        } else {
            this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }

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
            // Both indices are set to -1 before getSelectedTitle is read, so the background text
            // is computed with no row or column selected.
            this.view.setSelectedRow(-1);
            this.view.setSelectedColumn(-1);
            this.view.getBackground().setText(this.view.getSelectedTitle());
            this.view.getBackground().start();
            QuestGuideManager.getInstance().startPendingQuest(this.view.getManager());
        } else {
            this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }

    }
}
