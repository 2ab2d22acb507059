/*
 * Shows one page of a player's cities as a scrollable list and opens a detail screen for the city
 * the user selects. The constructor stores the profile, the city array and the paging numbers;
 * init2 registers a response handler, makes this object the list's layout source and builds one
 * CityInfoPanel per city. The list then calls getItemCount, getItemHeight and renderItem, which
 * all index the items vector. A ButtonListKey action sets loading and requests page + 1. The
 * static accessors let other classes read and write page, pageCount, loading, the items and the
 * list.
 */
package com.lorlevo.relation.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.city.view.MyCityInfoView;
import com.lorlevo.city.view.OtherNationCityView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.ButtonListKey;
import unnamed.CityInfoPanel;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.ListStateMetrics;
import unnamed.Player;
import unnamed.PlayerCityResponseHandler;
import unnamed.Profile3;
import unnamed.ToolManager;

public class PlayerCityListView extends AbstractTechView implements ListMetrics, ListStateMetrics
{

    /**
     * Set to true when a next-page request is sent; isSelectable returns it unchanged.
     */
    private boolean loading;
    private Vector items;
    private ListComponent listComponent;
    private String closeLabel;
    /**
     * Current page number; the list counts as scrollable while page < pageCount.
     */
    private int page;
    private GameListenerAdapter handler;
    private int pageCount;
    private Profile3 playerInfo;
    /**
     * Holds this same instance; getSelf returns it.
     */
    private PlayerCityListView self;
    private String listLabel;
    /**
     * Read only once, in init2; when null the list starts empty.
     */
    private Player cities[];
    private ConfigFile uiProperties;

    public PlayerCityListView (Profile3 playerInfo, Player cities[], int currentPage, int length)
    {
        super ("player_city_list.bin");
        closeLabel = "\u5173\u95ED";
        listLabel = "\u5217\u8868";
        items = new Vector ();
        // Created here but only registered with the broadcaster in init2; onDestroy removes it
        // again.
        handler = new PlayerCityResponseHandler (this);
        this.playerInfo = playerInfo;
        this.cities = cities;
        page = currentPage;
        pageCount = length;
        self = this;
    }

    public int getItemCount (ListComponent component)
    {
        return items.size ();
    }

    public int getItemHeight (ListComponent component, int index)
    {
        CityInfoPanel panel = (CityInfoPanel)items.elementAt (index);
        // Row height comes from the panel's getRowIndex; index must lie inside items, since
        // Vector.elementAt throws otherwise.
        return panel.getRowIndex ();
    }

    protected void init2 (ComponentTree tree, Hashtable descriptor, int screenWidth, int screenHeight)
    {
        EventBroadcaster.getInstance ().addHandler (handler);
        ((ListComponent)tree.getComponent (listLabel)).setLayout (this);
        // The same component is kept for pointer forwarding and for its content width.
        listComponent = (ListComponent)tree.getComponent (listLabel);
        try
        {
            // If loading fails the error is only printed and uiProperties stays null; that null is
            // then passed to every panel's loadView.
            uiProperties = ConfigFile.loadResource ((new StringBuffer ()).append (GameMIDlet.getCnPath ()).append ("ui-fight.properties").toString (), "utf-8");
        }
        catch (IOException e)
        {
            e.printStackTrace ();
        }
        if (cities != null)
        {
            for (int i = 0; i < cities.length; i++)
            {
                CityInfoPanel item = new CityInfoPanel (cities[i]);
                // Each panel is laid out for the list's content width and is given this view.
                item.loadView (descriptor, uiProperties, listComponent.getContentWidth (), this);
                items.addElement (item);
            }

        }
    }

    public void renderItem (ListComponent component, Graphics g, int index, boolean highlighted, int x, int y, int width, int height)
    {
        CityInfoPanel panel = (CityInfoPanel)items.elementAt (index);
        panel.paintAt (g, x, y, highlighted);
    }

    protected void onSelect (Object action)
    {
        if (action instanceof ButtonComponent)
        {
            ButtonComponent button = (ButtonComponent)action;
            // The name is checked for null first, so a button without a name is ignored instead of
            // throwing.
            if (button.getName () != null && button.getName ().equals (closeLabel))
            {
                getManager ().pop (this);
            }
        }
        else
        if (action instanceof ListItemKey)
        {
            int index = ((ListItemKey)action).getIndex ();
            // Only an index inside the vector that holds a non-null panel opens a view.
            if (index < items.size () && (CityInfoPanel)items.elementAt (index) != null)
            {
                // The city held by the panel is handed to the next screen together with its online
                // flag.
                Player city = ((CityInfoPanel)items.elementAt (index)).getCity ();
                // own cities open the detailed view, others the foreign-city view
                if (city.getLevel () == ToolManager.getInstance ().getCurrentTool ().getVitality ())
                {
                    getManager ().push (new MyCityInfoView (city, city.isOnline ()));
                } else
                {
                    getManager ().push (new OtherNationCityView (city, city.isOnline ()));
                }
            }
        }
        else
        if (action instanceof ButtonListKey)
        {
            // request the next page of cities
            loading = true;
            // The LoadingView is pushed before sendOp212, so it is already on top while the reply
            // is awaited.
            getManager ().push (new LoadingView ());
            // Example: on page 2 this asks for page 3 for the player's title; page itself is not
            // advanced here.
            GameMIDlet.getDataStore ().getClient ().sendOp212 (playerInfo.getTitle (), page + 1);
        }
    }

    protected void pointerPressed (int x, int y)
    {
        // Touch events go to the list first, with a zero offset, and then to the base view.
        listComponent.onPress (0, 0, x, y);
        super.pointerPressed (x, y);
    }

    public boolean isScrollable (ListComponent component)
    {
        // Example: page 1 of pageCount 3 is scrollable, while page 3 of 3 is not.
        return page < pageCount;
    }

    protected void pointerReleased (int x, int y)
    {
        listComponent.onRelease (0, 0, x, y);
        super.pointerReleased (x, y);
    }

    public boolean isSelectable (ListComponent component)
    {
        return loading;
    }

    protected void pointerDragged (int x, int y)
    {
        listComponent.onDrag (0, 0, x, y);
        super.pointerDragged (x, y);
    }

    protected void onDestroy ()
    {
        super.onDestroy ();
        // Unregisters the handler that init2 added.
        EventBroadcaster.getInstance ().removeHandler (handler);
    }

    public static int setPage (PlayerCityListView view, int page)
    {
        // An assignment expression yields the stored value, so each static setter returns what it
        // wrote.
        return view.page = page;
    }

    public static boolean isLoading (PlayerCityListView view)
    {
        return view.loading;
    }

    public static boolean setLoading (PlayerCityListView view, boolean loading)
    {
        return view.loading = loading;
    }

    public static int setPageCount (PlayerCityListView view, int pageCount)
    {
        return view.pageCount = pageCount;
    }

    public static Hashtable getPropertyTable (PlayerCityListView view)
    {
        return view.getResources ();
    }

    public static ConfigFile getUiProperties (PlayerCityListView view)
    {
        return view.uiProperties;
    }

    public static ListComponent getListComponent (PlayerCityListView view)
    {
        return view.listComponent;
    }

    public static PlayerCityListView getSelf (PlayerCityListView view)
    {
        return view.self;
    }

    public static Vector getItems (PlayerCityListView view)
    {
        return view.items;
    }

}
