/*
 * Draws a UiComponent into a Graphics, given a boolean flag and four integer arguments.
 */
package unnamed;

public abstract interface ElementRenderer {
	public abstract void render(UiComponent paramUIComponent,
			boolean paramBoolean, Graphics paramGraphics, int paramInt1,
			int paramInt2, int paramInt3, int paramInt4);
}
