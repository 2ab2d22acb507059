/*
 * Form item holding a label and a single-line or password editor. init loads a container through
 * the layout accessor and builds the editor with a length filter of maxSize and the constraint
 * value as its input type. It adds the label and the editor to that container, which becomes the
 * item's view. Before init, getText returns the constructor text; after init, it reads the editor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextField extends Item3 implements Runnable{
	private Display2 midlet;
	private String label;
	private String text;
	private View view;
	private TextView labelView;
	private EditText editor;
	private static StringBuffer buffer = new StringBuffer();
	private int inputType;
	public TextField(String label, String text, int maxSize, int constraints) {
		this.label = label;
		this.text = text;
		this.maxSize = maxSize;
		this.inputType = constraints;
	}

	/**
	 * Constraint 65536 gets password masking, and every other value gets single-line display. The
	 * arrow key movement method lets the cursor move with keys.
	 */
	public static EditText createEditor(int type, Context context) {
		ArrowKeyMovementMethod m = new ArrowKeyMovementMethod();
		TransformationMethod t = null;
		switch (type) {
		case 65536:
			t = new PasswordTransformationMethod();
			break;
		default:
			t = new SingleLineTransformationMethod();

		}
		EditText newterm = new EditText(context);
		newterm.setMovementMethod(m);
		newterm.setTransformationMethod(t);
		return newterm;
	}

	private int maxSize;

	@Override
	public View getView() {
		return view;
	}

	@Override
	public void init(Display2 midlet, ViewGroup parent) {
		this.midlet = midlet;
		Activity activity = midlet.getActivity();
		String tag = "layout.midpform";
		ViewAccessor loader = midlet.getLayoutLoader();
		int id = loader.findIdByName(tag);
		LinearLayout container = (LinearLayout) loader.findViewById2(id);
		labelView = new TextView(activity);
		Display2.layoutLoader.setText(labelView);
		EditText editor = createEditor(inputType, activity);
		InputFilter[] f = new InputFilter[1];
		// maxSize caps how many characters the editor accepts; a value of 8 stops input at 8
		// characters.
		f[0] = new InputFilter.LengthFilter(maxSize);
		editor.setFilters(f);
		// the constraint value is passed through as the input type
		switch (this.inputType) {
		case 1:
			editor.setInputType(1);
			break;
		case 2:
			editor.setInputType(2);
			break;
		case 3:
			editor.setInputType(3);
			break;
		case 4:
			editor.setInputType(4);
			break;
		case 5:
			editor.setInputType(5);
			break;
		case 131072:
			editor.setInputType(131072);
			break;
		case 262144:
			editor.setInputType(262144);
			break;
		case 524288:
			editor.setInputType(524288);
			break;
		case 1048576:
			editor.setInputType(1048576);
			break;
		case 2097152:
			editor.setInputType(2097152);
			break;
		// Any other constraint leaves the editor's default input type.
		default:
			break;
		}
		this.editor = editor;
		Display2.layoutLoader.setText(this.editor);
		editor.setFocusable(true);
		labelView.setText(label);
		editor.setText(text);
		container.addView(labelView);
		container.addView(editor);
		this.view = container;

		// Bottom padding of 10 separates this field's container from whatever follows it.
		container.setPadding(0, 0, 0, 10);
	}

	@Override
	public void run() {
		labelView.setText(label);
	}

	public String getText() {
		if (this.editor != null) {
			return editor.getText().toString();
		} else
			return text;
	}
}
