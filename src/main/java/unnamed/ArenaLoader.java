/*
 * Lazily created singleton that opens the arena main screen. open keeps the screen stack and
 * callback, pushes a loading view and sends the load request; its handler finishes the load.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;

/**
 * 竞技场主面板数据加载器
 * 
 */
public class ArenaLoader {

	private static ArenaLoader _loader = null;

	int arenaRank;

	LoadingView loadingView;

	ScreenManager target;

	ArenaCallback completion;

	private ArenaLoader() {
		EventBroadcaster.getInstance().addHandler(listener);
	}

	public static ArenaLoader getInstance() {
		if (_loader == null) {
			_loader = new ArenaLoader();
		}
		return _loader;
	}

	public void open(ScreenManager target, ArenaCallback runnable) {
		this.target = target;
		this.completion = runnable;
		// 加载进度框
		loadingView = new LoadingView();
		target.push(loadingView);
		GameMIDlet.getDataStore().getClient().sendOp250();
	}

	public int getRank() {
		return arenaRank;
	}

	/**
	 * Field initialisers run before the constructor body, so listener is already set when it is
	 * registered.
	 */
	private GameListenerAdapter listener = new ArenaLoaderHandler(this);
}
