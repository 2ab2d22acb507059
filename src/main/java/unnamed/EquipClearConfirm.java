/*
 * Confirmation for clearing equips in an EquipClearView. The title is the view's selected summary,
 * and confirming pushes a LoadingView, then sends sendOp230 with the toString of the selected
 * names.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.equip.view.EquipClearView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class EquipClearConfirm extends ConfirmDialogHandler
{
	final EquipClearView view;
	
	public EquipClearConfirm (EquipClearView clearView)
	{
		view = clearView;
	}
	
	@Override
	public String getTitle()
	{
		return EquipClearView.getSelectedSummary(view);
	}
	
	@Override
	public void onConfirm (ConfirmDialogView dialog)
	{
		view.getManager().push(new LoadingView());
		// On success, EquipClearHandler reads the same selection again to remove the equips
		// locally.
		GameMIDlet.getDataStore().getClient().sendOp230(EquipClearView.getSelectedNames(view).toString());
	}
}
