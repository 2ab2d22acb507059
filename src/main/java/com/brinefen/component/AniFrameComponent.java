/*
 * Draws a resizable border from eight animation sequences read from the stream: four edge strips
 * tiled along the sides and four corner pieces drawn over them. readSelf must run before anything
 * else, because every size and paint call indexes into borderImages. Strip counts are worked out
 * again on each paint from the current width and height, so setWidth and setHeight take effect at
 * the next paint. The insets and inner size it reports let an enclosing dialog place content
 * inside the border.
 */
package com.brinefen.component;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import unnamed.AnimationData;
import unnamed.AnimationSequence;
import unnamed.Graphics;
import unnamed.ItemProvider;

public class AniFrameComponent extends Frame {
    private int width;
    private int height;
    /**
     * Indexed as the code uses it: 0 top strip, 1 bottom strip, 2 left strip, 3 right strip, 4
     * top-left, 5 top-right, 6 bottom-left and 7 bottom-right corner. Frame 0 of each gives its
     * width through getFrameSize and its height through getAltFrameSize.
     */
    private AnimationSequence[] borderImages = new AnimationSequence[8];

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    protected Object hitTest(int x, int y, int w, int h) {
        return null;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void paintSelf(Graphics g, int x, int y, boolean focusRing) {
        // The caller's clip is saved here and restored after each edge, because each edge narrows
        // the clip to its own span.
        int clipX = g.getX();
        int clipY = g.getY();
        int clipWidth = g.getWidth();
        int clipHeight = g.getHeight();

        // tile top edge with the horizontal strip, clipped between corners
        int topLeft = x + this.borderImages[4].getFrameSize(0);
        int topRight = this.width + x - this.borderImages[5].getFrameSize(0);
        AnimationSequence horizontal = this.borderImages[0];
        int topStripCount = (topRight - topLeft) / horizontal.getFrameSize(0);
        if ((topRight - topLeft) % horizontal.getFrameSize(0) != 0) {
            ++topStripCount;
        }

        g.setClip(topLeft, y, topRight - topLeft, horizontal.getAltFrameSize(0));
        for (int i = 0; i < topStripCount; ++i) {
            // Each tile's x subtracts the strip's getOffsetY(0) and its y subtracts getOffsetX(0),
            // the same pairing used for every piece in this method.
            horizontal.draw(g, topLeft + i * horizontal.getFrameSize(0) - horizontal.getOffsetY(0), y - horizontal.getOffsetX(0), 0);
        }
        g.setClip(clipX, clipY, clipWidth, clipHeight);

        // tile bottom edge with the horizontal strip, clipped between corners
        int bottomLeft = x + this.borderImages[6].getFrameSize(0);
        int bottomRight = this.width + x - this.borderImages[7].getFrameSize(0);
        AnimationSequence horizAlt = this.borderImages[1];
        int bottomStripCount = (bottomRight - bottomLeft) / horizAlt.getFrameSize(0);
        if ((bottomRight - bottomLeft) % horizAlt.getFrameSize(0) != 0) {
            ++bottomStripCount;
        }

        // The bottom strip is placed so that its lower edge sits at y plus height.
        g.setClip(bottomLeft, y + this.height - horizAlt.getAltFrameSize(0), bottomRight - bottomLeft, horizAlt.getAltFrameSize(0));
        for (int i = 0; i < bottomStripCount; ++i) {
            horizAlt.draw(g, bottomLeft + i * horizAlt.getFrameSize(0) - horizAlt.getOffsetY(0),
                    y + this.height - horizAlt.getAltFrameSize(0) - horizAlt.getOffsetX(0), 0);
        }
        g.setClip(clipX, clipY, clipWidth, clipHeight);

        // tile left edge with the vertical strip, clipped between corners
        int leftTop = y + this.borderImages[4].getAltFrameSize(0);
        int leftBottom = this.height + y - this.borderImages[6].getAltFrameSize(0);
        AnimationSequence vertical = this.borderImages[2];
        int leftStripCount = (leftBottom - leftTop) / vertical.getAltFrameSize(0);
        if ((leftBottom - leftTop) % vertical.getAltFrameSize(0) != 0) {
            ++leftStripCount;
        }

        g.setClip(x, leftTop, vertical.getFrameSize(0), leftBottom - leftTop);
        for (int i = 0; i < leftStripCount; ++i) {
            vertical.draw(g, x - vertical.getOffsetY(0), leftTop + i * vertical.getAltFrameSize(0) - vertical.getOffsetX(0), 0);
        }
        g.setClip(clipX, clipY, clipWidth, clipHeight);

        // tile right edge with the vertical alt strip, clipped between corners
        int rightTop = y + this.borderImages[5].getAltFrameSize(0);
        int rightBottom = this.height + y - this.borderImages[7].getAltFrameSize(0);
        AnimationSequence verticalAlt = this.borderImages[3];
        int rightStripCount = (rightBottom - rightTop) / verticalAlt.getAltFrameSize(0);
        if ((rightBottom - rightTop) % verticalAlt.getAltFrameSize(0) != 0) {
            ++rightStripCount;
        }

        // The right strip's left edge is width minus the strip's own width, so it sits flush with
        // the right side.
        g.setClip(this.width + x - verticalAlt.getFrameSize(0), rightTop, verticalAlt.getFrameSize(0), rightBottom - rightTop);
        for (int i = 0; i < rightStripCount; ++i) {
            verticalAlt.draw(g, this.width + x - verticalAlt.getFrameSize(0) - verticalAlt.getOffsetY(0),
                    rightTop + i * verticalAlt.getAltFrameSize(0) - verticalAlt.getOffsetX(0), 0);
        }
        g.setClip(clipX, clipY, clipWidth, clipHeight);

        // draw the four corner pieces on top of the tiled edges
        this.borderImages[4].draw(g, x - this.borderImages[4].getOffsetY(0), y - this.borderImages[4].getOffsetX(0), 0);
        this.borderImages[5].draw(g, this.width + x - this.borderImages[5].getFrameSize(0) - this.borderImages[5].getOffsetY(0), y - this.borderImages[5].getOffsetX(0), 0);
        this.borderImages[6].draw(g, x - this.borderImages[6].getOffsetY(0), this.height + y - this.borderImages[6].getAltFrameSize(0) - this.borderImages[6].getOffsetX(0), 0);
        this.borderImages[7].draw(g, this.width + x - this.borderImages[7].getFrameSize(0) - this.borderImages[7].getOffsetY(0),
                this.height + y - this.borderImages[7].getAltFrameSize(0) - this.borderImages[7].getOffsetX(0), 0);
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    @Override
    protected void readSelf(DataInputStream in, AnimationData data, Hashtable cache, ItemProvider items) throws IOException {
        // The stream order is width, height, then eight sequence ids in index order; changing that
        // order shifts every later read.
        this.width = in.readShort();
        this.height = in.readShort();

        for (int i = 0; i < this.borderImages.length; ++i) {
            this.borderImages[i] = new AnimationSequence(in.readShort(), data, cache);
        }
    }

    @Override
    public int getHeight() {
        return height;
    }
    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    protected void refresh() {
    }

    @Override
    public int getInsetLeft() {
        // The left inset is corner 4's width, not the left strip's width that getInnerWidth
        // subtracts.
        return this.borderImages[4].getFrameSize(0);
    }

    @Override
    public int getInsetTop() {
        return this.borderImages[4].getAltFrameSize(0);
    }

    @Override
    public int getInnerWidth() {
        // Example: width 200 with a 6-pixel left strip and an 8-pixel right strip gives an inner
        // width of 186.
        return this.width - this.borderImages[2].getFrameSize(0) - this.borderImages[3].getFrameSize(0);
    }

    @Override
    public int getInnerHeight() {
        return this.height - this.borderImages[0].getAltFrameSize(0) - this.borderImages[1].getAltFrameSize(0);
    }
}
