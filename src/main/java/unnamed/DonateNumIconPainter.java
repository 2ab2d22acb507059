/*
 * Draws a NationDonateNumView's reward icon, centered horizontally and aligned to the bottom of
 * the cell it is given.
 */
package unnamed;

import com.lorlevo.nation.view.NationDonateNumView;

public class DonateNumIconPainter implements ElementRenderer
{
    final NationDonateNumView view;
    
    public DonateNumIconPainter(final NationDonateNumView view) {
        super();
        this.view = view;
    }
    
    @Override
    public void render(final UiComponent uiComponent, final boolean b, final Graphics graphics, final int n, final int n2, final int n3, final int n4) {
        // No icon means nothing is drawn.
        if (NationDonateNumView.getRewardIcon(this.view) != null) {
            // The x offset is (width − frame width) / 2. For example, a width of 100 with a
            // 40-wide frame draws at x + 30. The y position puts the frame's bottom on the cell's
            // bottom edge.
            NationDonateNumView.getRewardIcon(this.view).draw(graphics, (n3 - NationDonateNumView.getRewardIcon(this.view).getFrameSize(0)) / 2 + n, n4 - NationDonateNumView.getRewardIcon(this.view).getAltFrameSize(0) + n2, 0);
        }
    }
}
