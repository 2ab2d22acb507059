/*
 * Renders one row of the nation ranking list from a Slider record. loadLayout builds the layout
 * from nation_rank_row.bin, stretches the row to the given width and binds the text components to
 * a NationRankTextProvider, which reads the record again on each request. loadLayout must run
 * before getRowIndex or paintRow.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class NationRankPanel extends TabSelector
{
    private ComponentTree view;
    private UiComponent listRow;
    private String rowLabel = "行";
    String rankLabel = "排名";
    private final String nationNameKey = "国家名";
    private final String cityCountKey = "城池数";
    private final String memberKey = "成员数";
    private final String winCountKey = "胜利数";
    private final String winRateKey = "胜率";
    /**
     * Source of every value in the row; its max value is used both as the selection value and as
     * the displayed rank.
     */
    Slider nationData;
   

    public NationRankPanel(Slider paramCityInfo)
    {
        this.nationData = paramCityInfo;
    }


    public int getRowIndex()
    {
        return this.listRow.getHeight();
    }

    public void paintRow(Graphics paramGraphics, int paramInt1, int paramInt2, boolean paramBoolean)
    {
        if (paramBoolean) this.listRow.select();
        else this.listRow.deselect();
        // Painting is offset by the row's own position, so the row lands at the requested
        // coordinates.
        this.listRow.paint(paramGraphics, paramInt1 - this.listRow.getX(), paramInt2 - this.listRow.getY());
    }

    public void loadLayout(Hashtable paramHashtable, int paramInt)
    {
        try
        {
            this.view = new ComponentTree(
                    GameMIDlet.getUiPath() + "nation_rank_row.bin", paramHashtable, TechSourceHolder.getSource());
            ResourceLoader.loadComponents(this.view, paramHashtable);
            super.initAndSelect(this.view, this.nationData.getMaxValue());
            this.listRow = this.view.getComponent(this.rowLabel);
            this.listRow.setWidthScaled(paramInt);

            NationRankTextProvider textProvider = new NationRankTextProvider(this);
            ((TextComponent) this.view.getComponent(this.rankLabel))
                    .setTextSource(textProvider);
            ((TextComponent) this.view.getComponent("国家名"))
                    .setTextSource(textProvider);
            ((TextComponent) this.view.getComponent("城池数"))
                    .setTextSource(textProvider);
            ((TextComponent) this.view.getComponent("成员数"))
                    .setTextSource(textProvider);
            // On low-resolution builds the 胜利数 and 胜率 components are left without the provider.
            if (!GameMIDlet.lowResolution) {
                ((TextComponent) this.view.getComponent("胜利数")).
                        setTextSource(textProvider);
                ((TextComponent) this.view.getComponent("胜率"))
                        .setTextSource(textProvider);
            }
        }
        catch (IOException localIOException)
        {
            // Errors are only logged; listRow then stays null.
            localIOException.printStackTrace();
        }
    }
}
