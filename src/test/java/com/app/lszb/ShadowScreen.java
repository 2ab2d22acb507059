/*
 * Shadows SurfaceView under Robolectric so the game's drawing has a surface and tests can see what
 * was drawn. Attaching the view fires the holder's callbacks with the display size. Each locked
 * canvas draws into one back bitmap, and each post copies that bitmap into a shared frame and
 * counts it. frame() and posted() read both under the same lock, so a reader never sees a copy
 * half made.
 */
package com.app.lszb;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The device's screen under Robolectric: a SurfaceView whose surface is created when it is
 * attached and whose canvas draws into a bitmap; each posted frame is kept for shots.
 */
@Implements(SurfaceView.class)
public class ShadowScreen extends ShadowSurfaceView {

	/**
	 * Guards frame and posted, which are static and so shared by every shadowed view.
	 */
	private static final Object lock = new Object();
	private static Bitmap frame;
	private static long posted;
	private final Holder holder = new Holder();

	@Override
	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	@Override
	@Implementation
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
			// surfaceChanged follows surfaceCreated at once, with the display size the activity
			// holds.
			callback.surfaceChanged(holder, PixelFormat.RGBA_8888, LSZBActivity.displayWidth, LSZBActivity.displayHeight);
		}
	}

	/** The last frame the game posted, or null before the first. */
	public static Bitmap frame() {
		synchronized (lock) {
			// Hands back a copy, so the caller can keep it while later posts replace the frame.
			return frame == null ? null : frame.copy(Bitmap.Config.ARGB_8888, false);
		}
	}

	/** How many frames the game has posted. */
	public static long posted() {
		synchronized (lock) {
			return posted;
		}
	}

	static class Holder extends ShadowSurfaceView.FakeSurfaceHolder {
		private Bitmap back;

		@Override
		public Canvas lockCanvas() {
			return lockCanvas(null);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			// The back bitmap is made once at the display size and reused, so each frame draws
			// over the last one.
			if (back == null)
				back = Bitmap.createBitmap(LSZBActivity.displayWidth, LSZBActivity.displayHeight, Bitmap.Config.ARGB_8888);
			return new Canvas(back);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			synchronized (lock) {
				// Copied under the lock, so frame() never sees a frame that is only partly copied.
				frame = back.copy(Bitmap.Config.ARGB_8888, false);
				posted++;
			}
		}
	}
}
