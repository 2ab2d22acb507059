/*
 * Server-list screen callbacks. When a KeyValueResponse succeeds and isEnabled() is true, the top
 * screen is replaced with an info dialog; otherwise sendOp287 is sent with the view's address,
 * port, url, phone type and selected server id, and the send time is recorded. An
 * AccountRecordResponse pops the top screen, and on success pops one more. It then opens
 * CreateRoleView when isPremium() is true; otherwise it sets MainView.afterLogin and opens the
 * FieldView for the building given by getTotal().
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.login.view.CreateRoleView;
import com.lorlevo.login.view.ServerListView;
import com.lorlevo.main.view.MainView;
import com.lorlevo.view.InfoDialogView;

public class ServerListResultHandler extends GameListenerAdapter {
	final ServerListView serverListView;

	public ServerListResultHandler(ServerListView view) {
		serverListView = view;
	}

	@Override
	public void handle(KeyValueResponse response) {
		response.getSource();
		response.isEnabled();
		response.isHidden();

		// When get_ok() is not 1, the screens are left untouched and nothing is shown.
		if (response.get_ok() == 1) {
			if (response.isEnabled()) {
				// Update needed
				serverListView.getManager().pop(serverListView.getManager().top());
				serverListView.getManager().push(
						new InfoDialogView("请更新版本到" + response.getSource()));
			} else {
				GameMIDlet.getDataStore().getClient().sendOp287(
						ServerListView.serverAddressOf(serverListView),
						ServerListView.serverPortOf(serverListView),
						ServerListView.serverUrlOf(serverListView),
						ServerListView.phoneTypeOf(serverListView),
						ServerListView.selectedServerOf(serverListView).getId());
				// The timestamp is taken just after the request is sent.
				ServerListView.setTimestampOf(serverListView, System.currentTimeMillis());
			}
		}
	}

	@Override
	public void onD(AccountRecordResponse response) {
		// This pop happens for every reply. Only a successful reply pops a second screen, and a
		// failure shows the error dialog after the single pop.
		serverListView.getManager().pop(
				serverListView.getManager().top());
		if (response.get_ok() == 1) {
			serverListView.getManager().pop(
					serverListView.getManager().top());

			if (response.isPremium()) {
				serverListView.getManager().push(new CreateRoleView(
						ServerListView.selectedServerOf(serverListView).getTitle(),
						ServerListView.selectedServerOf(serverListView).getId()));
			} else {
				MainView.afterLogin = true;

				int buildingId = response.getTotal();
				GameState country = BarracksManager.getInstance().getBuildingById(buildingId);
				// The FieldView is pushed first, and then connectServer is called on it with the
				// selected server's title.
				FieldView fieldView = new FieldView(country);
				serverListView.getManager().push(fieldView);
				fieldView.connectServer(
						ServerListView.selectedServerOf(serverListView).getTitle());

				VoiceManager.getInstance().play(1);
			}
		} else {
			serverListView.getManager().push(
					new InfoDialogView(response.get_errorMsg()));
		}
	}
}
