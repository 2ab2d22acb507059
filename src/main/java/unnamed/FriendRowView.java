/*
 * Builds one friend-list row from the friend_row.bin layout. load() looks up the face and row
 * components, scales the row to the given width and attaches one shared FriendTextProvider to four
 * text components. drawAt() toggles the face component's selection and paints the row; it needs a
 * successful load(), because the component fields are null until then.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class FriendRowView {
    private String rowLabel = "行";
	/**
	 * nameLabel is package-visible because FriendTextProvider compares component names against it
	 * and returns it; the other label strings are private constants.
	 */
	String nameLabel = "姓名";
	private final String levelLabel = "等级";
	private final String winLabel = "战功";
	private final String powerLabel = "势力";
	private final String faceLabel = "面";
    private ComponentTree layout;
    private UiComponent faceComponent;
	private UiComponent rowComponent;
	
	public void drawAt(Graphics g, int x, int y, boolean isSelected) {
		if (isSelected)
			faceComponent.select();
		else
			faceComponent.deselect();
		// The row's own X and Y are subtracted from the caller's point. For example, a row at (10,
		// 4) drawn at (100, 50) is painted with offsets (90, 46).
		rowComponent.paint(g, x - rowComponent.getX(), y - rowComponent.getY());
	}
	
	public void load(Hashtable hashtable, int width) {
		try {
            layout = new ComponentTree(
                    GameMIDlet.getUiPath() + "friend_row.bin",
                    hashtable,
                    TechSourceHolder.getSource());
            ResourceLoader.loadComponents(layout, hashtable);
            faceComponent = layout.getComponent(faceLabel);
            rowComponent = layout.getComponent(rowLabel);
            rowComponent.setWidthScaled(width);
            
            // text
            FriendTextProvider provider = new FriendTextProvider(this);
            ((TextComponent) layout.getComponent(nameLabel)).setTextSource(provider);
            ((TextComponent) layout.getComponent(levelLabel)).setTextSource(provider);
            ((TextComponent) layout.getComponent(winLabel)).setTextSource(provider);
            ((TextComponent) layout.getComponent(powerLabel)).setTextSource(provider);
		} catch (IOException e) {
			// On IOException the trace is printed and load returns normally. Fields assigned
			// before the failure keep their values, and later ones stay null.
			e.printStackTrace();
		} 
	}
}
