/*
 * Confirmation handler for a resource conversion. Its title is the view's conversion tip.
 * Confirming pushes a loading view and then asks the view's market provider to convert the
 * slider's current amount.
 */
package unnamed;

import com.lorlevo.market.view.ConvertResDetailView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class ConvertConfirmDialog extends ConfirmDialogHandler{
	final ConvertResDetailView OWNER;

	public ConvertConfirmDialog(ConvertResDetailView OWNER){
		super();
		this.OWNER = OWNER;
	}
	
	@Override
	public String getTitle(){
		return ConvertResDetailView.getConvertTip(OWNER);
	}
	
	@Override
	public void onConfirm(ConfirmDialogView dialog){
		OWNER.getManager().push(new LoadingView());
		ConvertResDetailView.getMarketProvider(OWNER).convert(ConvertResDetailView.getSelfView(OWNER),ConvertResDetailView.getSliderValue(OWNER));
	}
}
