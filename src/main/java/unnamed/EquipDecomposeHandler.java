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
			// The selected item is removed from the manager first, then from the view.
			EquipManager.getInstance().removeEquip(EquipDecomposeListView.getSelectedItem(view));
			EquipDecomposeListView.removeSelectedItem(view, EquipDecomposeListView.getSelectedItem(view));
			EquipDecomposeListView.showRewards(view, response);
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
			// Removes every item in the view, matched by age.
			EquipManager.getInstance().removeEquips(EquipDecomposeListView.getItems(view));
			EquipDecomposeListView.resetView(view);
			EquipDecomposeListView.showRewards(view, response);
		}
		else
		{
			view.getManager().push(new InfoDialogView(response.get_errorMsg()));
		}
	}
}
