/*
 * A push button assembled from child components read from the stream: a normal face and a pressed
 * face, optional labels for each, an optional disabled face and label, and an optional icon
 * animation. paintSelf picks one face and label pair from the enabled flag and focusRing, then
 * centres both within the larger of the normal and pressed faces. When there is no label, it lets
 * the listener draw on the face instead. Text labels get textHandler as their text source, and
 * refresh keeps the icon looping and refreshes each child part.
 */
package com.brinefen.component;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import unnamed.AnimationData;
import unnamed.AnimationSequence;
import unnamed.ButtonLabelProvider;
import unnamed.ButtonTextSource;
import unnamed.Graphics;
import unnamed.ItemProvider;
import unnamed.TextProvider;
import unnamed.UiComponent;
import unnamed.UiComponentFactory;

public class ButtonComponent extends UiComponent {
    private UiComponent normalFace;
    private UiComponent pressedFace;
    private UiComponent normalLabel;
    private UiComponent pressedLabel;
    private UiComponent disabledFace;
    private UiComponent disabledLabel;
    /**
     * True only when the stream included a disabled face. Without one, setEnabled(false) still
     * blocks hits, but painting keeps the normal or pressed look.
     */
    private boolean hasDisabled;
    private boolean hasIcon;
    private AnimationSequence icon;
    private ButtonLabelProvider listener;
    private boolean enabled = true;
    /**
     * Built with this button, and handed to each label that is a TextComponent during readSelf.
     */
    private TextProvider textHandler = new ButtonTextSource(this);
    private ButtonComponent self = this;

    /**
     * These static accessors expose the listener and the button itself to code outside the
     * instance.
     */
    public static ButtonLabelProvider getListener(ButtonComponent component) {
        return component.listener;
    }

    public static ButtonComponent getSelf(ButtonComponent component) {
        return component.self;
    }

    @Override
    public int getWidth() {
        // Only the normal and pressed faces set the button's size; the disabled face does not.
        return Math.max(this.normalFace.getWidth(), this.pressedFace.getWidth());
    }

    @Override
    protected Object hitTest(int x, int y, int w, int h) {
        // A disabled button returns null, so it is never the target of a hit.
        return this.enabled ? super.hitTest(x, y, w, h) : null;
    }

    @Override
    public void setWidth(int width) {
        this.normalFace.setWidth(width);
        this.pressedFace.setWidth(width);
        if (this.hasDisabled) {
            this.disabledFace.setWidth(width);
        }
    }

    public void setListener(ButtonLabelProvider listener) {
        this.listener = listener;
    }

    @Override
    public void paintSelf(Graphics g, int x, int y, boolean focusRing) {
        // select the appropriate face and label based on button state
        UiComponent face;
        UiComponent label;
        // The disabled pair takes precedence over focusRing; after that, focusRing selects the
        // pressed pair.
        if (this.hasDisabled && !this.enabled) {
            face = this.disabledFace;
            label = this.disabledLabel;
        } else if (focusRing) {
            face = this.pressedFace;
            label = this.pressedLabel;
        } else {
            face = this.normalFace;
            label = this.normalLabel;
        }

        // center the face within the component bounds
        int faceX = x + (this.getWidth() - face.getWidth()) / 2;
        int faceY = y + (this.getHeight() - face.getHeight()) / 2;
        face.paintSelf(g, faceX, faceY, focusRing);

        // draw the label centered in the component, or let the listener render onto the face
        if (label != null) {
            int labelX = x + (this.getWidth() - label.getWidth()) / 2;
            int labelY = y + (this.getHeight() - label.getHeight()) / 2;
            label.paintSelf(g, labelX, labelY, focusRing);
        } else if (this.listener != null) {
            face.renderTo(g, this, faceX, faceY, focusRing, this.listener);
        }

        // overlay the animation icon at the face center when present
        if (this.hasIcon) {
            this.icon.draw(g, faceX + face.getWidth() / 2, faceY + face.getHeight() / 2, 0);
        }
    }

    @Override
    protected void readSelf(DataInputStream in, AnimationData data, Hashtable cache, ItemProvider items) throws IOException {
        // Stream order: normal face, pressed face, flagged normal label, flagged pressed label,
        // the disabled flag with its face and flagged label, then the icon flag and icon id.
        this.normalFace = UiComponentFactory.readComponent(in, data, cache, items);
        this.pressedFace = UiComponentFactory.readComponent(in, data, cache, items);
        if (in.readBoolean()) {
            this.normalLabel = UiComponentFactory.readComponent(in, data, cache, items);
            if (this.normalLabel instanceof TextComponent) {
                ((TextComponent)this.normalLabel).setTextSource(this.textHandler);
            }
        }
        if (in.readBoolean()) {
            this.pressedLabel = UiComponentFactory.readComponent(in, data, cache, items);
            if (this.pressedLabel instanceof TextComponent) {
                ((TextComponent)this.pressedLabel).setTextSource(this.textHandler);
            }
        }
        this.hasDisabled = in.readBoolean();
        if (this.hasDisabled) {
            this.disabledFace = UiComponentFactory.readComponent(in, data, cache, items);
            if (in.readBoolean()) {
                this.disabledLabel = UiComponentFactory.readComponent(in, data, cache, items);
                if (this.disabledLabel instanceof TextComponent) {
                    ((TextComponent)this.disabledLabel).setTextSource(this.textHandler);
                }
            }
        }
        this.hasIcon = in.readBoolean();
        if (this.hasIcon) {
            this.icon = new AnimationSequence(in.readShort(), data, cache);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int getHeight() {
        return Math.max(this.normalFace.getHeight(), this.pressedFace.getHeight());
    }

    @Override
    public void setHeight(int height) {
        this.normalFace.setHeight(height);
        this.pressedFace.setHeight(height);
        if (this.hasDisabled) {
            this.disabledFace.setHeight(height);
        }
    }

    @Override
    protected void refresh() {
        // The icon is reset each time advance reports true, so it loops.
        if (this.hasIcon && this.icon.advance()) {
            this.icon.reset();
        }
        // Each existing part is refreshed whatever the current state, the disabled ones included.
        if (this.disabledFace != null) {
            this.disabledFace.refreshAll();
        }
        if (this.disabledLabel != null) {
            this.disabledLabel.refreshAll();
        }
        if (this.pressedFace != null) {
            this.pressedFace.refreshAll();
        }
        if (this.pressedLabel != null) {
            this.pressedLabel.refreshAll();
        }
        if (this.normalFace != null) {
            this.normalFace.refreshAll();
        }
        if (this.normalLabel != null) {
            this.normalLabel.refreshAll();
        }
    }
}
