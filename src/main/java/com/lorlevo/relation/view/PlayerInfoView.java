/*
 * Shows a player's profile and offers actions on that player: listing cities or fiefs, opening a
 * private chat, blocking, and adding as a friend. init2 makes this object the text source of every
 * profile label, enables buttons from the profile's counts and friend state, reads two success
 * messages from a properties file and precomputes the label strings in loadInfo. Each network
 * action pushes a LoadingView, sets a pending flag or message and sends a request. The static
 * accessors expose the player, those flags and the message, and refreshButtons runs updateButtons.
 */
package com.lorlevo.relation.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.chat.view.ChatMainView;
import com.lorlevo.map.view.MapView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ChatManager;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.FriendNameCache;
import unnamed.GameListenerAdapter;
import unnamed.LegionPositionText;
import unnamed.NationInfoProvider;
import unnamed.PlayerInfoResponseHandler;
import unnamed.Profile3;
import unnamed.Screen;
import unnamed.TextProvider;

public class PlayerInfoView extends AbstractTechView implements TextProvider
{

    /**
     * The methods below use the same string literals directly instead of these fields, so renaming
     * a component means changing both.
     */
    private final String lordKey = "\u541B\u4E3B";
    private final String powerKey = "\u52BF\u529B";
    private final String prestigeKey = "\u58F0\u671B";
    private final String corpsKey = "\u519B\u56E2";
    private final String cityCountKey = "\u57CE\u6C60\u6570";
    private final String fiefCountKey = "\u5C01\u5730\u6570";
    private final String levelKey = "\u7B49\u7EA7";
    private final String officialKey = "\u5B98\u804C";
    private final String warsKey = "\u6218\u529F";
    private final String rankKey = "\u6392\u540D";
    private final String viewCitiesKey = "\u67E5\u770B\u57CE\u6C60";
    private final String viewFiefsKey = "\u67E5\u770B\u5C01\u5730";
    private final String chatKey = "\u79C1\u804A";
    private final String blockKey = "\u5C4F\u853D\u53D1\u8A00";
    private final String addFriendKey = "\u52A0\u597D\u53CB";
    private final String closeKey = "\u5173\u95ED";
    private boolean isFriend;
    private String powerText;
    private String prestigeText;
    private String corpsText;
    private String cityCountText;
    private String fiefCountText;
    private String levelText;
    private String officialText;
    private String warsText;
    private String rankText;
    private String addFriendMsg;
    /**
     * Set when the city list is requested; isViewingCities reads it.
     */
    private boolean viewingCities;
    /**
     * Page sent with the city-list request; 1 from the constructor and not changed in this class.
     */
    private int cityPage;
    private boolean blocking;
    private boolean addingFriend;
    private Profile3 player;
    private GameListenerAdapter handler;
    /**
     * Text chosen for the pending block or add-friend request; getMessage returns it.
     */
    private String message;
    private String blacklistMsg;

    public PlayerInfoView (Profile3 player, boolean isFriend)
    {
        super ("player_info.bin");
        cityPage = 1;
        handler = new PlayerInfoResponseHandler (this);
        this.player = player;
        this.isFriend = isFriend;
    }

    public static Profile3 getPlayer (PlayerInfoView view)
    {
        return view.player;
    }

    public static boolean setViewingCities (PlayerInfoView view, boolean viewingCities)
    {
        return view.viewingCities = viewingCities;
    }

    public static boolean isViewingCities (PlayerInfoView view)
    {
        return view.viewingCities;
    }

    public static boolean isBlocking (PlayerInfoView view)
    {
        return view.blocking;
    }

    public static void refreshButtons (PlayerInfoView view)
    {
        view.updateButtons ();
    }

    public static String getMessage (PlayerInfoView view)
    {
        return view.message;
    }

