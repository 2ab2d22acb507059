/*
 * Singleton holding the latest palette from account data or reward events. Its listener is created
 * before the constructor body and registered on first use.
 */
package unnamed;

public class SweepInfoHolder {

	private static SweepInfoHolder instance;

	Palette mail;

	private GameListenerAdapter listener = new SweepInfoListener(this);

	private SweepInfoHolder() {
		EventBroadcaster.getInstance().addHandler(listener);
	}

	public static SweepInfoHolder getInstance() {
		if (instance == null) {
			instance = new SweepInfoHolder();
		}
		return instance;
	}

	public Palette getMail() {
		return mail;
	}

}
