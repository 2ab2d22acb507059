/*
 * Handles the reply to a mall exchange by replacing the mall's top view with an info dialog that
 * carries either the mall's tip text or the reply's error message.
 */
package unnamed;

import com.lorlevo.mall.view.MallView;
import com.lorlevo.view.InfoDialogView;

public class MallExchangeHandler extends GameListenerAdapter {
    final MallView view;

    public MallExchangeHandler(MallView mall) {
        super();
        view = mall;
    }

    @Override
    public void handleY(EmptyResponse message) {
        // The top view is popped before either dialog is pushed, and any ok value other than 1
        // counts as a failure.
        view.getManager().pop(view.getManager().top());
        if(message.get_ok() == 1) {
            MallView.refresh(view);
            view.getManager().push(new InfoDialogView(MallView.getTipText(view)));
        } else {
            view.getManager().push(new InfoDialogView(message.get_errorMsg()));
        }
    }
}