    private void loadInfo ()
    {
        // The power label is looked up from the vitality value, while the other counts are shown
        // as plain numbers.
        powerText = NationInfoProvider.getInstance ().getNationLabel (player.getVitality ());
        prestigeText = String.valueOf (player.getAgility ());
        // A null or empty bio gives an empty corps line; otherwise the bio is followed by the
        // legion position name for the charm value in parentheses, such as "B(P)" for bio B and
        // position name P.
        if (player.getBio () == null || "".equals (player.getBio ()))
        {
            corpsText = "";
        }
        else
        {
            corpsText = (new StringBuffer ()).append (player.getBio ()).append ("(").append (LegionPositionText.getInstance ().getPositionName (player.getCharm ())).append (")").toString ();
        }
        // Honor also decides whether the view-cities button is enabled in init2, and armor does
        // the same for fiefs.
        cityCountText = String.valueOf (player.getHonor ());
        fiefCountText = String.valueOf (player.getArmor ());
        levelText = String.valueOf (player.getLevel ());
        officialText = player.getNickname ();
        warsText = String.valueOf (player.getWisdom ());
        rankText = String.valueOf (player.getFame ());
    }

    // applies the result of a finished block or add-friend request
    private void updateButtons ()
    {
        // Each flag is cleared before its button changes, so a second call with nothing pending
        // does nothing.
        if (blocking)
        {
            blocking = false;
            ((ButtonComponent)getPanel ().getComponent ("\u5C4F\u853D\u53D1\u8A00")).setVisible (false);
        }
        if (addingFriend)
        {
            addingFriend = false;
            // isFriend is set to true before setEnabled, so the add-friend button ends up
            // disabled.
            isFriend = true;
            ((ButtonComponent)getPanel ().getComponent ("\u52A0\u597D\u53CB")).setEnabled (!isFriend);
        }
    }

    public String getText (TextComponent component)
    {
        // Maps each component name to its precomputed text, and the first label to the player's
        // title; any other name yields null.
        return component.getName ().equals ("\u541B\u4E3B") ? player.getTitle () : component.getName ().equals ("\u52BF\u529B") ? powerText : component.getName ().equals ("\u58F0\u671B") ? prestigeText : component.getName ().equals ("\u519B\u56E2") ? corpsText : component.getName ().equals ("\u57CE\u6C60\u6570") ? cityCountText : component.getName ().equals ("\u5C01\u5730\u6570") ? fiefCountText : component.getName ().equals ("\u7B49\u7EA7") ? levelText : component.getName ().equals ("\u5B98\u804C") ? officialText : component.getName ().equals ("\u6218\u529F") ? warsText : component.getName ().equals ("\u6392\u540D") ? rankText : null;
    }

