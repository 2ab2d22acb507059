/*
 * Abstract border that reports its left and top insets and the size of the inner area it encloses.
 */
package com.brinefen.component;

import unnamed.UiComponent;

public abstract class Frame extends UiComponent {
    public abstract int getInsetLeft();

    public abstract int getInsetTop();

    public abstract int getInnerWidth();

    public abstract int getInnerHeight();
}
