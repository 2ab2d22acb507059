/*
 * Stores the login fields and sound switches as one record in the record store LSZB and reads them
 * back into static fields. The layout is fixed: remember flag, account, password, voice flag,
 * music flag, and a last flag that load assigns to SlashView.checked. Save and load must keep the
 * same order, and errors are printed and then ignored.
 */
package unnamed;

import com.lorlevo.login.view.LoginView;
import com.lorlevo.view.SlashView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class SaveManager {

	public static final void save() {
		try {
			RecordStorage store = RecordStorage.open("LSZB", true, 1, true);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			{
				dos.writeBoolean(LoginView.rememberPassword);
				dos.writeUTF(LoginView.account);
				if (LoginView.rememberPassword) {
					dos.writeUTF(LoginView.password);
				} else {
					// Writing an empty string keeps the field count fixed, so load reads the same
					// layout whether or not the password was remembered.
					dos.writeUTF("");
				}
				dos.writeBoolean(VoiceManager.getInstance().isEnabled());
				dos.writeBoolean(SoundSettings.getInstance().isMusicOn());
				// Always written as true, so the next load after a save sets SlashView.checked.
				dos.writeBoolean(true);
			}
			RecordIterator iter = store.enumerateRecords(null, null, false);
			// the last existing record is overwritten, otherwise a new one is added
			int id = -1;
			if (iter != null) {
				id = -1;
				while (iter.hasNext()) {
					id = iter.nextRecordId();
				}
			}
			byte[] bytes = bos.toByteArray();
			if (id == -1) {
				store.addRecord(bytes, 0, bytes.length);
			} else {
				store.setRecord(id, bytes, 0, bytes.length);
			}
			dos.close();
			bos.close();
			if (store != null) {
				store.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static final void load() {
		try {
			RecordStorage store = RecordStorage.open("LSZB", true, 1, false);
			RecordIterator iter = store.enumerateRecords(null, null, false);
			// Only the first record is read; save writes to the last record, which is the same one
			// while the store holds a single record.
			if (iter != null && iter.hasNext()) {
				int id = iter.nextRecordId();
				byte[] bytes = store.getRecord(id);
				ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
				DataInputStream dis = new DataInputStream(bis);
				try {
					// A short or broken record stops reading at that point; fields already read
					// keep their new values and the rest keep their old ones.
					LoginView.rememberPassword = dis.readBoolean();
					LoginView.account = dis.readUTF();
					LoginView.password = dis.readUTF();
					VoiceManager.getInstance().setEnabled(dis.readBoolean());
					SoundSettings.getInstance().setMusicOn(dis.readBoolean());
					SlashView.checked = dis.readBoolean();
				} catch (Exception e) {
				} finally {
					dis.close();
					bis.close();
				}
			}
			if (store != null) {
				store.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