    protected void init2 (ComponentTree tree, Hashtable descriptor, int screenWidth, int screenHeight)
    {
        // Registered here and removed in onDestroy.
        EventBroadcaster.getInstance ().addHandler (handler);
        ((TextComponent)tree.getComponent ("\u541B\u4E3B")).setTextSource (this);
        ((TextComponent)tree.getComponent ("\u52BF\u529B")).setTextSource (this);
        ((TextComponent)tree.getComponent ("\u58F0\u671B")).setTextSource (this);
        ((TextComponent)tree.getComponent ("\u519B\u56E2")).setTextSource (this);
        ((TextComponent)tree.getComponent ("\u57CE\u6C60\u6570")).setTextSource (this);
        ((TextComponent)tree.getComponent ("\u5C01\u5730\u6570")).setTextSource (this);
        ((TextComponent)tree.getComponent ("\u7B49\u7EA7")).setTextSource (this);
        ((TextComponent)tree.getComponent ("\u5B98\u804C")).setTextSource (this);
        ((TextComponent)tree.getComponent ("\u6218\u529F")).setTextSource (this);
        ((TextComponent)tree.getComponent ("\u6392\u540D")).setTextSource (this);
        ((ButtonComponent)tree.getComponent ("\u67E5\u770B\u57CE\u6C60")).setEnabled (player.getHonor () > 0);
        ((ButtonComponent)tree.getComponent ("\u67E5\u770B\u5C01\u5730")).setEnabled (player.getArmor () > 0);
        ((ButtonComponent)tree.getComponent ("\u52A0\u597D\u53CB")).setEnabled (!isFriend);
        // The block button is shown only when the player's title is not already in
        // FriendNameCache.
        tree.getComponent ("\u5C4F\u853D\u53D1\u8A00").setVisible (!FriendNameCache.getInstance ().containsName (player.getTitle ()));
        try
        {
            // If loading fails, both messages stay null, and a later block or add-friend request
            // stores null in message.
            ConfigFile uiProperties = ConfigFile.loadResource ((new StringBuffer ()).append (GameMIDlet.getCnPath ()).append ("ui_relation.properties").toString (), "utf-8");
            addFriendMsg = uiProperties.getValue ("ui_relation.\u6DFB\u52A0\u597D\u53CB\u6210\u529F");
            blacklistMsg = uiProperties.getValue ("ui_relation.\u6DFB\u52A0\u9ED1\u540D\u5355\u6210\u529F");
        }
        catch (IOException e)
        {
            e.printStackTrace ();
        }
        // Fills the strings that getText returns.
        loadInfo ();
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
                if (button.getName ().equals ("\u67E5\u770B\u57CE\u6C60"))
                {
                    // Marks the pending reply as a city-list request before it is sent.
                    viewingCities = true;
                    getManager ().push (new LoadingView ());
                    GameMIDlet.getDataStore ().getClient ().sendOp212 (player.getTitle (), cityPage);
                }
                else
                if (button.getName ().equals ("\u67E5\u770B\u5C01\u5730"))
                {
                    getManager ().push (new LoadingView ());
                    // Fiefs are requested by title alone, without a page number.
                    GameMIDlet.getDataStore ().getClient ().sendOp211 (player.getTitle ());
                }
                else
                if (button.getName ().equals ("\u79C1\u804A"))
                {
                    // This view is popped first, so top() below sees the screen underneath.
                    getManager ().pop (this);
                    // open the chat on top of the field or map screen when it is not showing yet
                    if (!(getManager ().top () instanceof ChatMainView))
                    {
                        // FieldView is preferred; MapView is searched only when no FieldView is
                        // found.
                        Screen field = getManager ().find (FieldView.class);
                        if (field == null)
                        {
                            field = getManager ().find (MapView.class);
                        }
                        getManager ().backToScreen (field);
                        ChatManager.getInstance ().open (getManager (), ChatManager.getInstance ().getTab ());
                    }
                    // After either branch the top screen must be a ChatMainView, or this cast
                    // throws ClassCastException.
                    ChatMainView view = (ChatMainView)getManager ().top ();
                    view.loadChannel (4);
                    // The chat's private target becomes this player's title after the channel is
                    // loaded.
                    view.setPrivateTarget (player.getTitle ());
                }
                else
                if (button.getName ().equals ("\u5C4F\u853D\u53D1\u8A00"))
                {
                    // message and blocking are set before the request so they are already in place
                    // when a reply arrives.
                    message = blacklistMsg;
                    blocking = true;
                    getManager ().push (new LoadingView ());
                    // Block and add-friend both call sendOp222 with the title; only the second
                    // argument differs, 4 here and 1 below.
                    GameMIDlet.getDataStore ().getClient ().sendOp222 (player.getTitle (), 4);
                }
                else
                if (button.getName ().equals ("\u52A0\u597D\u53CB"))
                {
                    message = addFriendMsg;
                    addingFriend = true;
                    getManager ().push (new LoadingView ());
                    GameMIDlet.getDataStore ().getClient ().sendOp222 (player.getTitle (), 1);
                }
            }
        }
    }

    protected void onDestroy ()
    {
        super.onDestroy ();
        // Unregisters the handler that init2 added.
        EventBroadcaster.getInstance ().removeHandler (handler);
    }
}
