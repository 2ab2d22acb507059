/*
 * Fills the registry's troop tables from account replies. Both reply kinds go through onD. On
 * success onD clears the tables and rebuilds each troop's stage entry and its info with icons and
 * texts.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

class TroopResponseListener extends GameListenerAdapter
{
  final TroopRegistry owner;

  TroopResponseListener(TroopRegistry owner)
  {
    this.owner = owner;
  }

  @Override
  public void onC(AccountRecordResponse response) {
    onD(response);
  }

  @Override
  public void onD(AccountRecordResponse r) {
    if ((r != null) && (r.get_ok() == 1)) {
      StyleSheet[] rs = r.getStages();
      if (rs != null) {
        String uiPath = GameMIDlet.getGroupPath();
        AnimationData ui = ResourceCache.getInstance().getDataSet(uiPath + "icon.bin");

        // Both tables are cleared only when stages are present, so a failed or empty reply keeps
        // the previous data.
        this.owner.troopsById.clear();
        this.owner.troopInfoById.clear();

        for (int i = 0; (rs != null) && (i < rs.length); i++) {
          int id = rs[i].getMarginLeft();
          this.owner.troopsById.put(String.valueOf(id), rs[i]);
          // For example, id 7 looks up 兵种_7 and falls back to 兵种默认 when it is missing. Small icons
          // use their own pair of names.
          int ii = ui.findAnimIndex("兵种_" + id);
          if (ii == -1)
            ii = ui.findAnimIndex("兵种默认");
          AnimationSequence ia = new AnimationSequence(ii, ui, null);
          int si = ui.findAnimIndex("兵种小图标_" + id);
          if (si == -1)
            si = ui.findAnimIndex("兵种默认小图标");
          AnimationSequence sa = new AnimationSequence(si, ui, null);
          String name = TroopText.getInstance().getTroopName(id);
          String desc = TroopText.getInstance().getTroopDesc(id);
          TroopInfo info = new TroopInfo(ia, sa, name, desc);
          this.owner.troopInfoById.put(String.valueOf(id), info);
        }
      }
    }
  }
}
