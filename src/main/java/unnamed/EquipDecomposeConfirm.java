/*
 * Confirmation for decomposing equipment in an EquipDecomposeListView. The title is the view's
 * confirm text. On confirm a LoadingView is pushed, then either sendOp235 with no argument is sent
 * (when built with all set to true) or sendOp234 with the selected equip's getAge id.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.equip.view.EquipDecomposeListView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class EquipDecomposeConfirm extends ConfirmDialogHandler
{
	final EquipDecomposeListView view;
	final boolean selectAll;
	
	public EquipDecomposeConfirm(EquipDecomposeListView listView, boolean all)
	{
		view = listView;
		selectAll = all;
	}
	
	@Override
	public String getTitle()
	{
		return EquipDecomposeListView.getConfirmText(view);
	}
	
	@Override
	public void onConfirm(ConfirmDialogView dialog)
	{
		if (selectAll)
		{
			view.getManager().push(new LoadingView());
			GameMIDlet.getDataStore().getClient().sendOp235();
		}
		else
		{
			view.getManager().push(new LoadingView());
			// getSelectedEquip must return an equip here, because getAge is called on it directly.
			GameMIDlet.getDataStore().getClient().sendOp234(EquipDecomposeListView.getSelectedEquip(view).getAge());
		}
	}
}
