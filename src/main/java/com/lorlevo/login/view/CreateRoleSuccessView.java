/*
 * Shows the role-created screen and passes the new role's data on to nation selection. Close
 * removes only this view. Confirm removes this view and the view beneath it, then pushes a
 * ChooseNationView built from the same five constructor values.
 */
package com.lorlevo.login.view;

import com.brinefen.component.ButtonComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;

public class CreateRoleSuccessView extends AbstractTechView {
	private final String confirmLabel = "确定";
	private final String closeLabel = "关闭";
	private int portraitId;
	private final String roleName;
	private boolean autoJoin;
	private String nickname;
	private int slotIndex;

	public CreateRoleSuccessView(int portraitId, String roleName,
			boolean autoJoin, String nickname, int slotIndex) {
		super("create_role_success.bin");

		this.portraitId = portraitId;
		this.roleName = roleName;
		this.autoJoin = autoJoin;
		this.nickname = nickname;
		this.slotIndex = slotIndex;
	}

	protected void init2(ComponentTree doc, Hashtable table, int x, int y) {

	}

	protected void onSelect(Object o) {
		if (o instanceof ButtonComponent) {
			ButtonComponent bc = (ButtonComponent) o;
			if (bc.getName() != null) {
				if (bc.getName().equals(closeLabel)) {
					getManager().pop(this);

				} else if (bc.getName().equals(confirmLabel)) {
					getManager().pop(this);
					// Once this view is popped, top() is the view that lay beneath it, so that
					// view is removed too before nation choice opens.
					getManager().pop(this.getManager().top());
					getManager().push(
							new ChooseNationView(portraitId, roleName,
									autoJoin, nickname, slotIndex));

				}
			}
		}
	}
}
