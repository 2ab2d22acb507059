/*
 * Passes each piece of text entered through the input listener to the fief rename view, where it
 * becomes the pending name.
 */
package unnamed;

import com.lorlevo.fief.view.ChangeFiefNameView;

public class ChangeFiefNameListener
  implements InputListener
{
  public ChangeFiefNameListener(ChangeFiefNameView view)
  {
    this.view = view;
  }

  @Override
  public void onText(String text) {
    ChangeFiefNameView.setPendingName(this.view, text);
  }

  final ChangeFiefNameView view;
}
