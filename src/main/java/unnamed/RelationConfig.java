/*
 * Holds the relation screen's settings, loaded once from ui_relation.properties, and opens the
 * relation view. Opening a tab stores it, pushes a loading screen and sends a request whose
 * argument comes from nextTab.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.relation.view.RelationView;
import com.lorlevo.view.LoadingView;

import java.io.IOException;

public class RelationConfig
{
    private static RelationConfig instance;
    public int currentTab = 0;
    private ConfigFile properties;
    private String[] tags;

    private RelationConfig()
    {
        try
        {
            this.properties = ConfigFile.loadResource(
                    GameMIDlet.getCnPath() + "ui_relation.properties", "utf-8");
            this.tags = TextUtil.split(this.properties.getValue("ui_relation.标签"), ",");
        }
        catch (IOException localIOException)
        {
            // If loading fails, properties and tags both stay null.
            localIOException.printStackTrace();
        }
    }

    public static RelationConfig getInstance()
    {
        if (instance == null) instance = new RelationConfig();
        return instance;
    }

    /**
     * Maps 1 to 2, 2 to 3 and 3 to 4; every other value, such as 0 or 4, maps to 1.
     */
    public int nextTab(int paramInt)
    {
        int i = 1;

        switch (paramInt)
        {
        case 1:
            i = 2;
            break;
        case 2:
            i = 3;
            break;
        case 3:
            i = 4;
            break;
        }

        return i;
    }

    public void openRelation(ScreenManager paramNavigator, int paramInt)
    {
        // The relation view is pushed first, so the loading screen pushed by openCityRelation ends
        // up above it.
        paramNavigator.push(new RelationView(this.properties));

        openCityRelation(paramNavigator, paramInt);
    }

    public void setCurrentTab(int paramInt)
    {
        this.currentTab = paramInt;
    }

    public void openCityRelation(ScreenManager paramNavigator, int paramInt)
    {
        this.currentTab = paramInt;
        int i = nextTab(paramInt);
        paramNavigator.push(new LoadingView());
        GameMIDlet.getDataStore().getClient().sendOp221(i);
    }

    public String[] getTags()
    {
        return this.tags;
    }

    public int getCurrentTab()
    {
        return this.currentTab;
    }
}
