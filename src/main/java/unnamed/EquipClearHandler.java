/*
 * Handles the response to a clear request by first popping the top screen. When get_ok() is 1, it
 * removes from EquipManager the unused equips whose nicknames are in the view's selected names. It
 * then shows the reward and refreshes the list. Otherwise it shows get_errorMsg().
 */
package unnamed;

import com.lorlevo.equip.view.EquipClearView;
import com.lorlevo.view.InfoDialogView;

public class EquipClearHandler extends GameListenerAdapter
{
	final EquipClearView view;
	
	public EquipClearHandler(EquipClearView clearView)
	{
		view = clearView;
	}
	
	@Override
	public void onD(ModifiedResponse response)
	{
		view.getManager().pop(view.getManager().top());
		if (response.get_ok() == 1)
		{
			EquipManager.getInstance().removeEquipsByNames(EquipClearView.getSelectedNames(view).toString());
			EquipClearView.showReward(view, response);
			EquipClearView.refreshList(view);
		}
		else
		{
			view.getManager().push(new InfoDialogView(response.get_errorMsg()));
		}
	}
}
