/*
 * Runs on its own thread. It asks LSZBActivity to create the game object and registers it even
 * when null. It starts the object only when non-null and prints any exception from startApp.
 */
package unnamed;

import com.app.lszb.LSZBActivity;

public class StartupThread extends Thread {

	final LSZBActivity activity;

	public StartupThread(LSZBActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		Display2 game = LSZBActivity.createMidletOf(activity);
		LSZBActivity.setMidlet(activity, game);
		if (game != null) {
			try {
				game.startApp();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
