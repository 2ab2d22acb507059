package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.quest.view.DailyQuestView;
import com.lorlevo.quest.view.MainQuestView;
import com.lorlevo.quest.view.MinTypeQuestView;

class QuestViewHandler extends GameListenerAdapter {
    /** 外部类引用 */
    final QuestViewManager owner;

    QuestViewHandler(QuestViewManager owner) {
        this.owner = owner;
    }

    /** 处理任务页数据回调 */
    @Override
    public void handle(LevelReward reward) {
        if (reward != null) {
            this.owner.currentPage = reward.getLevel();
            this.owner.currentQuest = reward.getReward();
        }

    }

    /** 处理每日任务列表回调 */
    @Override
    public void onB(BannersResponse response) {
        // The top screen is popped whatever it is, before the result is checked. On failure
        // nothing else happens.
        this.owner.view.pop(this.owner.view.top());
        if (response.get_ok() == 1) {
            // The screen passed to open as previous is closed only once data arrives. It is then
            // cleared so it is not popped twice.
            if (this.owner.pendingView != null) {
                this.owner.view.pop(this.owner.pendingView);
                this.owner.pendingView = null;
            }

            if (GameMIDlet.lowResolution) {
                // The banner path passes type 1 to the compact view, and the promotions path
                // passes 0.
                MinTypeQuestView minView = new MinTypeQuestView(response.getBanners(), 1);
                this.owner.view.push(minView);
            } else {
                DailyQuestView dailyView = new DailyQuestView(response.getBanners());
                this.owner.view.push(dailyView);
            }
        }

    }

    /** 处理主线任务列表回调 */
    @Override
    public void onB(PromotionsResponse response) {
        this.owner.view.pop(this.owner.view.top());
        if (response.get_ok() == 1) {
            if (this.owner.pendingView != null) {
                this.owner.view.pop(this.owner.pendingView);
                this.owner.pendingView = null;
            }

            if (GameMIDlet.lowResolution) {
                MinTypeQuestView minView = new MinTypeQuestView(response.getPromotions(), 0);
                this.owner.view.push(minView);
            } else {
                MainQuestView mainView = new MainQuestView(response.getPromotions());
                this.owner.view.push(mainView);
            }
        }

    }
}
