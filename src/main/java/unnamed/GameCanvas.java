/*
 * Base class for screens drawn on an Android SurfaceView. Static tables translate Android key
 * codes into program key codes and game actions. init creates one GameSurface, registers this
 * class as its surface callback and key listener, and adds it to a layout container once. repaint
 * draws on the caller's thread. It either paints into an offscreen bitmap stretched to the screen
 * or paints directly onto a scaled canvas, chosen by the SoundSettings music flag. The surface
 * callbacks set surfaceReady, which repaint checks, and call the hideNotify and showNotify hooks;
 * subclasses implement paint and override the key and pointer hooks.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.LinearLayout;

import com.app.lszb.LSZBActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于显示的基类 A surface that provides a canvas available for 2D painting.
 */
public abstract class GameCanvas extends Displayable implements SurfaceHolder.Callback, View.OnKeyListener {

    /**
     * keyToCode maps Android key codes to program codes, keyToGameAction maps program codes to
     * game actions, and codeToKey maps game actions back to program codes.
     */
    private static Map keyToCode = new HashMap();
    private static Map codeToKey = new HashMap();
    private static Map keyToGameAction = new HashMap();
    static {
        // registerKey also links a game action to the key, while mapCode only translates the key
        // code. For example, KEYCODE_1 gives 49 with action 9, and KEYCODE_2 gives 50 with no
        // action.
        registerKey(KeyEvent.KEYCODE_DPAD_CENTER, 8, 8);
        registerKey(KeyEvent.KEYCODE_DPAD_UP, 1, 1);
        registerKey(KeyEvent.KEYCODE_DPAD_DOWN, 6, 6);
        registerKey(KeyEvent.KEYCODE_DPAD_LEFT, 2, 2);
        registerKey(KeyEvent.KEYCODE_DPAD_RIGHT, 5, 5);
        //要注册的真实代码 展示给用户的假代码 真实游戏动作
        mapCode(KeyEvent.KEYCODE_0, 48);
        registerKey(KeyEvent.KEYCODE_1, 49, 9);
        mapCode(KeyEvent.KEYCODE_2, 50);
        registerKey(KeyEvent.KEYCODE_3, 51, 10);
        mapCode(KeyEvent.KEYCODE_4, 52);
        mapCode(KeyEvent.KEYCODE_5, 53);
        mapCode(KeyEvent.KEYCODE_6, 54);
        registerKey(KeyEvent.KEYCODE_7, 55, 11);
        mapCode(KeyEvent.KEYCODE_8, 56);
        registerKey(KeyEvent.KEYCODE_9, 57, 12);
        mapCode(KeyEvent.KEYCODE_STAR, 42);
        mapCode(KeyEvent.KEYCODE_POUND, 35);
        // BACK is in the table, but onKey returns false for it before the mapped value is used.
        mapCode(KeyEvent.KEYCODE_BACK, -1);
    }

    private static void registerKey(int scan, int code, int gameAction) {
        mapCode(scan, code);
        // A second registration with the same game action would replace its codeToKey entry; every
        // action registered above is distinct.
        keyToGameAction.put(new Integer(code), new Integer(gameAction));
        codeToKey.put(new Integer(gameAction), new Integer(code));
    }

    private static void mapCode(int scan, int code) {
        keyToCode.put(new Integer(scan), new Integer(code));
    }

    protected void keyReleased(int code) {
    }

    protected void keyPressed(int code) {
    }

    protected void keyRepeated(int code) {
    }

    protected void pointerPressed(int x, int y) {
    }

    protected void pointerDragged(int x, int y) {
    }

    protected void pointerReleased(int x, int y) {
    }

    protected abstract void paint(Graphics g);

    private boolean surfaceReady;
    private GameSurface surfaceView;
    private Graphics graphics;
    private SurfaceHolder holder;
    private LinearLayout container;
    private Bitmap buffer;
    /**
     * The real display size, read once when the instance is created; the offscreen buffer is
     * stretched to fill it.
     */
    private Rect screenRect = new Rect(0, 0, LSZBActivity.displayWidth, LSZBActivity.displayHeight); // 真实屏幕大小
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Display2 display;
    private GameCanvas self;

    /**
     * 创建一个GameCanvas对象
     */
    protected GameCanvas() {
        // Turns the sound flag on exactly when the device display size differs from this canvas's
        // logical size getWidth() × getHeight(). repaint reads the separate music flag.
        SoundSettings.getInstance().setSoundOn(LSZBActivity.displayWidth != getWidth() || LSZBActivity.displayHeight != getHeight());
        self = this;
    }

