/*
 * Sprite base class that keeps three doubles and, after each setter, pushes derived integers to
 * Sprite: x position from value and depth from minValue minus maxValue. Every setter recomputes
 * both results, so the order of the setter calls does not change the final state. The conversion
 * truncates toward zero. BattleStage stores pixel x in value and pixel y in minValue.
 */
package unnamed;

public abstract class BoundedSprite extends Sprite {
	private double value;
	private double minValue;
	private double maxValue;

	public static int toIntValue(double value, double minValue, double maxValue) {
		return (int) value;
	}

	public static int toIntDifference(double value, double minValue, double maxValue) {
		// For example, minValue 130.7 and maxValue 20 give a depth of 110.
		return (int) (minValue - maxValue);
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
		setPosX(toIntValue(this.value, minValue, maxValue));
		setDepth(toIntDifference(this.value, minValue, maxValue));
	}

	public double getMinValue() {
		return minValue;
	}

	public void setMinValue(double minValue) {
		this.minValue = minValue;
		setPosX(toIntValue(value, this.minValue, maxValue));
		setDepth(toIntDifference(value, this.minValue, maxValue));
	}

	public double getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(double maxValue) {
		this.maxValue = maxValue;
		setPosX(toIntValue(value, minValue, this.maxValue));
		setDepth(toIntDifference(value, minValue, this.maxValue));
	}
}
