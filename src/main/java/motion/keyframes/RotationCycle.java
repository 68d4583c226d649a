/*
 * A view cycle whose Rotation form sets a view's rotation from the cycle value plus a path angle.
 */
package motion.keyframes;

import android.view.View;

import motion.core.ViewCycle;

public abstract class RotationCycle extends ViewCycle {
    public abstract void setProperty(View view, float f);

    public static class Rotation extends RotationCycle {
        /**
         * The rotation is get(ts) plus atan2(dy, dx) in degrees. For example, dx=0, dy=1 gives 90,
         * and a cycle value of 10 yields 100.
         */
        public void applyRotation(View view, float ts, double dx, double dy) {
            view.setRotation(get(ts) + ((float) Math.toDegrees(Math.atan2(dy, dx))));
        }

        @Override
        public void setProperty(View view, float value) {
        }
    }
}
