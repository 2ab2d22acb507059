/*
 * Shows an editable announcement text and submits it. The text field reads its text from
 * announceText through getText. The input button opens the shared input handler with an
 * AnnounceTextHandler bound to this view. The confirm button either shows the empty-text hint or
 * swaps the top view for a loading view and passes the text to the client's sendOp51. Within this
 * file, announceText is written only by the static setAnnounceText.
 */
package com.lorlevo.legion.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextFieldComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.AnnounceTextHandler;
import unnamed.InputHandler;
import unnamed.InputHandlerHolder;
import unnamed.ConfigFile;
import unnamed.TextFieldProvider;
import unnamed.ComponentTree;

public class ChangeAnnounceView extends AbstractTechView implements TextFieldProvider {

	private String announceText;
	private String emptyHint;
	private TextFieldComponent announceField;
	
	private ConfigFile resources;
	private final String announceKey = "公告";
	private final String closeKey= "关闭";
	private final String inputKey="输入框";
	private final String confirmKey="确定";
	
	/**
	 * Static setter that stores text on the given view and returns it unchanged; both the field's
	 * getText and the confirm check read the value stored here.
	 */
	public static String setAnnounceText(ChangeAnnounceView view,String text){
		view.announceText = text;
		return text;
	}
	
	@Override
	public String getText(TextFieldComponent component) {
		return this.announceText;
	}
	
	/**
	 * resources must be non-null, because init2 reads the empty-text hint from it.
	 */
	public ChangeAnnounceView(ConfigFile resources) {
		super("legion_change_announce.bin");
	this.resources = resources;
	}

	@Override
	protected void init2(ComponentTree allowDocument, Hashtable views, int mapWidth, int mapHeight) {
		TextFieldComponent notice = (TextFieldComponent) allowDocument.getComponent(announceKey);
		notice.setTextSource(this);
		
		announceField = (TextFieldComponent)allowDocument.getComponent(announceKey);
		
		// Read on each init2; InfoDialogView receives this string when confirm is pressed with
		// null or empty text.
		this.emptyHint = resources.getValue("legion_change_announce.公告内容为空提示");
	}

	@Override
	protected void onSelect(Object o) {
		if (o instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) o;
			if (button.getName() == null)
				return;
			if (button.getName().equals(closeKey)) {
				getManager().pop(this);
			}else if(button.getName().equals(inputKey)){
					InputHandler input = InputHandlerHolder.getHandler();
					input.setListener(new AnnounceTextHandler(this));
					// Passes 100 where CreateLegionView passes its 8-character name limit, with
					// the current text as the starting value (null on first use).
					input.onInput(0, 100, this.announceText);
			}else if(button.getName().equals(confirmKey)){
				// Null and empty text are treated alike: both show the hint and nothing is sent.
				if(this.announceText == null || "".equals(this.announceText)){
					getManager().push(new InfoDialogView(this.emptyHint));
				}else{
					// Pops whatever view is on top, not necessarily this one, so the loading view
					// takes the top slot before the text is sent.
					getManager().pop(getManager().top());
					getManager().push(new LoadingView());
					GameMIDlet.getDataStore().getClient().sendOp51(this.announceText);
				}
			}
		}
		
	}
	
	@Override
	protected void pointerPressed(int x, int y) {
		// Touches reach the text field (with origin 0,0) only once some text has been set; while
		// the text is null, only the superclass handles them.
		if(this.announceText != null){
			this.announceField.handlePress(0, 0, x, y);
		}
		super.pointerPressed(x, y);
	}
	
	@Override
	protected void pointerReleased(int x, int y) {
		if(this.announceText != null){
			this.announceField.handleRelease(0, 0, x, y);
		}
		super.pointerReleased(x, y);
	}
	
	@Override
	protected void pointerDragged(int x, int y) {
		if(this.announceText != null){
			this.announceField.handleDrag(0, 0, x, y);
		}
		super.pointerDragged(x, y);
	}
}
