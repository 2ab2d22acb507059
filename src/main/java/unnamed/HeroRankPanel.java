/*
 * Renders one row of the hero ranking list from a Mission2 record. loadLayout must run before
 * paintRow or getRowIndex. It builds the component tree from hero_rank_row.bin, picks out the row
 * component and binds each text component to a shared HeroRankTextProvider, which reads this
 * panel's heroData and profession. The hero name exists in five variants; all five are hidden
 * first, and then exactly one is shown according to the record's revision.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class HeroRankPanel extends TabSelector
{
    private ComponentTree view;
    private UiComponent listRow;
    /**
     * Job text looked up in loadLayout from the record's step count. It stays null until then, and
     * the text provider reads it directly.
     */
    String profession;
    private String rowLabel = "行";
    String rankLabel = "排名";
    private final String whiteHeroKey = "武将_白";
    private final String greenHeroKey = "武将_绿";
    private final String blueHeroKey = "武将_蓝";
    private final String purpleHeroKey = "武将_紫";
    private final String goldHeroKey = "武将_金";
    private final String levelKey = "等级";
    private final String lordNameKey = "君主名";
    private final String jobKey = "职业";
    private final String growthKey = "成长";
    private final String commandKey = "统帅";
    private final String warKey = "武力";
    private final String intelKey = "智力";

    Mission2 heroData;

    public HeroRankPanel(Mission2 heroData)
    {
        this.heroData = heroData;
    }

    /**
     * Maps revision to the visible name variant: 1 to 武将_白, 2 to 武将_绿, 3 to 武将_蓝, 4 to 武将_紫, and 5
     * and 6 both to 武将_金. Any other value, such as 0 or 7, falls back to 武将_白. It only turns one
     * variant on, so it relies on loadLayout having hidden the others first.
     */
    private void highlightHeroColor()
    {
        switch (heroData.getRevision())
        {
            case 1:
                ((TextComponent) view.getComponent("武将_白")).setVisible(true);
                break;
            case 2:
                ((TextComponent) view.getComponent("武将_绿")).setVisible(true);
                break;
            case 3:
                ((TextComponent) view.getComponent("武将_蓝")).setVisible(true);
                break;
            case 4:
                ((TextComponent) view.getComponent("武将_紫")).setVisible(true);
                break;
            case 5:
                ((TextComponent) view.getComponent("武将_金")).setVisible(true);
                break;
            case 6:
                ((TextComponent) view.getComponent("武将_金")).setVisible(true);
                break;
            default:
                ((TextComponent) view.getComponent("武将_白")).setVisible(true);
                break;
        }
    }

    /**
     * Reports the height of the row component, which is only set once loadLayout has run.
     */
    public int getRowIndex()
    {
        return listRow.getHeight();
    }

    /**
     * Sets the selection state before painting so the highlight matches this frame. The
     * coordinates are offset by the row's own position, so the row draws at the requested spot
     * wherever it sits inside its layout.
     */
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
                    GameMIDlet.getUiPath() + "hero_rank_row.bin", paramHashtable, TechSourceHolder.getSource());
            ResourceLoader.loadComponents(this.view, paramHashtable);
            // The record's min level is passed as the selection value and is also what the rank
            // label displays.
            super.initAndSelect(this.view, this.heroData.getMinLevel());

            this.profession = HeroText.getInstance().getJobText(this.heroData.getStepCount());

            this.listRow = this.view.getComponent(this.rowLabel);
            // Stretches the row to the list width supplied by the caller.
            this.listRow.setWidthScaled(paramInt);

            HeroRankTextProvider textProvider = new HeroRankTextProvider(this);
            ((TextComponent) this.view.getComponent(this.rankLabel))
                    .setTextSource(textProvider);
            ((TextComponent) this.view.getComponent("武将_白"))
                    .setTextSource(textProvider);
            ((TextComponent) this.view.getComponent("武将_白")).setVisible(false);
            ((TextComponent) this.view.getComponent("武将_绿"))
                    .setTextSource(textProvider);
            ((TextComponent) this.view.getComponent("武将_绿")).setVisible(false);
            ((TextComponent) this.view.getComponent("武将_蓝"))
                    .setTextSource(textProvider);
            ((TextComponent) this.view.getComponent("武将_蓝")).setVisible(false);
            ((TextComponent) this.view.getComponent("武将_紫"))
                    .setTextSource(textProvider);
            ((TextComponent) this.view.getComponent("武将_紫")).setVisible(false);
            ((TextComponent) this.view.getComponent("武将_金"))
                    .setTextSource(textProvider);
            ((TextComponent) this.view.getComponent("武将_金")).setVisible(false);
            // Runs after every variant has been hidden, so only the one chosen by revision is left
            // visible.
            highlightHeroColor();
            ((TextComponent) this.view.getComponent("等级"))
                    .setTextSource(textProvider);
            ((TextComponent) this.view.getComponent("君主名"))
                    .setTextSource(textProvider);
            ((TextComponent) this.view.getComponent("职业"))
                    .setTextSource(textProvider);
            ((TextComponent) this.view.getComponent("成长"))
                    .setTextSource(textProvider);
            ((TextComponent) this.view.getComponent("统帅"))
                    .setTextSource(textProvider);
            ((TextComponent) this.view.getComponent("武力"))
                    .setTextSource(textProvider);
            ((TextComponent) this.view.getComponent("智力"))
                    .setTextSource(textProvider);
        }
        catch (IOException localIOException)
        {
            // An unreadable layout is only logged; listRow then stays null, so this panel must not
            // be painted or measured.
            localIOException.printStackTrace();
        }
    }


}
