/*
 * A timed cycle whose TimedRotation form sets a view's rotation from the cycle value plus a path
 * angle.
 */
package motion.keyframes;

import android.view.View;

import motion.core.TimedCycle;

public abstract class TimedRotationCycle extends TimedCycle {
    public abstract void setProperty(View view, float f);

    public static class TimedRotation extends TimedRotationCycle {
        /**
         * The rotation is get(ts) plus atan2(dy, dx) converted to degrees. For example, dx=1, dy=1
         * adds 45, so a cycle value of 5 gives 50.
         */
        public void applyRotation(View view, float ts, double dx, double dy) {
            view.setRotation(get(ts) + ((float) Math.toDegrees(Math.atan2(dy, dx))));
        }

        @Override
        public void setProperty(View view, float value) {
        }
    }
}
