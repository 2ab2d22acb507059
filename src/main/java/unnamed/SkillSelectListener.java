/*
 * Receives the value set of a skill row whose "学习" button was clicked.
 */
package unnamed;

public interface SkillSelectListener {
   void onSelect(ValueSet valueSet);
}
