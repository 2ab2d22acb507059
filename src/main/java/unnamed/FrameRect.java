/*
 * Fixed record: the constructor sets all five ints and the class has no setters, so the values
 * never change after construction.
 */
package unnamed;

/**
 * One extra rectangle slot of an animation frame: the sprite it refers to, its offset, its layer
 * and its delay, as AnimationData stores them.
 */
class FrameRect {
	private int sprite;
	private int offsetX;
	private int offsetY;
	private int layer;
	private int delay;

	FrameRect(int sprite, int offsetX, int offsetY, int layer, int delay) {
		this.sprite = sprite;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.layer = layer;
		this.delay = delay;
	}
}
