/*
 * Singleton that holds battle-side client state: owned unit lists, mission cards split into left
 * and right lists, a pending text, a code and battle info. The first getInstance call registers a
 * BattleStateListener with EventBroadcaster. From then on the listener writes these
 * package-private fields directly, and callers read them through the getters. The take methods
 * return a pending value and clear it in one call.
 */
package unnamed;

public class BattleState {
	private static BattleState instance;
	Record[] leftUnits;
	Dungeon[] leftCards;
	Dungeon[] rightCards;
	Record[] allUnits;
	Record selectedUnit;
	String pendingText;
	int pendingCode;
	Size battleInfo;
	private GameListenerAdapter listener = new BattleStateListener(this);

	private BattleState() {
		EventBroadcaster.getInstance().addHandler(listener);
	}

	public static BattleState getInstance() {
		if (instance == null) {
			instance = new BattleState();
		}
		return instance;
	}

	public Record[] getAllUnits() {
		return allUnits;
	}

	public Dungeon[] getLeftCards() {
		return leftCards;
	}

	public Dungeon[] getRightCards() {
		return rightCards;
	}

	public boolean hasPendingText() {
		return pendingText != null;
	}

	/**
	 * Hands out the text once; later calls return null until another text event arrives.
	 */
	public String takeText() {
		String text = pendingText;
		pendingText = null;
		return text;
	}

	public boolean hasSelectedUnit() {
		return selectedUnit != null;
	}

	/**
	 * Like takeText, this clears the selection so it is consumed only once.
	 */
	public Record takeSelectedUnit() {
		Record unit = selectedUnit;
		selectedUnit = null;
		return unit;
	}

	public int getPendingCode() {
		return pendingCode;
	}

	public Size getBattleInfo() {
		return battleInfo;
	}
}
