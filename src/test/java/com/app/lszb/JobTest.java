/*
 * Gives each job test a freshly started set of servers and game, stopped at the login screen, and
 * closes both after the test. The helpers chain together. loginAsNewPlayer registers and logs in.
 * loginAsPlayer adds a role first, so the login lands in the city. The city and map helpers expect
 * FieldView on top. Every screen change is awaited with on, which fails the test with the game's
 * description after fifteen seconds.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorlevo.battle.view.HeroSelectListView;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.city.view.OtherNationCityView;
import com.lorlevo.login.view.LoginView;
import com.lorlevo.login.view.ServerListView;
import com.lorlevo.map.view.MapView;
import com.lorlevo.view.InfoDialogView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.Servers;
import standin.World;
import unnamed.BarracksBuilding;
import unnamed.UnitStats;

/**
 * A player's job, from the login screen the start shows, against the stand-in servers. The game
 * keeps its state in statics and threads, so each test class holds one test and runs in its own
 * JVM.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowScreen.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class JobTest {

	/**
	 * Started anew for every test and closed in stop.
	 */
	protected Servers servers;
	protected Game game;

	@Before
	public void startAtTheLoginScreen() throws Exception {
		servers = Servers.start();
		game = Game.start();
		// Answers the first prompt the game shows after starting, before the login screen can come
		// up.
		game.tapOn("是");
		// describe() is the failure message, so a timeout shows what was on screen instead.
		assertTrue(game.describe(), game.waitFor(loginScreen(), 15000));
	}

	/** The login screen the start leads to. */
	protected Class<?> loginScreen() {
		return LoginView.class;
	}

	@After
	public void stop() throws Exception {
		servers.close();
		Game.restoreConsole();
	}

	/** Logs in with an account whose role already stands in a nation, and lands in its city. */
	protected World.Role loginAsPlayer(String account, String roleName) {
		World.Role role = servers.game.world.createRole(account, roleName, 1, 1);
		loginAsNewPlayer(account);
		on(FieldView.class);
		return role;
	}

	/** Logs in with a new account and enters the first server. */
	protected void loginAsNewPlayer(String account) {
		// Registered with a fixed password, so callers only pass the account.
		servers.gateway.register(account, "secret1");
		game.enter("账号框", account);
		game.enter("密码框", "secret1");
		game.tapOn("登陆");
		on(ServerListView.class);
		// Callers then wait for the screen that follows: the city when the account has a role, the
		// role creation screen when it has none.
		game.tap(550, 86); // the first server of the list
	}

	/** From the city, sends the first hero of the list to take the city east of the fief, by the map. */
	protected void sendTheFirstHeroToTheCityEast() {
		on(FieldView.class);
		game.tapOn("地图");
		on(MapView.class);
		// The map gets a second of running before the tap at fixed coordinates.
		game.pump(1000);
		game.tap(656, 240);
		on(OtherNationCityView.class);
		game.tapOn("攻占城池");
		on(HeroSelectListView.class);
		game.tap(550, 88);
		game.tapOn("出征");
		dialogSays("部队已出发攻城");
		on(MapView.class);
	}

	/** Taps the middle of a building of the city on screen (FieldView), as the map is scrolled now. */
	protected void tapOn(World.Building building) {
		FieldView city = (FieldView) game.top();
		// City coordinates minus the view's scroll offset give screen coordinates: a building at
		// (300, 200) with offset (100, 50) is tapped at (248, 186).
		game.tap(building.x - city.getOffsetX() + 48, building.y - city.getOffsetY() + 36);
	}

	/** A building of the city on screen (FieldView), as the city shows it now. */
	protected UnitStats shown(World.Building building) {
		// A shown building matches when its info's getSpeed() equals the building id.
		for (BarracksBuilding shown : FieldView.getBuildings((FieldView) game.top()))
			if (shown.getBuildingInfo().getSpeed() == building.id)
				return shown.getBuildingInfo();
		throw new AssertionError("no building " + building.id + " on " + game.describe());
	}

	/**
	 * Waits up to fifteen seconds for that screen class and fails with the game's description
	 * otherwise.
	 */
	protected void on(Class<?> screen) {
		// described only when it is not shown: a screen being pushed meanwhile is not laid out yet
		if (!game.waitFor(screen, 15000))
			fail(game.describe());
	}

	/** The game shows a message dialog with that text; it is closed again. */
	protected void dialogSays(String text) {
		on(InfoDialogView.class);
		assertEquals(text, game.dialogText());
		game.tapOn("关闭");
	}
}
