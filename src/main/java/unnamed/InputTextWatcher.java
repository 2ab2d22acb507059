/*
 * Bridges Android's TextWatcher to TextInput: of the three callbacks, only afterTextChanged acts.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands every change of the hidden field's text on to the input's listener.
 */
class InputTextWatcher implements TextWatcher {

    final TextInput input;

    InputTextWatcher(TextInput input) {
        this.input = input;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Sends the whole current text, not the changed range, so the input sees the full string after
     * each edit.
     */
    public void afterTextChanged(Editable s) {
        input.dispatchText(s.toString());
    }
}
