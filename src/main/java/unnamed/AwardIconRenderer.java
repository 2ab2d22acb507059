/*
 * Draws frame 0 of an award's icon animation inside the cell it is given, centred across the cell
 * width and set against the cell's bottom edge.
 */
package unnamed;

class AwardIconRenderer implements ElementRenderer {
    /** 外部类引用 */
    final QuestAwardRow owner;
    /** 图标动画序列 */
    final AnimationSequence icons;

    AwardIconRenderer(QuestAwardRow owner, AnimationSequence icons) {
        this.owner = owner;
        this.icons = icons;
    }

    /** 绘制奖励图标：水平居中，底部对齐 */
    @Override
    public void render(UiComponent component, boolean selected, Graphics g, int x, int y, int width, int height) {
        // For x 10, width 60 and getFrameSize(0) 20 this gives (60 - 20) / 2 + 10 = 30. An odd gap
        // such as 41 rounds down through integer division.
        int drawX = (width - this.icons.getFrameSize(0)) / 2 + x;
        int drawY = height - this.icons.getAltFrameSize(0) + y;
        this.icons.draw(g, drawX, drawY, 0);
    }
}
