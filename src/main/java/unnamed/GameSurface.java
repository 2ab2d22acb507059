/*
 * The SurfaceView behind GameCanvas. It draws nothing itself and turns touch events into the
 * owner's pointer callbacks in scaled coordinates. The pointerDown flag makes drags and releases
 * reach the owner only after a press, and ignores a second press until a release.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.app.lszb.LSZBActivity;

class GameSurface extends SurfaceView {

    public GameSurface(GameCanvas owner, Context context) {
        super(context);
        this.owner = owner;
        setFocusable(true);
    }

    final GameCanvas owner;
    private boolean pointerDown;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events reach GameCanvas.onKey through the key listener before these methods are
        // called; these methods only pass them on to super.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    protected void onDraw(Canvas c) {
        //不要在指定位置以外的地方画东西
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        invalidate();
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Screen pixels are mapped into scaled space as x × scaledWidth / displayWidth, then
        // rounded. For example, a touch at 301 with a 480 display and 240 scaled width gives
        // 150.5, which rounds to 151.
        int x = Math.round(event.getX() * LSZBActivity.scaledWidth / LSZBActivity.displayWidth);
        int y = Math.round(event.getY() * LSZBActivity.scaledHeight / LSZBActivity.displayHeight);
        // Actions other than down, move and up are ignored and leave pointerDown unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!pointerDown) {
                    owner.pointerPressed(x, y);
                    pointerDown = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pointerDown) {
                    owner.pointerDragged(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pointerDown) {
                    owner.pointerReleased(x, y);
                    pointerDown = false;
                }
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
