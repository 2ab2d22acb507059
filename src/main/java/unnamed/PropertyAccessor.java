/*
 * Reads and writes a per-component integer and scale, and loads its settings for a component from
 * a stream; LayoutLoader creates implementations by class name. Setters take doubles while the
 * getters return ints.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public abstract interface PropertyAccessor {
	public abstract int getInt(UiComponent paramUIComponent);

	public abstract void setDouble(UiComponent paramUIComponent,
			double paramDouble);

	public abstract void setInt(UiComponent paramUIComponent, int paramInt);

	public abstract void loadFrom(DataInputStream paramDataInputStream,
			UiComponent paramUIComponent) throws IOException;

	public abstract int getScale(UiComponent paramUIComponent);

	public abstract void setScale(UiComponent paramUIComponent,
			double paramDouble);
}
