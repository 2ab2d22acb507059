/*
 * Reacts to research events for one view. A state event rebuilds the tech screen. Cancel or
 * speed-up replies that fail replace the top screen with an error dialog, and successful replies
 * change nothing here.
 */
package unnamed;

import com.lorlevo.tech.view.TechResearchView;
import com.lorlevo.view.InfoDialogView;

public class TechResearchViewListener extends GameListenerAdapter {

	final TechResearchView researchView;

	public TechResearchViewListener(TechResearchView researchView2) {
		researchView = researchView2;
	}
	
	@Override
	public void handle(StateHolder event) {
		// Unwinds the stack to the view's own screen, removes that screen too, then pushes a new
		// tech view built from the building and the view's techs.
		researchView.getManager().backToScreen(researchView.viewRef);
		researchView.getManager().pop(researchView.viewRef);
		Screen techView = TechViewFactory.createView(
				TechResearchView.getBuilding(researchView),
				researchView.techs);
		researchView.getManager().push(techView);
	}

	@Override
	public void onAP(EmptyResponse baseResponse) {
		if (baseResponse.get_ok() != 1) {
			researchView.getManager().pop(researchView.getManager().top());
			researchView.getManager().push(
					new InfoDialogView(TechResearchView
							.getCancelFailTextOf(researchView)
							+ baseResponse.get_errorMsg()));
		}
	}

	@Override
	public void onAQ(EmptyResponse baseResponse) {
		if (baseResponse.get_ok() != 1) {
			researchView.getManager().pop(researchView.getManager().top());
			researchView.getManager().push(
					new InfoDialogView(TechResearchView
							.getSpeedupFailText(researchView)
							+ baseResponse.get_errorMsg()));
		}
	}

}
