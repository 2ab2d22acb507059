/*
 * Applies decompose responses to EquipManager and the list view. handle covers the single selected
 * equip, and onB covers the view's whole decompose set. Both pop the top screen first. When
 * get_ok() is 1, both remove the equips locally, update the view and show the reward; otherwise
 * they show get_errorMsg().
 */
package unnamed;

import com.lorlevo.equip.view.EquipDecomposeListView;
import com.lorlevo.view.InfoDialogView;

public class EquipDecomposeHandler extends GameListenerAdapter
{
	final EquipDecomposeListView view;
	
	public EquipDecomposeHandler(EquipDecomposeListView listView)
	{
		view = listView;
	}
	
	@Override
	public void handle(ModifiedResponse response)
	{
		view.getManager().pop(view.getManager().top());
		if (response.get_ok() == 1)
		{
			// The manager matches the selected equip by getAge, and the view is then told to drop
			// the same equip.
			EquipManager.getInstance().removeEquip(EquipDecomposeListView.getSelectedEquip(view));
			EquipDecomposeListView.removeDecomposed(view, EquipDecomposeListView.getSelectedEquip(view));
			EquipDecomposeListView.showReward(view, response);
		}
		else
		{
			view.getManager().push(new InfoDialogView(response.get_errorMsg()));
		}
	}
	
	@Override
	public void onB(ModifiedResponse response)
	{
		view.getManager().pop(view.getManager().top());
		if (response.get_ok() == 1)
		{
			// removeEquips does nothing when the array is null or the manager holds no equips.
			EquipManager.getInstance().removeEquips(EquipDecomposeListView.getDecomposeEquips(view));
			EquipDecomposeListView.clearAll(view);
			EquipDecomposeListView.showReward(view, response);
		}
		else
		{
			view.getManager().push(new InfoDialogView(response.get_errorMsg()));
		}
	}
}
