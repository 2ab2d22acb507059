/*
 * Applies an equipment-advance FlagResponse to an EquipAdvanceView. It pops the top screen first.
 * When get_ok() is 1, isEnabled() picks the success or the failure animation, with an info dialog
 * when that animation is null. On success it also reloads the equip and its mapped data before
 * redrawing; any other get_ok() only shows get_errorMsg().
 */
package unnamed;

import com.lorlevo.equip.view.EquipAdvanceView;
import com.lorlevo.view.InfoDialogView;

public class EquipAdvanceHandler extends GameListenerAdapter
{
	final EquipAdvanceView view;
	
	public EquipAdvanceHandler(EquipAdvanceView advanceView)
	{
		view = advanceView;
	}
	
	@Override
	public void handle(FlagResponse response)
	{
		view.getManager().pop(view.getManager().top());
		if (response.get_ok() == 1)
		{
			if (response.isEnabled())
			{
				if (EquipAdvanceView.getSuccessAnimation(view) != null)
				{
					if (EquipAdvanceView.getFailAnimation(view) != null)
					{
						// Hides the failure animation so that only the reset success animation is
						// visible.
						EquipAdvanceView.getFailAnimation(view).setVisible(false);
					}
					EquipAdvanceView.getSuccessAnimation(view).reset();
					EquipAdvanceView.getSuccessAnimation(view).setVisible(true);
				}
				else
				{
					view.getManager().push(new InfoDialogView(EquipAdvanceView.getSuccessMessage(view)));
				}
				
				if (view.equip != null)
				{
					// Looks the equip up again in EquipManager by its getAge id, so the view holds
					// the list's current object.
					view.equip = EquipManager.getInstance().getEquipById(view.equip.getAge());
					// A positive session count picks an equip item through findEquipItem; zero or
					// below clears it.
					if (view.equip.getSessionCount() > 0)
					{
						Hero equipItem = EquipAdvanceView.findEquipItem(view);
						EquipAdvanceView.setEquipItem(view, equipItem);
					}
					else
					{
						EquipAdvanceView.setEquipItem(view, (Hero)null);
					}
					EquipAdvanceView.tickProgress(view);
					view.equipData = EquipManager.getInstance().getEquipMapping(view.equip.getNickname());
					// advanceInfo keeps its previous value when the equip's nickname has no
					// EquipEntry mapping.
					if (view.equipData != null)
					{
						view.advanceInfo = view.equipData.getData().getEffect();
					}
					EquipAdvanceView.refreshView(view);
				}
			}
			else
			{
				if (EquipAdvanceView.getFailAnimation(view) != null)
				{
					if (EquipAdvanceView.getSuccessAnimation(view) != null)
					{
						EquipAdvanceView.getSuccessAnimation(view).setVisible(false);
					}
					EquipAdvanceView.getFailAnimation(view).reset();
					EquipAdvanceView.getFailAnimation(view).setVisible(true);
				}
				else
				{
					view.getManager().push(new InfoDialogView(EquipAdvanceView.getFailMessage(view)));
				}
				EquipAdvanceView.refreshView(view);
			}
		}
		else
		{
			view.getManager().push(new InfoDialogView(response.get_errorMsg()));
		}
	}
}
