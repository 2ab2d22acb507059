/*
 * Forwards each text entered into its input to ChargeInputView.setCardNumber for the view given at
 * construction.
 */
package unnamed;

import com.lorlevo.charge.view.ChargeInputView;

public class GameCoinInputListener
    implements InputListener
{

    final ChargeInputView view;

    public GameCoinInputListener(ChargeInputView chargeinputview)
    {
        view = chargeinputview;
    }

    @Override
    public void onText(String s)
    {
        ChargeInputView.setCardNumber(view, s);
    }
}
