/*
 * Singleton that opens hero screens by type code and holds the hero list, status index and sync
 * time that HeroRouterListener writes. The first getInstance call creates the instance, whose
 * constructor registers that listener with EventBroadcaster, and then loads the storage hint from
 * ui-hero.properties. open records the squad, navigator and previous screen, then pushes the view
 * for the type. Most types first pop the given previous screen; unknown codes do nothing.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.hero.view.HeroCaptureNullView;
import com.lorlevo.hero.view.HeroCaptureView;
import com.lorlevo.hero.view.HeroIdleView;
import com.lorlevo.hero.view.HeroInjureView;
import com.lorlevo.hero.view.HeroManageView;
import com.lorlevo.hero.view.HeroStorageView;
import com.lorlevo.hero.view.HeroTrainListView;
import com.lorlevo.hero.view.HeroTrainNullView;
import com.lorlevo.hero.view.HeroTrainView;
import com.lorlevo.view.InfoDialogView;

import java.io.IOException;

/**
 * 打开各个武将页面，并记录服务器返回的武将列表
 */
public class HeroViewRouter {
	/**
	 * Initialised as a field, so it already exists when the constructor registers it.
	 */
	private GameListenerAdapter responseListener = new HeroRouterListener(this);

	private static HeroViewRouter instance;
	private static String storageHint;

	public static HeroViewRouter getInstance() {
		if (instance == null) {
			instance = new HeroViewRouter();
			try {
				ConfigFile text = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-hero.properties", "utf-8");
				storageHint = text.getValue("hero_storage.标签按钮提示");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return instance;
	}

	private HeroViewRouter() {
		EventBroadcaster.getInstance().addHandler(responseListener);
	}

	// 是否有状态不为 5 和 1 的武将
	private boolean hasTrainableHero() {
		// Scans every building's heroes and stops at the first rating other than 5 or 1. Null
		// arrays count as empty, so having no buildings yields false.
		boolean find = false;
		GameState[] es = BarracksManager.getInstance().getBuildings();
		if (es != null) {
			for (int i = 0; !find && i < es.length; i++) {
				Hero[] heroes = es[i].getHeroes();
				if (heroes != null) {
					for (int j = 0; !find && j < heroes.length; j++) {
						if (heroes[j].getRating() != 5
								&& heroes[j].getRating() != 1) {
							find = true;
						}
					}
				}
			}
		}
		return find;
	}

	public void open(GameState square, ScreenManager navigator, int type) {
		this.open(square, navigator, null, type);
	}

	public void open(GameState square, ScreenManager navigator,
			Screen previous, int type) {
		squad = square;
		this.navigator = navigator;
		previousView = previous;

		switch (type) {
			case 0 : {
				// 管理
				if(previous != null){
					navigator.pop(previous);
				}
				navigator.push(new HeroManageView(square));
			}
				break;
			// Storage opens only for the squad whose rank equals the barracks manager's last id.
			// Any other squad keeps the previous screen and gets the hint dialog pushed on top.
			case 1 : {
				// 仓库
				if (square.getStats().getRank() == BarracksManager
						.getInstance().getLastId()) {
					if(previous != null){
						navigator.pop(previous);
					}
					navigator.push(new HeroStorageView(square));
				} else {
					navigator.push(new InfoDialogView(storageHint));
				}
			}
				break;
			case 2 : {
				// 训练
				if(previous != null){
					navigator.pop(previous);
				}
				if (GameMIDlet.lowResolution) {
					// 低分辨率使用列表页
					navigator.push(new HeroTrainListView(square));
				} else {
					// On normal resolution, the empty train view is shown when no hero in any
					// building qualifies.
					if (hasTrainableHero()) {
						navigator.push(new HeroTrainView(square));
					} else {
						navigator.push(new HeroTrainNullView(square));
					}
				}
			}
				break;
			case 3 : {
				// 俘虏
				if(previous != null){
					navigator.pop(previous);
				}
				// The capture view needs at least one hero with rating 5 in this squad.
				// square.getHeroes() must not be null here.
				boolean hasGold = false;
				for (int i = 0; !hasGold && i < square.getHeroes().length; i++) {
					if (square.getHeroes()[i].getRating() == 5) {
						hasGold = true;
					}
				}

				if (hasGold)
					navigator.push(new HeroCaptureView(square));
				else
					navigator.push(new HeroCaptureNullView(square));
			}
				break;
			case 4 : {
				// 闲将清单
				if(previous != null){
					navigator.pop(previous);
				}
				navigator.push(new HeroIdleView(square));
			}
				break;
			case 5 : {
				// 伤兵病将
				if(previous != null){
					navigator.pop(previous);
				}
				navigator.push(new HeroInjureView(square));
			}
			break;
			default :
				break;
		}
	}

	/**
	 * Package-private so that HeroRouterListener can write these fields from successful server
	 * responses.
	 */
	long lastSyncTime;
	int serverStatus;
	Hero[] heroes;

	private GameState squad;
	private ScreenManager navigator;
	private Screen previousView;

}
