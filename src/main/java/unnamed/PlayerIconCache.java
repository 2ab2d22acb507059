/*
 * Lazily created singleton that holds the icon data set and builds player icon animations from it.
 * The data set is loaded once, when the instance is first created.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

import java.util.Hashtable;

public class PlayerIconCache {
    // 实例
    private static PlayerIconCache instance;
    // 图标
    private AnimationData iconBin = ResourceCache.getInstance()
            .getDataSet(GameMIDlet.getGroupPath() + "icon.bin");

    // 构造函数
    private PlayerIconCache() {
    }

    public static PlayerIconCache getInstance() {
        // 实例
        if (instance == null) {
            instance = new PlayerIconCache();
        }
        // 返回实例
        return instance;
    }

    /**
     * Looks up the animation named 玩家_ plus the id, so id 7 becomes 玩家_7. A lookup result of -1
     * falls back to 玩家默认. Each call builds a new sequence bound to the caller's image table.
     */
    public AnimationSequence getPlayerIcon(int iconId, Hashtable images) {
        // 动画组件ID
        int animalId = this.iconBin.findAnimIndex("玩家_" + iconId);
        // 未找到时用默认图标
        if (animalId == -1) {
            animalId = this.iconBin.findAnimIndex("玩家默认");
        }
        // 取得当前的图标组件
        AnimationSequence sprite = new AnimationSequence(animalId, this.iconBin, images);

        return sprite;
    }
}
