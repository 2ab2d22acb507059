/*
 * Takes text input through a hidden 1×1 EditText added to the activity, with changes reported to
 * an InputTextWatcher. onInput does not touch the view directly. It posts a TextInputUpdate to the
 * given Handler, and the EditText is configured on that handler's thread.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInput extends InputHandler {

    Activity activity;
    EditText editText;
    private Handler handler;

    public TextInput(Activity activity, Handler handler, final View view) {
        this.activity = activity;
        this.handler = handler;
        editText = new EditText(activity);
        // The view is kept out of sight by skipping drawing and using a 1×1 size, but it stays in
        // the layout so the input method can target it.
        editText.setWillNotDraw(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, 1);
        activity.addContentView(editText, params);
        editText.addTextChangedListener(new InputTextWatcher(this));
        editText.setTransformationMethod(new SingleLineTransformationMethod());
        editText.setSingleLine();
         editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    @Override
    public void onInput(int kind, int length, String text) {
        // Each request queues its own update, so several quick calls apply in order and the last
        // one wins.
        handler.post(new TextInputUpdate(this, kind, length, text));
    }
}
