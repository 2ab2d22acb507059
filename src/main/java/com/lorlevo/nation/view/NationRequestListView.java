/*
 * Lists nation records as applications that wait for approval, reusing NationListView for layout
 * and selection. init2 registers a NationRequestListener and loads the button, title, success and
 * confirmation texts before running the parent setup. refreshData turns each record into a
 * NationUnionRow carrying the approve button label. onJoin asks for confirmation with the
 * applicant's name inserted, and the listener is unregistered in onDestroy.
 */
package com.lorlevo.nation.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.ConfirmDialogView;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.BookRecord;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.NationRequestConfirmDialog;
import unnamed.NationRequestListener;
import unnamed.NationUnionRow;
import unnamed.TextUtil;

public class NationRequestListView
	extends NationListView {

	private GameListenerAdapter handler;

	private String approveButtonText;

	private String titleText;

	private String successText;

	private String confirmText;

	public NationRequestListView(BookRecord[] data) {
		super(data);
		handler = new NationRequestListener(this);
	}

	/**
	 * Lets the listener read the success text after an approval reply.
	 */
	public static String getSuccessText(NationRequestListView instance) {
		return instance.successText;
	}

	protected void init2(ComponentTree root, Hashtable cpts, int width, int height) {
		EventBroadcaster.getInstance().addHandler(handler);
		// The texts are loaded before super.init2, so they are in place for whatever the parent
		// builds. A load failure leaves them null.
		try {
			ConfigFile cfg = ConfigFile.loadResource(
					GameMIDlet.getCnPath() + "ui-nation.properties", "utf-8");
			approveButtonText = cfg.getValue("nation_list.申请审批.按钮");
			titleText = cfg.getValue("nation_list.申请审批.标题");
			successText = cfg.getValue("nation_list.申请审批.成功");
			confirmText = cfg.getValue("nation_list.申请审批.确认");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		super.init2(root, cpts, width, height);
	}

	public void onJoin(BookRecord data) {
		// Replaces ${name} in the confirmation text with the record's author before showing the
		// dialog.
		String text = TextUtil.replaceAll(confirmText, "${name}", data.getAuthor());
		getManager().push(new ConfirmDialogView(	new NationRequestConfirmDialog(this, text, data)));
	}

	protected void onDestroy() {
		EventBroadcaster.getInstance().removeHandler(handler);
		super.onDestroy();
	}

	protected String getTitle() {
		return titleText;
	}

	protected void refreshData() {
		// Without data the rows are cleared to null rather than to an empty array.
		if (data != null) {
			items = new NationUnionRow[data.length];
			for (int i = 0; i < items.length; ++i) {
				items[i] = new NationUnionRow((BookRecord) data[i], this);
				// Each row is laid out to the list's content width before its button label is
				// replaced.
				items[i].show(this, getResources(), listComponent.getContentWidth());
				((NationUnionRow) items[i]).setButtonText(	approveButtonText);
			}
		} else {
			items = null;
		}
	}
}
