/*
 * Passes each text entered into its input to ChargeInputView.setPassword for the view it was built
 * with.
 */
package unnamed;

import com.lorlevo.charge.view.ChargeInputView;

public class RmbInputListener
    implements InputListener
{

    final ChargeInputView view;

    public RmbInputListener(ChargeInputView chargeinputview)
    {
        view = chargeinputview;
    }

    @Override
    public void onText(String s)
    {
        ChargeInputView.setPassword(view, s);
    }
}
