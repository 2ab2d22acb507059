/*
 * Callback that receives an AnimationComponent to animate.
 */
package unnamed;

import com.brinefen.component.AnimationComponent;

public interface AnimationVisitor {
	void animate(AnimationComponent paramAnimationComponent);
}
