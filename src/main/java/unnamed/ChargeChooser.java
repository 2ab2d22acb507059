/*
 * Builds one purchasable charge row for the MenuItem given at construction, then paints it
 * selected or not. loadView fills goldText and rmbText from templates in ui-charge.properties,
 * sizes the row, and wires a ChargeTextProvider and a DescriptionTextProvider that read this
 * object's fields whenever their components ask for text. loadView must run before draw, which
 * uses the row component it looks up.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

public class ChargeChooser
{

    private ComponentTree layout;
    private UiComponent rowComponent;
    String goldText;
    String rmbText;
    private final String rowId = "\u884C";
    private final String gameCoinId = "\u6E38\u620F\u5E01";
    private final String rmbId = "\u4EBA\u6C11\u5E01";
    private final String descriptionId = "\u8BF4\u660E";
    private final String promoId = "\u70ED\u5356";
    MenuItem chargeInfo;

    public ChargeChooser(MenuItem menuitem)
    {
        chargeInfo = menuitem;
    }

    public MenuItem getChargeInfo()
    {
        return chargeInfo;
    }

    /**
     * i and j are the scaled width and height for the row; an IOException from the layout or
     * properties load is only printed, leaving any field not yet set as null.
     */
    public void loadView(int i, int j, Hashtable hashtable)
    {
        try
        {
            layout = new ComponentTree(GameMIDlet.getUiPath() + "charge_choose_row.bin", hashtable, TechSourceHolder.getSource());
            ResourceLoader.loadComponents(layout, hashtable);
            ConfigFile configfile = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-charge.properties", "UTF-8");
            // Fills the ${gold} placeholder with the item's count; if the template holds ${gold}
            // and getCount() is 100, that placeholder becomes 100.
            goldText = TextUtil.replaceAll(configfile.getValue("\u5145\u503C\u540D\u79F0"), "${gold}", String.valueOf(chargeInfo.getCount()));
            // The ${rmb} placeholder gets the item's getIndex() value, filled the same way.
            rmbText = TextUtil.replaceAll(configfile.getValue("\u5145\u503C\u9762\u503C"), "${rmb}", String.valueOf(chargeInfo.getIndex()));
            rowComponent = layout.getComponent("\u884C");
            rowComponent.setWidthScaled(i);
            rowComponent.setHeightScaled(j);
            // One provider serves both text components and picks the string by each component's
            // name.
            ChargeTextProvider chargetextprovider = new ChargeTextProvider(this);
            ((TextComponent)layout.getComponent("\u6E38\u620F\u5E01")).setTextSource(chargetextprovider);
            ((TextComponent)layout.getComponent("\u4EBA\u6C11\u5E01")).setTextSource(chargetextprovider);
            DescriptionTextProvider descriptiontextprovider = new DescriptionTextProvider(this);
            ((TextFieldComponent)layout.getComponent("\u8BF4\u660E")).setTextSource(descriptiontextprovider);
            // The promo component is shown only when the item's isVisible() is true.
            layout.getComponent("\u70ED\u5356").setVisible(chargeInfo.isVisible());
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
        }
    }

    public void draw(Graphics g, int i, int j, boolean flag)
    {
        if(flag)
            rowComponent.select();
        else
            rowComponent.deselect();
        // As in ChannelChooser, the row's layout position is subtracted from the requested point
        // before painting.
        rowComponent.paint(g, i - rowComponent.getX(), j - rowComponent.getY());
    }

    public String getGoldText()
    {
        return goldText;
    }
}
