/*
 * Asks the user to confirm with the view's cancel prompt. Confirming shows a loading screen, then
 * sends the request with the building's slot index and the tech's quantity.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.tech.view.TechResearchView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class TechResearchConfirmHandler extends ConfirmDialogHandler{

	final TechResearchView researchView;
	
	public TechResearchConfirmHandler(TechResearchView researchView2) {
		researchView = researchView2;
	}

	@Override
	public String getTitle() {
		return TechResearchView.getCancelConfirmText(researchView);
	}
	
	@Override
	public void onConfirm(ConfirmDialogView confirmDialogView) {
		researchView.getManager().push(new LoadingView());
		GameMIDlet.getDataStore().getClient().sendOp83(TechResearchView.getBuilding(researchView).getSlotIndex(), TechResearchView.getTech(researchView).getState().getQuantity());
	}

}
