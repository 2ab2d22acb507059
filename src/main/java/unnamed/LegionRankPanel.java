/*
 * Renders one row of the legion ranking list. Either constructor copies the row's values out of
 * its source record (a Quest or a Job) at once, so later painting does not touch that record.
 * loadLayout then builds the layout from legion_rank_row.bin and binds the text components to a
 * LegionRankTextProvider that reads these copied fields. loadLayout must run before getRowIndex or
 * paintRow.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class LegionRankPanel extends TabSelector
{
    private ComponentTree view;
    private UiComponent listRow;
    private String rowLabel = "行";
    String rankLabel = "排名";
    private final String legionNameKey = "军团名称";
    private final String nationKey = "国家";
    private final String memberCountKey = "成员数量";
    private final String winCountKey = "战功";
    /**
     * Serves as both the displayed rank and the selection value for initAndSelect. It comes from
     * getProgress for a Quest and from getStatus for a Job.
     */
    int rank;
    String legionName;
    String nation;
    String memberCount;
    String winCount;

    public LegionRankPanel(Quest paramGuild)
    {
        this.rank = paramGuild.getProgress();
        this.legionName = paramGuild.getDescription();
        // The numeric nation code is turned into display text once, here, through
        // NationInfoProvider.
        this.nation = NationInfoProvider.getInstance().getNationLabel(paramGuild
                .getStep());
        this.memberCount = String.valueOf(paramGuild.getGoal());
        this.winCount = String.valueOf(paramGuild.getDeadline());
    }

    public LegionRankPanel(Job paramTeamOffer)
    {
        this.rank = paramTeamOffer.getStatus();
        this.legionName = paramTeamOffer.getLabel();
        this.nation = NationInfoProvider.getInstance().getNationLabel(paramTeamOffer
                        .getLevel());
        this.memberCount = String.valueOf(paramTeamOffer.getRetries());
        this.winCount = String.valueOf(paramTeamOffer.getDeadline());
    }

    /**
     * Height of the row component; listRow is only set by loadLayout.
     */
    public int getRowIndex()
    {
        return this.listRow.getHeight();
    }

    public void paintRow(Graphics paramGraphics, int paramInt1, int paramInt2, boolean paramBoolean)
    {
        if (paramBoolean) this.listRow.select();
        else this.listRow.deselect();
        this.listRow.paint(paramGraphics, paramInt1 - this.listRow.getX(), paramInt2 - this.listRow.getY());
    }

    public void loadLayout(Hashtable paramHashtable, int paramInt)
    {
        try
        {
            this.view = new ComponentTree(
                    GameMIDlet.getUiPath() + "legion_rank_row.bin", paramHashtable, TechSourceHolder.getSource());
            ResourceLoader.loadComponents(this.view, paramHashtable);
            super.initAndSelect(this.view, this.rank);
            this.listRow = this.view.getComponent(this.rowLabel);

            LegionRankTextProvider textProvider = new LegionRankTextProvider(this);
            ((TextComponent) this.view.getComponent(this.rankLabel))
                    .setTextSource(textProvider);
            ((TextComponent) this.view.getComponent("军团名称"))
                    .setTextSource(textProvider);
            ((TextComponent) this.view.getComponent("国家"))
                    .setTextSource(textProvider);
            // On low-resolution builds the 成员数量 component is not given the provider, although the
            // provider itself can still answer for that name.
            if (!GameMIDlet.lowResolution) {
                ((TextComponent) this.view.getComponent("成员数量"))
                        .setTextSource(textProvider);
            }

            ((TextComponent) this.view.getComponent("战功"))
                    .setTextSource(textProvider);
        }
        catch (IOException localIOException)
        {
            // Load failures are only logged, leaving listRow unset.
            localIOException.printStackTrace();
        }
    }
}
