/*
 * Builds one channel row from the charge_channel_row layout and paints it with text and selection
 * state supplied by the caller. loadView must run before draw or getChannelIndex, since both use
 * the button it looks up and wires to a ChannelButtonProvider.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;

import java.io.IOException;
import java.util.Hashtable;

public class ChannelChooser
{

    private ComponentTree layout;
    private ButtonComponent button;
    String channelText;
    private final String rowId = "\u884C";

    public ChannelChooser()
    {
    }

    public int getChannelIndex()
    {
        // The value returned is the button's current height.
        return button.getHeight();
    }

    public void loadView(int i, Hashtable hashtable)
        throws IOException
    {
        layout = new ComponentTree(GameMIDlet.getUiPath() + "charge_channel_row.bin", hashtable, TechSourceHolder.getSource());
        ResourceLoader.loadComponents(layout, hashtable);
        button = (ButtonComponent)layout.getComponent("\u884C");
        button.setListener(new ChannelButtonProvider(this));
        button.setWidthScaled(i);
    }

    public void draw(Graphics g, int i, int j, String s, boolean flag)
    {
        // Stored before painting because the button's ChannelButtonProvider reads channelText when
        // asked for a label.
        channelText = s;
        if(flag)
            button.select();
        else
            button.deselect();
        // The button's own layout position is subtracted from the requested point; e.g. i=50 with
        // getX()=10 passes 40.
        button.paint(g, i - button.getX(), j - button.getY());
    }
}
