package framework.server.game;

/**
 * Declares drawing operations that take positions, colors and sprite timing values.
 * drawCenteredText takes the color first and the coordinates after, so argument order differs
 * between members.
 */
public interface IGameRuleHelper {
	public abstract void _b(int x, int y, int width, int height,
			int color, int alpha);

	public abstract void drawCenteredText(int color, int x, int y,
			String text);

	public abstract void _i(String text, int x, int y, int color);

	public abstract void _t(int region, int x, int y, int transform,
			int anchor);

	public abstract void _tr(int region, int transform,
			int anchor, int frameRate, int boxStartTime, int x, int y,
			int boxDuration, int zoomX, int zoomY, int speedX,
			int speedY, int boxOffsetX, int boxOffsetY);
}
