/*
 * Lists a player's fiefs and opens EnemyFiefInfoView for the row the user picks. The constructor
 * keeps the player id and the fief summaries. init2 makes this object the list's layout source and
 * builds one EnemyFiefRow per summary, laid out for the list's content width. The list then asks
 * this object for counts, heights and drawing, all read from fiefItems. Pointer events go to the
 * list before the base view handles them.
 */
package com.lorlevo.relation.view;

import com.lorlevo.fight.view.EnemyFiefInfoView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.EnemyFiefRow;
import unnamed.Graphics;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.Summary;

public class PlayerFiefListView extends AbstractTechView implements ListMetrics
{

    private ListComponent listComponent;
    private String closeLabel;
    private String listLabel;
    private int playerId;
    private Summary fiefs[];
    /**
     * Built in init2 with one row per summary at the same index; stays null when fiefs is null,
     * and the list callbacks then treat the list as empty.
     */
    private EnemyFiefRow fiefItems[];

    public PlayerFiefListView (int playerId, Summary fiefs[])
    {
        super ("player_fief_list.bin");
        closeLabel = "\u5173\u95ED";
        listLabel = "\u5217\u8868";
        this.fiefs = fiefs;
        this.playerId = playerId;
    }

    public int getItemCount (ListComponent component)
    {
        return fiefItems == null ? 0 : fiefItems.length;
    }

    public int getItemHeight (ListComponent component, int index)
    {
        // A missing or out-of-range row reports height 0 instead of throwing.
        return fiefItems == null || index >= fiefItems.length ? 0 : fiefItems[index].getRowHeight ();
    }

    protected void init2 (ComponentTree tree, Hashtable descriptor, int screenWidth, int screenHeight)
    {
        ((ListComponent)tree.getComponent (listLabel)).setLayout (this);
        listComponent = (ListComponent)tree.getComponent (listLabel);
        if (fiefs != null)
        {
            fiefItems = new EnemyFiefRow[fiefs.length];
            for (int i = 0; i < fiefItems.length; i++)
            {
                fiefItems[i] = new EnemyFiefRow (fiefs[i]);
                // getResources supplies the layout data for each row, which is also given this
                // view.
                fiefItems[i].load (getResources (), listComponent.getContentWidth (), this);
            }

        }
    }

    public void renderItem (ListComponent component, Graphics g, int index, boolean highlighted, int x, int y, int width, int height)
    {
        if (fiefItems != null && index < fiefItems.length)
        {
            fiefItems[index].draw (g, x, y, highlighted);
        }
    }

    protected void onSelect (Object action)
    {
        if (action instanceof ButtonComponent)
        {
            ButtonComponent button = (ButtonComponent)action;
            if (button.getName () != null && button.getName ().equals (closeLabel))
            {
                getManager ().pop (this);
            }
        }
        else
        if (action instanceof ListItemKey)
        {
            int index = ((ListItemKey)action).getIndex ();
            // The row index also selects the summary from fiefs, so the two arrays must keep the
            // same order.
            if (index < fiefItems.length && fiefs[index] != null)
            {
                // The player id is passed along with the chosen summary.
                getManager ().push (new EnemyFiefInfoView (playerId, fiefs[index]));
            }
        }
    }

    protected void pointerPressed (int x, int y)
    {
        // The list receives the touch with a zero offset before the base view.
        listComponent.onPress (0, 0, x, y);
        super.pointerPressed (x, y);
    }

    protected void pointerReleased (int x, int y)
    {
        listComponent.onRelease (0, 0, x, y);
        super.pointerReleased (x, y);
    }

    protected void pointerDragged (int x, int y)
    {
        listComponent.onDrag (0, 0, x, y);
        super.pointerDragged (x, y);
    }
}
