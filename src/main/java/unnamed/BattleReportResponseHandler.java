/*
 * Handles the LabelsResponse for a battle report. It pops the top screen; on success it joins the
 * returned labels into one battle data string, stores it on the mail view and opens a
 * BattleFieldView on it; on failure it shows the error message.
 */
package unnamed;

import com.lorlevo.battle.view.BattleFieldView;
import com.lorlevo.mail.view.BattleReportMailView;
import com.lorlevo.view.InfoDialogView;

public class BattleReportResponseHandler extends GameListenerAdapter {
	final BattleReportMailView view;
	
	public BattleReportResponseHandler(BattleReportMailView battleReportMailView) {
		view = battleReportMailView;
	}

	@Override
	public void handle(LabelsResponse response) {
		// The pop runs before the ok check, so the top screen is removed on success and failure
		// alike.
		view.getManager().pop(view.getManager().top());
		
		if (response.get_ok() == 1) {
			// A null or empty label array pushes nothing new, so only the pop takes effect.
			if (response.getLabels() != null && response.getLabels().length > 0) {
				StringBuffer buffer = new StringBuffer();
				for (int i = 0; i < response.getLabels().length; i++) 
					buffer.append(response.getLabels()[i]);
				
				BattleReportMailView.setBattleData(view, buffer.toString());
				
				view.getManager().push(new BattleFieldView(
						BattleReportMailView.getBattleData(view), true));
			}
		} else {
			view.getManager().push(
					new InfoDialogView(response.get_errorMsg()));
		}
		
	}
	
}
