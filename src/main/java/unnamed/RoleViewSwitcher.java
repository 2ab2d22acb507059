/*
 * Singleton that opens one of five role screens by tab index and remembers the manager, the screen
 * it replaced and the tab. openTab is openTabWithListener with no screen to close.
 */
package unnamed;

import com.lorlevo.role.view.RoleArmyView;
import com.lorlevo.role.view.RoleBuildingView;
import com.lorlevo.role.view.RoleInformationView;
import com.lorlevo.role.view.RoleResourceView;
import com.lorlevo.role.view.RoleStatusView;

public class RoleViewSwitcher {
    // 实例
    private static RoleViewSwitcher instance;
    // 内容
    private ScreenManager contentView;
    // 原界面
    private Screen listener;
    // 标签ID
    public int tabIndex = -1;

    // 构造函数
    private RoleViewSwitcher() {
    }

    public static RoleViewSwitcher getInstance() {
        // 实例
        if (instance == null) {
            instance = new RoleViewSwitcher();
        }
        // 返回实例
        return instance;
    }

    public void openTab(ScreenManager manager, int tab) {
        openTabWithListener(manager, null, tab);
    }

    public void openTabWithListener(ScreenManager manager, Screen listener, int tab) {
        this.contentView = manager;

        this.listener = listener;

        this.tabIndex = tab;
        // 关闭原界面
        if (this.listener != null) {
            manager.pop(this.listener);
        }
        // 按标签打开界面
        switch (tab) {
            // A tab outside 0 to 4 pushes nothing. tabIndex and the stored fields are still
            // updated, and the listener is still popped.
            case 0:
                // 信息
                manager.push(new RoleInformationView());

                break;
            case 1:
                // 资源
                manager.push(new RoleResourceView());

                break;
            case 2:
                // 建筑
                manager.push(new RoleBuildingView());

                break;
            case 3:
                // 军队
                manager.push(new RoleArmyView());

                break;
            case 4:
                // 状态
                manager.push(new RoleStatusView());

                break;
        }
    }
}
