/*
 * Handles the server's reply to a gift exchange. It always pops the current top view, then closes
 * the view's content view when ok is 1, or otherwise shows the error message in an info dialog.
 */
package unnamed;

import com.lorlevo.setting.view.GiftExchangeView;
import com.lorlevo.view.InfoDialogView;

public class GiftExchangeListener extends GameListenerAdapter {
	
	final GiftExchangeView view;
	
	public GiftExchangeListener(GiftExchangeView view) {
		super();
		this.view = view;
	}
	
	@Override
	public void onE(ModifiedResponse event) {
		this.view.getManager().pop(this.view.getManager().top());
		if (event.get_ok() == 1) {
			this.view.getManager().pop(GiftExchangeView.getContentView(this.view));
		} else {
			this.view.getManager().push(new InfoDialogView(event.get_errorMsg()));
		}
	}
	
}
