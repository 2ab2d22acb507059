/*
 * Card for one marching army that shows info, state and a live countdown, with speed-up, recall
 * and view buttons. load must run before any other call: it builds the row, binds the text
 * provider and computes the first countdown. pickComponent records a press, and handleClick
 * notifies the listener only if the release lands on the same named button. updateCountdown
 * refreshes the remaining time and the speed-up button.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class MarchStatusCard extends ArmyCardBase {

	private ComponentTree layout;
	private UiComponent frame;
	private UiComponent row;
	private UiComponent speedButton;
	/**
	 * Component under the last press, compared with the release target in handleClick.
	 */
	private Object pressed;

	private final String rowKey = "行军行";
	private final String infoKey = "信息";
	private final String statusKey = "状态";
	private final String remainKey = "剩余";
	private final String speedKey = "加速";
	private final String recallKey = "召回";
	private final String viewKey = "查看";
	private final String faceKey = "面";

	private ArmyActionListener listener;
	Dungeon march;
	String countdownText;
	private long lastSeconds;

	public MarchStatusCard(ArmyActionListener listener, Dungeon march) {
		this.listener = listener;
		this.march = march;
	}

	@Override
	public int getHeight() {
		return row.getHeight();
	}

	@Override
	public void pickComponent(int x, int y) {
		pressed = row.findAt(-row.getX(), -row.getY(), x, y);
		if (pressed instanceof ButtonComponent) {
			((ButtonComponent) pressed).select();
		}
	}

	@Override
	public void render(Graphics g, int x, int y, boolean selected) {
		if (selected) {
			frame.select();
		} else {
			frame.deselect();
		}

		row.paint(g, x - row.getX(), y - row.getY());
	}

	@Override
	public void load(Hashtable images, int width) {
		try {
			layout = new ComponentTree(GameMIDlet.getUiPath()
					+ "march_row.bin", images, TechSourceHolder.getSource());
			ResourceLoader.loadComponents(layout, images);

			MarchTextProvider provider = new MarchTextProvider(this);
			((TextComponent) layout.getComponent(infoKey))
					.setTextSource(provider);
			((TextComponent) layout.getComponent(statusKey))
					.setTextSource(provider);
			((TextComponent) layout.getComponent(remainKey))
					.setTextSource(provider);

			speedButton = (ButtonComponent) layout.getComponent(speedKey);
			((ButtonComponent) layout.getComponent(recallKey))
					.setVisible(march.getFloor() != 4);

			frame = layout.getComponent(faceKey);
			row = layout.getComponent(rowKey);
			row.setWidthScaled(width);
			// Must follow the speedButton assignment, since updateCountdown toggles that button.
			updateCountdown();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void updateCountdown() {
		long duration = Math
				.max((march.getEndedAt() - ServerTimeManager.getInstance()
						.getServerTime()) / 1000, 0);
		if (lastSeconds != duration) {
			lastSeconds = duration;
			countdownText = TimeFormat.formatHms(lastSeconds);
		}

		// Speed-up is only offered while more than 20 minutes remain.
		speedButton.setVisible(march.getFloor() != 4
				&& (march.getEndedAt() - ServerTimeManager.getInstance()
						.getServerTime()) / 60000 > 20);
	}

	@Override
	public void handleClick(int x, int y) {
		// Acts only when the release hits the pressed component, and the press is deselected
		// afterwards either way.
		if (row.findAt(-row.getX(), -row.getY(), x, y) == pressed) {
			if (pressed instanceof ButtonComponent
					&& ((ButtonComponent) pressed).getName() != null) {
				if (((ButtonComponent) pressed).getName().equals(speedKey)) {
					System.out.println("加速");
					listener.onSpeedUp(march);
				} else if (((ButtonComponent) pressed).getName().equals(
						recallKey)) {
					System.out.println("召回");
					listener.onRecall(march);
				} else if (((ButtonComponent) pressed).getName().equals(viewKey)) {
					System.out.println("查看");
					listener.onView(march);
				}
			}
		}

		if (pressed instanceof ButtonComponent) {
			((ButtonComponent) pressed).deselect();
		}
	}

}
