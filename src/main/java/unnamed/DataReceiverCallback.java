/*
 * Network event handler for DataReceiver. When a notice arrives that is not enabled and the id is
 * non-empty, it sends the stored registration id. On a successful account-change reply, it removes
 * the receiver's listeners.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

class DataReceiverCallback extends NetworkEventAdapter {
	
	final DataReceiver owner;

	DataReceiverCallback(DataReceiver receiver) {
		this.owner = receiver;
	}

	@Override
	public void onNotice(KeyValueResponse response) {
		if ((!response.isEnabled())
				&& (owner.registerId != null)
				&& (owner.registerId.length() > 0)) {
			System.out
					.println("DataReceive----------------------onPlatVersionRes() success");

			// 注册Google推送
			GameMIDlet.getImageStore().getClient().sendTwoNames("", owner.registerId);
		}
	}

	@Override
	public void onAccountChange(EmptyResponse response) {
		int ok = response.get_ok();
		if (ok == 1) {
			// destroy removes this handler as well, so no further events reach it.
			owner.destroy();
			System.out
					.println("DataReceive----------------------Google RegisterId Success");
		} else {
			System.out
					.println("DataReceive----------------------Google RegisterId Fail,"
							+ response.get_errorMsg());
		}
	}

}
