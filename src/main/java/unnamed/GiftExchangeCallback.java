/*
 * Text-input listener that stores whatever the user enters as the card number on the gift exchange
 * view it was built for.
 */
package unnamed;

import com.lorlevo.setting.view.GiftExchangeView;

public class GiftExchangeCallback implements InputListener {
	
	final GiftExchangeView view;
	
	public GiftExchangeCallback(GiftExchangeView view) {
		this.view = view;
	}
	
	@Override
	public void onText(String input) {
		GiftExchangeView.setCardNumber(this.view, input);
	}
	
}
