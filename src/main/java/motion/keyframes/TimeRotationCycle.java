/*
 * Turns a time-based cycle into view rotation. computeValue samples the slope of curveFit at ts
 * into the shared cache and reads cache[1] as the velocity. TimeRotation.applyRotation adds the
 * angle of (dx, dy), in degrees, to that value and sets it on the view. Both applyTime and
 * applyRotation return the inherited continuous flag.
 */
package motion.keyframes;

import android.view.View;

import motion.core.MotionState;
import motion.core.TimeCycle;

public abstract class TimeRotationCycle extends TimeCycle {
    public float computeValue(float ts, long wallTime, View view, MotionState mutableVal) {
        this.curveFit.getSlope(ts, this.cache);
        float[] iArray = this.cache;
        float velocity = iArray[1];
        // With zero velocity the cycle stands still: continuous is cleared, and cache[2] is
        // returned without updating lastCycle or lastTime.
        if (velocity == 0.0f) {
            this.continuous = false;
            return iArray[2];
        }
        if (Float.isNaN(this.lastCycle)) {
            throw null;
        }
        long elapsed = wallTime - this.lastTime;
        // The phase advances by elapsed×1e-9×velocity and wraps into [0,1). For example, lastCycle
        // 0.9, elapsed 500,000,000 and velocity 0.4 give 0.9+0.2=1.1, which wraps to 0.1.
        this.lastCycle = (float) ((this.lastCycle + elapsed * 1e-09 * velocity) % 1.0);
        throw null;
    }

    public abstract boolean applyTime(View view, float ts, long wallTime, MotionState mStabilizedTime);

    public static class TimeRotation extends TimeRotationCycle {
        @Override
        public boolean applyTime(View view, float ts, long wallTime, MotionState mStabilizedTime) {
            return this.continuous;
        }

        /**
         * Returns the continuous flag as computeValue left it, so the caller can tell whether the
         * rotation keeps changing.
         */
        public boolean applyRotation(View view, MotionState mutableVal, float timeCurrentTime, long dispatchingValue, double dx, double dy) {
            view.setRotation(computeValue(timeCurrentTime, dispatchingValue, view, mutableVal) + ((float) Math.toDegrees(Math.atan2(dy, dx))));
            return this.continuous;
        }
    }
}
