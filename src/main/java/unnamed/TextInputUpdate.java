/*
 * A Runnable that sets up the hidden EditText for one input request and opens the soft keyboard.
 * It sets the input type and length limit, puts in the starting text with the cursor at the end,
 * takes focus, and then forces the keyboard to show.
 */
package unnamed;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;

class TextInputUpdate implements Runnable {

    final TextInput input;
    final int inputType;
    final int maxLength;
    final String text;

    TextInputUpdate(TextInput input, int type, int length, String str) {
        this.input = input;
        this.inputType = type;
        this.maxLength = length;
        this.text = str;
    }

    public void run() {
        // 1: numeric, 2: password, anything else: plain text
        switch (inputType) {
            case 1:
                input.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:
                input.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            default:
                input.editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
        // A LengthFilter caps the text at maxLength, and a maxLength of 0 rejects all input. The
        // filter is installed before setText, so it applies to the preset text too.
        InputFilter[] filters = {
           new InputFilter.LengthFilter(maxLength)
        };
        input.editText.setFilters(filters);

        if (text == null) {
            input.editText.setText("");
        } else {
            input.editText.setText(text);
            // This places the cursor after the preset text.
            input.editText.setSelection(text.length());
        }
        input.editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) input.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
        imm.showSoftInput(input.editText, InputMethodManager.SHOW_FORCED);
    }
}
