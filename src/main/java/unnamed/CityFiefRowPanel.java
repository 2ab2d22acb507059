/*
 * Holds one fief row of a city list. The constructor derives the display strings from the fief
 * summary. load builds the row's component tree from city_fief_row.bin and binds a
 * CityFiefTextProvider and, outside low resolution, a CityFiefIconPainter to it; render then
 * paints the row. Both helpers read this panel's package-private fields while painting, so those
 * fields are the state the three classes share. load has to run before render or getHeight.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ClipComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class CityFiefRowPanel {

    private ComponentTree uiRoot;

    String fiefName;

    String ownerDisplayName;

    String levelText;

    AnimationSequence icon;

    private UiComponent rowPanel;

    private UiComponent highlightPanel;

    /**
     * Component names that load looks up in the tree and that CityFiefTextProvider compares
     * against; each must match a component name in the loaded tree.
     */
    String fiefLabelKey = "\u5c01\u5730\u540d\u79f0";

    String ownerLabelKey = "\u73a9\u5bb6\u540d\u79f0";

    String levelLabelKey = "\u73a9\u5bb6\u7b49\u7ea7";

    private String iconLabelKey = "\u56fe\u6807";

    private String rowKey = "\u884c";

    private String faceKey = "\u9762";

    private Summary fiefData;

    private ConfigFile textResources;

    public CityFiefRowPanel(Summary _fiefData, ConfigFile _textResources) {
        fiefData = _fiefData;
        textResources = _textResources;
        initFields();
    }

    private void initFields() {
        fiefName = fiefData.getNickname();
        if (GameMIDlet.lowResolution) {
            ownerDisplayName = fiefData.getGuildName();
            levelText = HeroText.getInstance().getLevelText(fiefData.getLosses());
        } else {
            // Outside low resolution the level is folded into the owner text through a template,
            // so levelText stays null; the provider asks for levelText only in low resolution.
            ownerDisplayName = textResources.getValue("field_select.\u73a9\u5bb6\u540d\u79f0\u683c\u5f0f");
            ownerDisplayName = TextUtil.replaceAll(ownerDisplayName, "${name}", fiefData.getGuildName());
            ownerDisplayName = TextUtil.replaceAll(ownerDisplayName, "${level}", String.valueOf(fiefData.getLosses()));
        }
    }

    public Summary getFief() {
        return fiefData;
    }

    public void render(Graphics g, int x, int y, boolean active) {
        if (active) {
            // The highlight's selection is set before the paint call so this paint already shows
            // whether the row is active.
            highlightPanel.select();
        } else {
            highlightPanel.deselect();
        }
        // Subtracts the row's own position inside the tree: a row at (4, 2) drawn for (10, 10) is
        // passed (6, 8).
        rowPanel.paint(g, x - rowPanel.getX(), y - rowPanel.getY());
    }

    public void load(Hashtable loaded, int width) {
        try {
            uiRoot = new ComponentTree(GameMIDlet.getUiPath() + "city_fief_row.bin", loaded, TechSourceHolder.getSource());
            ResourceLoader.loadComponents(uiRoot, loaded);
            // The sprite is chosen from the summary's points value; the icon painter skips drawing
            // while icon is null, for instance when an IOException stops load before this step.
            icon = BuildingSpriteFactory.getInstance().createSprite(fiefData.getPoints(), loaded);
            ResourceLoader.loadIcons(icon, loaded);
            CityFiefTextProvider textAdapt = new CityFiefTextProvider(this);
            ((TextComponent) uiRoot.getComponent(fiefLabelKey)).setTextSource(textAdapt);
            ((TextComponent) uiRoot.getComponent(ownerLabelKey)).setTextSource(textAdapt);
            // The level label is bound only in low resolution, the only case in which initFields
            // fills levelText.
            if (GameMIDlet.lowResolution) {
                ((TextComponent) uiRoot.getComponent(levelLabelKey)).setTextSource(textAdapt);
            }
            if (!GameMIDlet.lowResolution) {
                CityFiefIconPainter iconPainter = new CityFiefIconPainter(this);
                ((ClipComponent) uiRoot.getComponent(iconLabelKey)).setListener(iconPainter);
            }
            highlightPanel = uiRoot.getComponent(faceKey);
            rowPanel = uiRoot.getComponent(rowKey);
            // If load failed, rowPanel is null and render or getHeight will throw.
            rowPanel.setWidthScaled(width);
        } catch (IOException ex) {
            // The error is only printed, so every field assigned after the failing step keeps its
            // previous value.
            ex.printStackTrace();
        }
    }

    public int getHeight() {
        return rowPanel.getHeight();
    }
}
