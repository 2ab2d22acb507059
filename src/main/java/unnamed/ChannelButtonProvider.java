/*
 * Supplies the label for a ChannelChooser's button: a component whose name equals the chooser's
 * row id gets the chooser's channelText, any other gets null, and render draws nothing extra.
 */
package unnamed;

import com.brinefen.component.ButtonComponent;

class ChannelButtonProvider
    implements ButtonLabelProvider
{

    final ChannelChooser chooser;

    ChannelButtonProvider(ChannelChooser channelchooser)
    {
        chooser = channelchooser;
    }

    @Override
    public String getLabel(ButtonComponent buttoncomponent)
    {
        // channelText is read on each call, so the label follows the text passed to the latest
        // ChannelChooser.draw.
        return "\u884C".equals(buttoncomponent.getName()) ? chooser.channelText : null;
    }

    @Override
    public void render(UiComponent uicomponent, boolean flag, Graphics g, int i, int j, int k, int l)
    {
    }
}
