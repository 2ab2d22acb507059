/*
 * Callbacks for a confirm dialog: a title, a required confirm action, and a cancel action that
 * does nothing by default.
 */
package unnamed;

import com.lorlevo.view.ConfirmDialogView;

public abstract class ConfirmDialogHandler {

	public abstract String getTitle();

	public abstract void onConfirm(ConfirmDialogView cdv);
	
	public void onCancel(ConfirmDialogView cdv){
	}

}
