/*
 * Base for form items, each of which builds its view inside a parent view group.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public abstract class Item3 {
	protected Item3 (){}
	public abstract void init(Display2 midlet,ViewGroup parent);
	public abstract View getView();
	
}
