/*
 * One row in a list of cities where a nation can be built. init loads the row's component tree,
 * binds the city and nation names through RowTextProvider and the city icon through
 * RowIconPainter, and must run before paint or any touch call. pressAt and releaseAt form a
 * press/release pair sharing the pressed field, and a completed press on the build button calls
 * the BuildNationListener with this row's city.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ClipComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class NationCreateRow
{
    private ComponentTree      ui;
    private UiComponent        layout;
    /**
     * The component hit by the last pressAt, which releaseAt compares against and deselects.
     */
    private Object             pressed;
    private UiComponent        face;
    /**
     * Package-visible so RowTextProvider can read it. It is set in init from the city's row index.
     */
    String                     cityName;
    /**
     * Set in init from the city's flags, and "?" when no nation record matches.
     */
    String                     nationName;
    private final String       rowKey;
    private final String       cityNameKey;
    private final String       nationNameKey;
    private final String       iconKey;
    private final String       faceKey;
    private final String       buildKey;
    private GridLayout         city;
    private BuildNationListener listener;
    
    public NationCreateRow(final GridLayout city, final BuildNationListener listener)
    {
        // These key strings are the same literals used directly in init, RowTextProvider and
        // releaseAt, so changing one means changing those literals too.
        this.rowKey = "行";
        this.cityNameKey = "城市名称";
        this.nationNameKey = "国家名称";
        this.iconKey = "图标";
        this.faceKey = "面";
        this.buildKey = "建国";
        this.city = city;
        this.listener = listener;
    }
    
    public int getWidth()
    {
        return this.layout.getHeight();
    }
    
    public void pressAt(final int x, final int y)
    {
        // Passing the negated layout origin makes the hit test work in row-local coordinates, so x
        // and y are relative to the row.
        this.pressed = this.layout.findAt(-this.layout.getX(), -this.layout.getY(), x, y);
        if (this.pressed instanceof ButtonComponent)
        {
            ((ButtonComponent)this.pressed).select();
        }
    }
    
    public void paint(final Graphics graphics, final int n, final int n2, final boolean b)
    {
        if (b)
        {
            // The face component's selected state tracks the row highlight on every paint.
            this.face.select();
        }
        else
        {
            this.face.deselect();
        }
        // Subtracting the layout's own position makes the row draw with its top-left corner at (n,
        // n2) wherever the layout sits in its file.
        this.layout.paint(graphics, n - this.layout.getX(), n2 - this.layout.getY());
    }
    
    public void init(final Hashtable hashtable, final int n, final ArmyData armyData)
    {
        try
        {
            // The tree is loaded from the UI path with the shared image table, and its components
            // then get their resources from that same table.
            this.ui = new ComponentTree(String.valueOf(GameMIDlet.getUiPath()) + "nation_create_row.bin", hashtable, TechSourceHolder.getSource());
            ResourceLoader.loadComponents(this.ui, hashtable);
            this.cityName = CityConfigManager.getInstance().getCityName(this.city.getRowIndex());
            this.nationName = NationInfoProvider.getInstance().getNationLabel(this.city.getFlags());
            // One provider serves both text components, choosing the text by each component's
            // name.
            final RowTextProvider textProvider = new RowTextProvider(this);
            ((TextComponent)this.ui.getComponent("城市名称")).setTextSource(textProvider);
            ((TextComponent)this.ui.getComponent("国家名称")).setTextSource(textProvider);
            this.face = this.ui.getComponent("面");
            this.layout = this.ui.getComponent("行");
            // Stretches the row layout to the width the list passes in.
            this.layout.setWidthScaled(n);
            final AnimationSequence cityIcon = CityConfigManager.getInstance().createCityIcon(this.city.getColIndex(), hashtable);
            // Each frame image of the city icon is loaded into the shared table under its own name
            // before the painter draws it.
            for (int i = 0; i < cityIcon.getNames().length; ++i)
            {
                hashtable.put(cityIcon.getNames()[i], ResourceCache.getInstance().getImageOrLoad(String.valueOf(GameMIDlet.getPngPath()) + cityIcon.getNames()[i], armyData));
            }
            // The clip component draws the icon through this painter instead of a fixed image.
            final RowIconPainter listener = new RowIconPainter(this, cityIcon);
            ((ClipComponent)this.ui.getComponent("图标")).setListener(listener);
        }
        catch (IOException ex)
        {
            // On an IOException only the stack trace is printed. Any step after the failing one is
            // skipped.
            ex.printStackTrace();
        }
    }
    
    public void releaseAt(final int x, final int y)
    {
        // The listener fires only when the release lands on the same component that was pressed,
        // that component is the button whose name is the build key string, and a listener is set.
        // A press dragged off the button therefore does nothing.
        if (this.layout.findAt(-this.layout.getX(), -this.layout.getY(), x, y) == this.pressed && this.pressed instanceof ButtonComponent && ((ButtonComponent)this.pressed).getName().equals("建国") && this.listener != null)
        {
            this.listener.onBuildNation(this.city);
        }
        // The pressed button is deselected on every release, hit or miss, so it never stays
        // highlighted.
        if (this.pressed instanceof ButtonComponent)
        {
            ((ButtonComponent)this.pressed).deselect();
        }
    }
}
