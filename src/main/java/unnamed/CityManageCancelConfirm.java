/*
 * Confirmation for a ManageCityView action. The title is the view's getNationLevyConfirm text, and
 * confirming pushes a LoadingView onto the view's manager before sending sendOp15 with the city
 * data's getHp value.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.city.view.ManageCityView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class CityManageCancelConfirm extends ConfirmDialogHandler
{
	final ManageCityView cityView;
	
	public CityManageCancelConfirm(ManageCityView manageView)
	{
		cityView = manageView;
	}
	
	@Override
	public String getTitle()
	{
		return ManageCityView.getNationLevyConfirm(cityView);
	}
	
	@Override
	public void onConfirm(ConfirmDialogView dialog)
	{
		cityView.getManager().push(new LoadingView());
		GameMIDlet.getDataStore().getClient().sendOp15(ManageCityView.getCityData(cityView).getHp());
	}
}
