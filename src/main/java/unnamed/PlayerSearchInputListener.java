/*
 * Stores the text typed into the player search box and turns the confirm button on only for a
 * usable name.
 */
package unnamed;

import com.lorlevo.relation.view.PlayerSearchView;

public class PlayerSearchInputListener implements InputListener {
    final PlayerSearchView searchView;

    public PlayerSearchInputListener(PlayerSearchView playerSearchView) {
        this.searchView = playerSearchView;
    }

    @Override
    public void onText(String s) {

        PlayerSearchView.setInputName(this.searchView, s);

        // The button is disabled when the name is null, empty, or equal to the title of
        // ToolManager's current tool. Any other text enables it.
        if (PlayerSearchView.getInputName(this.searchView) == null
                || "".equals(PlayerSearchView.getInputName(this.searchView))
                || PlayerSearchView.getInputName(this.searchView)
                        .equals(ToolManager.getInstance().getCurrentTool().getTitle()))  {
            PlayerSearchView.getConfirmButton(this.searchView).setEnabled(false);
        } else {
            PlayerSearchView.getConfirmButton(this.searchView).setEnabled(true);
        }
    }
}
