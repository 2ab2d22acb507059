/*
 * Shows the player's relations for the selected tab as a paged grid of RelationRowPanel cells and
 * turns row actions into server requests. init2 registers a response handler, wires the tab, grid
 * and page components to this object, reads success messages and per-tab relation type names from
 * uiProperties, then calls rebuildItems. rebuildItems turns the relations array into panels and
 * recomputes the grid page count. The static accessors set tab and relations and can start that
 * rebuild from outside. Highlight events record the touched row and column and pass press and
 * release to the panel under them.
 */
package com.lorlevo.relation.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.PageComponent;
import com.brinefen.component.TabComponent;

import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GridCellKey;
import unnamed.GridIndex;
import unnamed.GridMetrics;
import unnamed.Graphics;
import unnamed.PageProvider;
import unnamed.Profile2;
import unnamed.RelationActionListener;
import unnamed.RelationConfig;
import unnamed.RelationRowPanel;
import unnamed.RelationViewHandler;
import unnamed.TabHandler;
import unnamed.TabItemKey;

public class RelationView extends AbstractTechView implements RelationActionListener, GridMetrics, PageProvider, TabHandler
{

    private int tab;
    private final String tabKey = "\u6807\u7B7E";
    private final String gridKey = "\u7F51\u683C";
    private final String pageKey = "\u9875\u53F7";
    private final String closeKey = "\u5173\u95ED";
    private final String addFriendKey = "\u589E\u52A0\u597D\u53CB";
    /**
     * Panels in the same order as relations; grid positions map into it through GridIndex.indexOf.
     */
    private Vector items;
    private int lastRow;
    private int lastCol;
    private GridComponent grid;
    private Profile2 selectedPlayer;
    private String addFriendMsg;
    private String removeRelationMsg;
    private String removeBlacklistMsg;
    /**
     * Number of grid pages computed by rebuildItems; 0 until the first rebuild with relations.
     */
    private int pageCount;
    private GameListenerAdapter handler;
    private Profile2 relations[];
    private ConfigFile uiProperties;
    /**
     * One entry per RelationConfig tag, filled in init2.
     */
    private String relationTypeNames[];

    public RelationView (ConfigFile uiProperties)
    {
        super ("relation_view.bin");
        items = new Vector ();
        lastRow = -1;
        lastCol = -1;
        handler = new RelationViewHandler (this);
        this.uiProperties = uiProperties;
    }

    public static int setTab (RelationView view, int tab)
    {
        return view.tab = tab;
    }

    public static void refreshItems (RelationView view)
    {
        view.rebuildItems ();
    }

    public static Profile2[] setRelations (RelationView view, Profile2 relations[])
    {
        return view.relations = relations;
    }

    public static int getTab (RelationView view)
    {
        return view.tab;
    }

    public static String getAddFriendMsg (RelationView view)
    {
        return view.addFriendMsg;
    }

    public static String getRemoveBlacklistMsg (RelationView view)
    {
        return view.removeBlacklistMsg;
    }

    public static Profile2 getSelected (RelationView view)
    {
        return view.selectedPlayer;
    }

    public static String getRemoveRelationMsg (RelationView view)
    {
        return view.removeRelationMsg;
    }

    public static String[] getRelationTypeNames (RelationView view)
    {
        return view.relationTypeNames;
    }

    private void rebuildItems ()
    {
        // Clearing first makes a rebuild replace the old rows instead of appending; with null
        // relations the list stays empty and pageCount keeps its old value.
        items.removeAllElements ();
        if (relations != null)
        {
            for (int i = 0; i < relations.length; i++)
            {
                RelationRowPanel item = new RelationRowPanel (relations[i], this);
                item.loadView (getResources (), grid.getCellWidth (), uiProperties, this);
                items.addElement (item);
            }

            // number of grid pages needed; reset the grid when it changes
            int pageSize = grid.getColumnCount () * grid.getRowCount ();
            // Ceiling division, so the grid needs at least one row and column: with 3 columns and
            // 2 rows pageSize is 6, 13 items give 2 plus 1 for the remainder, 3 pages, and 12
            // items give exactly 2.
            int page = items.size () / pageSize;
            if (items.size () % pageSize != 0)
            {
                page++;
            }
            if (pageCount != page)
            {
                // The grid index is reset only when the page count changes, so a rebuild with the
                // same number of pages keeps the current page.
                grid.resetIndex ();
            }
            pageCount = page;
        }
    }

    public int getSelectedColumn (GridComponent component)
    {
        // Returns the last highlighted values; both are -1 until showHighlight runs.
        return lastCol;
    }

    public int getCurrentPage (PageComponent component)
    {
        // The page indicator follows the grid's own current index.
        return grid.getCurrentIndex ();
    }

    public int getSelectedTab (TabComponent component)
    {
        return tab;
    }

    public String getTabTitle (TabComponent component, int index)
    {
        // Titles come from RelationConfig tags; index must be within that array.
        return RelationConfig.getInstance ().getTags ()[index];
    }

