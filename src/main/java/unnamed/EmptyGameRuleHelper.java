/*
 * Implements IGameRuleHelper with empty method bodies, so any call made through this helper
 * ignores its arguments and returns at once without effect, including the fourteen-argument one.
 */
package unnamed;

import framework.server.game.IGameRuleHelper;

public class EmptyGameRuleHelper
    implements IGameRuleHelper
{

    @Override
    public void _b(int x, int y, int width, int height, int fillColor, int strokeColor)
    {
    }

    @Override
    public void drawCenteredText(int x, int y, int width, String text)
    {
    }

    @Override
    public void _i(String text, int x, int y, int align)
    {
    }

    @Override
    public void _t(int centerX, int centerY, int imageId, int partIndex, int direction)
    {
    }

    @Override
    public void _tr(int viewX, int viewY, int viewWidth, int viewHeight, int centerX, int centerY, int regionWidth, int regionHeight, int sourceX, int sourceY, int sourceWidth, int sourceHeight, 
            int rotation, int direction)
    {
    }
}
