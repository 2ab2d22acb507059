/*
 * Shows one nation in a join list, with its publisher and a countdown in seconds, and reports a
 * join when its join button is tapped. The base class loads the layout and calls buildLayout,
 * which binds the two texts to a provider that reads remainingText. Each paint recomputes the
 * countdown from the server clock until it reaches zero.
 */
package unnamed;

import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.util.Hashtable;

/**
 * The layout component names below must match those in the nation_join_row.bin layout.
 */
public class NationJoinRow extends NationRowBase {
	private Object pressed;
	/**
	 * Never below zero, and once it reaches zero refreshRemaining stops changing it.
	 */
	private int remainingSeconds;
	private final String kingKey = "国王";
	private final String remainTimeKey = "剩余时间";
	private final String joinKey = "加入";
	/**
	 * Read by the text provider on each draw, so it must be kept current here.
	 */
	String remainingText = "";
	JoinCallback joinListener;
	TaskProgress gameState;

	public NationJoinRow(TaskProgress gameState, JoinCallback joinListener) {
		super("nation_join_row.bin", gameState.getOrigin().getSequence(),
				gameState.getOrigin().getAuthor());
		this.gameState = gameState;
		this.joinListener = joinListener;
	}

	private void updateRemaining(long currentTime) {
		// Converts the gap between getElapsed and server time from milliseconds to seconds, so
		// 1,065,000 minus 1,000,000 gives 65.
		this.remainingSeconds = (int) ((gameState.getElapsed() - ServerTimeManager
				.getInstance().getServerTime()) / 1000);
		// A target time already in the past gives a negative gap, which shows as zero.
		this.remainingSeconds = Math.max(remainingSeconds, 0);
		remainingText = TimeFormat.formatHms(this.remainingSeconds);
	}

	private void refreshRemaining() {
		// Skips the work once the countdown is over, so the text stays at its last value.
		if (remainingSeconds > 0) {
			remainingSeconds = (int) ((gameState.getElapsed() - ServerTimeManager
					.getInstance().getServerTime()) / 1000);
			remainingSeconds = Math.max(remainingSeconds, 0);
			remainingText = TimeFormat.formatHms(remainingSeconds);
		}
	}

	@Override
	public void onTouchDown(int x, int y) {
		// The component under the press is stored so that the release can be checked against it.
		pressed = view.findAt(-view.getX(), -view.getY(), x, y);
		if (pressed instanceof ButtonComponent) {
			((ButtonComponent) pressed).select();
		}
	}

	@Override
	protected void buildLayout(ComponentTree components, Hashtable resources,
			ArmyData armyData) {
		// Sets the first countdown value before any paint, since refreshRemaining does nothing
		// while remainingSeconds is still 0.
		updateRemaining(gameState.getElapsed());
		NationJoinRowTextProvider provider = new NationJoinRowTextProvider(this);
		((TextComponent) components.getComponent(kingKey))
				.setTextSource(provider);
		((TextComponent) components.getComponent(remainTimeKey))
				.setTextSource(provider);
	}

	@Override
	public void paint(Graphics g, int x, int y, boolean focused) {
		super.paint(g, x, y, focused);
		refreshRemaining();
	}

	@Override
	public void onTouchUp(int x, int y) {
		// Joins only when the release lands on the same component as the press, that component is
		// the button named 加入, and both the listener and the origin record are non-null.
		if (view.findAt(-view.getX(), -view.getY(), x, y) == pressed
				&& pressed instanceof ButtonComponent
				&& ((ButtonComponent) pressed).getName().equals(joinKey)
				&& joinListener != null && gameState.getOrigin() != null) {
			joinListener.onJoin(gameState.getOrigin());
		}
		// Deselects on every release, including one that has moved off the button, so the button
		// does not stay highlighted.
		if (pressed instanceof ButtonComponent) {
			((ButtonComponent) pressed).deselect();
		}
	}
}
