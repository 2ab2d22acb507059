/*
 * Passes each text entered in an input to NameChangeView.updateName for the view it was built
 * with.
 */
package unnamed;

import com.lorlevo.view.NameChangeView;

public class NameChangeListener implements InputListener {

	final NameChangeView view;

	public NameChangeListener(NameChangeView view) {
		this.view = view;
	}

	@Override
	public void onText(String text) {
		NameChangeView.updateName(view, text);

	}

}
