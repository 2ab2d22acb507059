/*
 * Decides the check state for one ActivityRowPanel. Only the component named like the panel's
 * progressKey can be checked, and only while the mission is locked; every other box reads as
 * unchecked.
 */
package unnamed;

import com.brinefen.component.CheckBoxComponent;

class ActivityCheckBoxProvider implements CheckBoxPredicate {
    final ActivityRowPanel panel;

    ActivityCheckBoxProvider(ActivityRowPanel arp) {
        panel = arp;
    }

    @Override
    public boolean isChecked(CheckBoxComponent cbc) {
        if (cbc.getName().equals("\u5b8c\u6210\u5ea6")) {
            return panel.mission.isLocked();
        }
        return false;
    }
}
