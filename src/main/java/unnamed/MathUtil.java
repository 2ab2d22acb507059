/*
 * Fast arctangent approximations plus distance and angle helpers; all work in radians except
 * angleDegrees, projectX and projectY, which use degrees.
 */
package unnamed;

public class MathUtil
{
	/**
	 * Uses x / (1 + 0.28x²) inside [-1, 1], and π/2 with the sign of x minus x / (x² + 0.28)
	 * outside it; atan(1) gives 0.78125 against π/4 ≈ 0.7854.
	 */
	public static double atan(double x)
	{
		double result;

		if(Math.abs(x) <= 1)
		{
			result = x/(square(x)*0.28 + 1);
		}
		else
		{
			result = -x/(square(x) + 0.28);
			if(x < -1)
			{
				result -= Math.PI / 2.0;
			}
			else
			{
				result += Math.PI / 2.0;
			}
		}

		return result;
	}

	/**
	 * Picks the quadrant from the signs of x and y; (0, 0) gives 0 and x = 0 gives π/2 or -π/2.
	 */
	public static double atan2(double y, double x)
	{
		if (y == 0 && x == 0)
		{
			return 0;
		}
		if (x > 0)
		{
			return atan(y / x);
		}
		if (x < 0)
		{
			if (y < 0)
			{
				return -(Math.PI - atan(y / x));
			}
			return Math.PI - atan(-y / x);
		}
		if (y >= 0)
		{
			return Math.PI / 2.0;
		}
		return -(Math.PI / 2.0);
	}

	public static double distance(double x1, double y1, double x2, double y2)
	{
		return length(x2 - x1, y2 - y1);
	}

	public static double square(double x)
	{
		return x * x;
	}

	public static double length(double x, double y)
	{
		return Math.sqrt(square(x) + square(y));
	}

	/**
	 * Adds 360 to negative angles so the result lies in [0, 360).
	 */
	public static double angleDegrees(double cx, double cy, double x, double y)
	{
		double d = Math.toDegrees(atan2(y - cy, x - cx));
		return d < 0 ? d + 360 : d;
	}

	public static double projectX(double r, double angle)
	{
		return Math.cos(Math.toRadians(angle)) * r;
	}

	public static double projectY(double r, double angle)
	{
		return Math.sin(Math.toRadians(angle)) * r;
	}
}