    /**
     * 初始化屏幕
     *
     * @param display 要显示的屏幕
     */
    @Override
    public void init(Display2 display) {
        System.out.println("Canvas.initDisplayable!!!!!!!!!!!!!!");
        this.display = display;
        //添加到挂视图上
        if (surfaceView == null) {
            Activity activity =  display.getActivity();
            surfaceView = new GameSurface(this, activity);
            holder = surfaceView.getHolder();
            holder.addCallback(this);
            holder.setFormat(PixelFormat.RGBA_8888);
            surfaceView.setId(10000);
            surfaceView.setFocusable(true);
            surfaceView.setFocusableInTouchMode(true);
            surfaceView.setOnKeyListener(this);
        }
        // Focus is needed for key events to reach onKey.
        surfaceView.requestFocus();
        // The container is looked up and the surface is added to it only once; adding a view that
        // already has a parent throws IllegalStateException.
        if (container == null) {
            container = (LinearLayout) Display2.layoutLoader.findViewById2(Display2.layoutLoader.findIdByName("layout.linearlayout"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
            container.addView(surfaceView, params);
        }
        System.out.println("Canvas.initDisplayable finish!!!!!!!!!!!!!!");
    }

    protected void hideNotify() {
        System.out.println("hideNotify");
    }

    protected void showNotify() {
        System.out.println("showNotify");
    }

    @Override
    public View getView() {
        return getContainer();
    }

    public LinearLayout getContainer() {
        return container;
    }

    public void repaint() {
        // Calls made while the activity is inactive, before the surface exists or after it is
        // destroyed, are dropped rather than queued.
        if (!LSZBActivity.active) {
            return;
        }
        if (holder == null || !surfaceReady) {
            return;
        }
        // lockCanvas can return null when the surface is not available, and then nothing is drawn.
        Canvas c = holder.lockCanvas(null);
        if (c != null) {
            try {
                // When music is on, a bitmap at logical size and a Graphics on it are created
                // once; when music is off, they are released. A change of the flag takes effect at
                // the next repaint.
                if (SoundSettings.getInstance().isMusicOn() && buffer == null) {
                    Log.i("", "create buffer " + screenRect.width() + "=" + getWidth() + "," + screenRect.height() + "=" + getHeight());
                    buffer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                    graphics = new Graphics(buffer);
                } else if (!SoundSettings.getInstance().isMusicOn() && buffer != null) {
                    Log.i("", "release buffer");
                    buffer = null;
                    graphics = null;
                }

                if (buffer != null) {
                    paint(graphics); //paint on buffer
                    // A null source rectangle stretches the whole buffer into screenRect with
                    // bitmap filtering. For example, a 240×320 buffer on a 480×640 display is
                    // drawn at twice the size.
                    c.drawBitmap(buffer, null, screenRect, paint);
                } else {
                    // The canvas is scaled by the ratio of display size to logical size, so paint
                    // can use logical coordinates. The Graphics is reused, but its canvas is
                    // replaced on each frame because each lock can return a different Canvas.
                    c.scale((float) LSZBActivity.displayWidth / getWidth(), (float) LSZBActivity.displayHeight / getHeight());
                    if (graphics == null) {
                        graphics = new Graphics(c, null);
                    } else {
                        graphics.canvas = c;
                    }
                    paint(graphics);
                }
            } catch (Exception e) {
                // Exceptions from paint are printed and swallowed so that the canvas is still
                // posted.
                e.printStackTrace();
            }
            finally {
                // Every locked canvas must be unlocked and posted; otherwise the surface stays
                // locked and no later frame can be drawn.
                holder.unlockCanvasAndPost(c);
            }
        }
    }

    public void setVisible(boolean b) {
    }

    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Events from other views, unmapped keys and BACK return false, which leaves them to the
        // system.
        if (view != surfaceView) {
            return false;
        }
        Object obj = keyToCode.get(new Integer(keyCode));
        if (obj == null) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) { // back key is left to the system
            return false;
        }
        keyCode = ((Integer) obj).intValue();

        // ACTION_DOWN with a repeat count of 0 calls keyPressed, a higher count calls keyRepeated,
        // and ACTION_UP calls keyReleased. Any mapped key returns true, which consumes the event,
        // including actions not handled here.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getRepeatCount() == 0) {
                keyPressed(keyCode);
            } else {
                keyRepeated(keyCode);
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            keyReleased(keyCode);
        }
        return true;
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        System.out.println("change");
        // A change of size or format is reported as a hide followed by a show.
        hideNotify();
        showNotify();
    }

    public void surfaceCreated(SurfaceHolder holder) {
        System.out.println("create");
        // Setting surfaceReady to true allows repaint to lock the surface.
        surfaceReady = true;
        showNotify();
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        System.out.println("destory");
        // surfaceReady is cleared so that repaint stops locking a surface that is being destroyed.
        surfaceReady = false;
        hideNotify();
    }
}
