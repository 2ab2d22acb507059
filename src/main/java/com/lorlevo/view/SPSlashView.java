/*
 * A splash sequence driven by onUpdate ticks. It first shows the plugin's splash logo on a
 * background taken from the logo's top-left pixel, then the plugin's game logo, and then it moves
 * to the login view on low resolution or to SlashView otherwise. count rises once per update until
 * countLimit + fadeLimitC ticks have passed; while count is below countLimit the splash logo is
 * drawn, and after that the game logo. Without a splash logo countLimit is 0, so only the
 * game-logo phase runs.
 */
package com.lorlevo.view;

import com.lorlevo.GameMIDlet;
import com.plugin.PluginFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.GameView;
import unnamed.Graphics;
import unnamed.Icon;
import unnamed.LoginViewFactory;

public class SPSlashView extends AbstractTechView {
	private Icon img4S;
	private Icon img4G;
	private int color;
	private int count;
	/**
	 * The number of update ticks in 2000 ms: with frameIntervalMs at 100 this is 20, and
	 * fadeLimitC below is computed the same way.
	 */
	private int countLimit = 2000 / GameView.frameIntervalMs;
	private int fadeLimitC = 2000 / GameView.frameIntervalMs;

	public SPSlashView() {
		super("logo.bin");
	}

	@Override
	protected void init2(ComponentTree componentTree, Hashtable hashtable, int n, int n2) {
		InputStream inputStream = PluginFactory.getPlugin().getSlashLogo();
		if (inputStream != null) {
			try {
				this.img4S = Icon.fromStream(inputStream);
				int[] pixels = new int[1];
				// the top-left pixel of the logo becomes the background colour
				this.img4S.getRGB(pixels, 0, this.img4S.getWidth(), 0, 0, 1, 1);
				this.color = pixels[0];
			}
			catch (IOException iOException) {
			}
		}
		// A logo stream that fails to decode leaves its icon null, and that case is handled the
		// same as a missing logo.
		inputStream = PluginFactory.getPlugin().getGameLogo();
		if (inputStream != null) {
			try {
				this.img4G = Icon.fromStream(inputStream);
			}
			catch (IOException iOException) {
			}
		}
		// Setting countLimit to 0 skips the splash-logo phase while still keeping the fadeLimitC
		// ticks for the game logo.
		if (this.img4S == null) {
			this.countLimit = 0;
		}
	}

	@Override
	protected void render(Graphics graphics) {
		if (this.count < this.countLimit && this.img4S != null) {
			graphics.setColor(this.color);
			graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
			// The logo is drawn at the screen midpoint, which is half the width and half the
			// height computed with a shift.
			graphics.drawImage(this.img4S, this.getWidth() >> 1, this.getHeight() >> 1, 3);
		} else if (this.img4G != null) {
			graphics.setColor(16777215);
			graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
			graphics.drawImage(this.img4G, this.getWidth() >> 1, this.getHeight() >> 1, 3);
		} else {
			// With neither icon available, the layout's own rendering is used.
			super.render(graphics);
		}
	}

	@Override
	protected void onSelect(Object object) {
	}

	@Override
	protected void onDestroy() {
		this.img4S = null;
		super.onDestroy();
	}

	@Override
	protected void onUpdate() {
		// With both limits at 20, the view waits 40 ticks before it replaces itself.
		if (this.count < this.countLimit + this.fadeLimitC) {
			++this.count;
		} else if (GameMIDlet.lowResolution) {
			this.getManager().pop(this);
			this.getManager().push(LoginViewFactory.createLoginView());
		} else {
			this.getManager().pop(this);
			this.getManager().push(new SlashView());
		}
	}
}
