/*
 * Confirm-dialog handler bound to a MyCityInfoView. Its title comes from
 * MyCityInfoView.getAdvancedMigrateText, and confirming calls MyCityInfoView.openArmyList on the
 * same view; the dialog argument is not used.
 */
package unnamed;

import com.lorlevo.city.view.MyCityInfoView;
import com.lorlevo.view.ConfirmDialogView;

public class CityInfoConfirm extends ConfirmDialogHandler
{
	final MyCityInfoView view;
	
	public CityInfoConfirm(MyCityInfoView myCityView)
	{
		view = myCityView;
	}
	
	@Override
	public String getTitle()
	{
		return MyCityInfoView.getAdvancedMigrateText(view);
	}
	
	@Override
	public void onConfirm(ConfirmDialogView dialog)
	{
		MyCityInfoView.openArmyList(view);
	}
}
