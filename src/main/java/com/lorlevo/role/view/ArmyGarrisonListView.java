/*
 * Shows a closable list with one row per Product2 passed to the constructor. init2 wraps each one
 * in a FieldGarrisonPanel laid out to the list's width. The ListMetrics callbacks then report the
 * row count, each row's height and its painting from that panel array. Pointer events reach the
 * list before the base view, and a button whose name equals closeKey pops the view from its
 * manager.
 */
package com.lorlevo.role.view;

import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.Graphics;
import unnamed.ComponentTree;
import unnamed.FieldGarrisonPanel;
import unnamed.ListMetrics;
import unnamed.Product2;

/**
 *
 * 驻防部队列表
 */
public class ArmyGarrisonListView extends AbstractTechView implements ListMetrics
{
    private ListComponent listComponent;
    private String closeKey = "关闭";
private String listKey = "列表";
    /**
     * Built in init2, so count, height and render calls made before that see null and report no
     * rows.
     */
    private FieldGarrisonPanel[] garrisonItems;
    private Product2[] garrisons;

    public ArmyGarrisonListView(String resourceName, Product2[] garrisons)
    {
        super(resourceName);
        this.garrisons = garrisons;
    }

    @Override
    public int getItemCount(ListComponent list)
    {
        return garrisonItems != null ? garrisonItems.length : 0;
    }

    @Override
    public int getItemHeight(ListComponent list, int index)
    {
        // Each row's height comes from its own panel, so rows may differ in height; index is
        // expected to be below the count returned above.
        return garrisonItems != null ? garrisonItems[index].getRowWidth() : 0;
    }

    @Override
    protected void init2(ComponentTree tree, Hashtable variables, int w, int h)
    {
        ((ListComponent) tree.getComponent(this.listKey)).setLayout(this);

        listComponent = (ListComponent) tree.getComponent(this.listKey);

        if (garrisons != null)
        {
            garrisonItems = new FieldGarrisonPanel[garrisons.length];

            for (int i = 0; i < garrisonItems.length; i++)
            {
                garrisonItems[i] = new FieldGarrisonPanel(garrisons[i]);
                // Panels are laid out against the full list width, so listComponent has to be
                // assigned before this loop runs.
                garrisonItems[i].loadUi(variables, this.listComponent.getWidth());
            }
        }
    }
    
    @Override
    public void renderItem(ListComponent list, Graphics g, int index,
                           boolean focused, int insetRight, int insetBottom,
                           int width, int height)
    {
        if (garrisonItems != null)
        {
            garrisonItems[index].onPointerEvent(g, insetRight,
                       insetBottom, focused);
        }
    }

    @Override
    protected void onSelect(Object source)
    {
        if (source instanceof ButtonComponent)
        {
            ButtonComponent b = (ButtonComponent) source;

            if (b.getName() != null)
            {
                if (b.getName().equals(this.closeKey))
                {
                    getManager().pop(this);
                }
            }
        }
    }

    @Override
    protected void pointerPressed(int x, int y)
    {
        // The list gets the press first, with zero offsets, and the base view afterwards.
        this.listComponent.onPress(0, 0, x, y);

        super.pointerPressed(x, y);
    }

    @Override
    protected void pointerReleased(int x, int y)
    {
        this.listComponent.onRelease(0, 0, x, y);

        super.pointerReleased(x, y);
    }

    @Override
    protected void pointerDragged(int x, int y)
    {
        this.listComponent.onDrag(0, 0, x, y);

        super.pointerDragged(x, y);
    }
}
