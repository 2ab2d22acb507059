package unnamed;

import com.brinefen.component.CheckBoxComponent;

class QuestRowCheckProvider implements CheckBoxPredicate {
    /** 外部类引用 */
    final QuestRow owner;

    QuestRowCheckProvider(QuestRow owner) {
        this.owner = owner;
    }

    /** 检查完成度复选框状态 */
    @Override
    public boolean isChecked(CheckBoxComponent component) {
        boolean checked = false;
        // Only the "完成度" checkbox reflects completion; any other stays unchecked.
        if (component.getName().equals("完成度")) {
            checked = this.owner.completed;
        }

        return checked;
    }
}
