/*
 * Drops every game connection on the server and checks that confirming the reconnect dialog brings
 * the lord back to his field.
 */
package com.app.lszb;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.view.ConfirmDialogView;

import org.junit.Test;

public class ReconnectTest extends JobTest {

	@Test
	public void aLostGameConnectionIsOfferedAgainAndLogsBackIn() {
		loginAsPlayer("hero06", "关羽");
		servers.game.disconnectAll();
		on(ConfirmDialogView.class);
		game.tapOn("确定");
		on(FieldView.class);
	}
}
