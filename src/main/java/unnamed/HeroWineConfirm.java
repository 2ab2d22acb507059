/*
 * Shows the wine view's confirm message. On confirm, it pushes a LoadingView and sends op 168 with
 * the selected barracks id and the slot of the view's hero.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.hero.view.HeroWineView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class HeroWineConfirm extends ConfirmDialogHandler {
    
    final HeroWineView view;
    
    public HeroWineConfirm(HeroWineView view) {
        this.view = view;
    }
    
    @Override
    public String getTitle() {
        return HeroWineView.getConfirmMessage(view);
    }
    
    @Override
    public void onConfirm(ConfirmDialogView content) {
        Screen loading = new LoadingView();
        view.getManager().push(loading);
        
        GameMIDlet.getDataStore().getClient().sendOp168(BarracksManager.getInstance().getSelectedId(), HeroWineView.getHero(view).getSlot(), "");
    }
    
}