    protected void init2 (ComponentTree tree, Hashtable descriptor, int screenWidth, int screenHeight)
    {
        EventBroadcaster.getInstance ().addHandler (handler);
        ((TabComponent)tree.getComponent ("\u6807\u7B7E")).setModel (this);
        grid = (GridComponent)tree.getComponent ("\u7F51\u683C");
        grid.setListener (this);
        ((PageComponent)tree.getComponent ("\u9875\u53F7")).setPager (this, grid.getWidth ());
        addFriendMsg = uiProperties.getValue ("ui_relation.\u6DFB\u52A0\u597D\u53CB\u6210\u529F");
        removeRelationMsg = uiProperties.getValue ("ui_relation.\u89E3\u9664\u5173\u7CFB\u6210\u529F");
        removeBlacklistMsg = uiProperties.getValue ("ui_relation.\u79FB\u9664\u9ED1\u540D\u5355\u6210\u529F");
        // Keys are built as "ui_relation." plus the tab number plus a fixed suffix, one per tag.
        relationTypeNames = new String[RelationConfig.getInstance ().getTags ().length];
        for (int i = 0; i < relationTypeNames.length; i++)
        {
            relationTypeNames[i] = uiProperties.getValue ((new StringBuffer ()).append ("ui_relation.").append (i).append (".\u5173\u7CFB\u7C7B\u578B").toString ());
        }

        // Runs last because it needs grid and uiProperties.
        rebuildItems ();
    }

    public void layoutCell (GridComponent component, Graphics g, int page, int row, int column, boolean highlighted, int x, 
            int y, int width, int height)
    {
        // Converts page, row and column to a flat index; cells past the last item stay blank.
        int index = GridIndex.indexOf (component, page, row, column);
        if (index < items.size ())
        {
            RelationRowPanel item = (RelationRowPanel)items.elementAt (index);
            item.paintAt (g, x, y, highlighted);
        }
    }

    public void renderTab (TabComponent component, Graphics g, int index, int x, int y, int width, int height)
    {
    }

    protected void onSelect (Object action)
    {
        if (action instanceof ButtonComponent)
        {
            ButtonComponent button = (ButtonComponent)action;
            if (button.getName () != null)
            {
                if (button.getName ().equals ("\u5173\u95ED"))
                {
                    getManager ().pop (this);
                }
                else
                if (button.getName ().equals ("\u589E\u52A0\u597D\u53CB"))
                {
                    getManager ().push (new PlayerSearchView ());
                }
            }
        }
        else
        if (action instanceof TabItemKey)
        {
            int index = ((TabItemKey)action).getIndex ();
            // The tab index goes to RelationConfig.openCityRelation; this view does not change tab
            // itself.
            RelationConfig.getInstance ().openCityRelation (getManager (), index);
        }
    }

    public void onDelete (Profile2 player)
    {
        if (player != null)
        {
            // Stored before the request; getSelected returns it.
            selectedPlayer = player;
            // The request sends the player's level with the tab that nextTab gives for the current
            // tab.
            int other = RelationConfig.getInstance ().nextTab (tab);
            getManager ().push (new LoadingView ());
            GameMIDlet.getDataStore ().getClient ().sendOp223 (player.getLevel (), other);
        }
    }

    public int getSelectedRow (GridComponent component)
    {
        return lastRow;
    }

    public int getPageCount (PageComponent component)
    {
        return getGridPageCount (grid);
    }

    public int getTabCount (TabComponent component)
    {
        return RelationConfig.getInstance ().getTags ().length;
    }

    protected void pointerPressed (int x, int y)
    {
        grid.onPress (0, 0, x, y);
        super.pointerPressed (x, y);
    }

    protected void showHighlight (Object event)
    {
        if (event instanceof GridCellKey)
        {
            GridCellKey key = (GridCellKey)event;
            // Saved for getSelectedRow and getSelectedColumn before the panel is pressed.
            lastRow = key.getRow ();
            lastCol = key.getColumn ();
            int index = GridIndex.indexOf (key.getGrid (), key.getPage (), key.getRow (), key.getColumn ());
            // Cells beyond the last item are skipped, but the base class still gets the event.
            if (index < items.size ())
            {
                RelationRowPanel item = (RelationRowPanel)items.elementAt (index);
                item.pressAt (key.getWidth (), key.getHeight ());
            }
        }
        super.showHighlight (event);
    }

    public void onSelect (Profile2 player)
    {
        if (player != null)
        {
            getManager ().push (new LoadingView ());
            // Sends sendOp267 with the selected player's title after the LoadingView is pushed.
            GameMIDlet.getDataStore ().getClient ().sendOp267 (player.getTitle ());
        }
    }

    public int getGridPageCount (GridComponent component)
    {
        return pageCount;
    }

    protected void pointerReleased (int x, int y)
    {
        grid.onRelease (0, 0, x, y);
        super.pointerReleased (x, y);
    }

    protected void hideHighlight (Object event)
    {
        if (event instanceof GridCellKey)
        {
            GridCellKey key = (GridCellKey)event;
            int index = GridIndex.indexOf (key.getGrid (), key.getPage (), key.getRow (), key.getColumn ());
            if (index < items.size ())
            {
                RelationRowPanel item = (RelationRowPanel)items.elementAt (index);
                // Mirrors pressAt in showHighlight, using the size given with the key.
                item.releaseAt (key.getWidth (), key.getHeight ());
            }
        }
        super.hideHighlight (event);
    }

    protected void pointerDragged (int x, int y)
    {
        // Drags go through handleDrag with true as the first argument, unlike the press and
        // release calls.
        grid.handleDrag (true, 0, 0, x, y);
        super.pointerDragged (x, y);
    }

    protected void onDestroy ()
    {
        super.onDestroy ();
        // Unregisters the handler that init2 added.
        EventBroadcaster.getInstance ().removeHandler (handler);
    }

    public boolean isEnabled ()
    {
        return true;
    }

    // the add-friend button is only shown on the first tab
    public void updateAddButton ()
    {
        getPanel ().getComponent ("\u589E\u52A0\u597D\u53CB").setVisible (tab == 0);
    }
}
