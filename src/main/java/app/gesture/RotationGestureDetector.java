/*
 * Tracks a two-finger twist by comparing, on each move event, the angle of the line between two
 * touch points with its angle on the previous move. onTouchEvent records the pointers on down
 * events, computes an incremental angle on moves and then calls the listener, which reads the
 * value through getAngle. Up events invalidate the stored pointer indices, which stops updates
 * until new down events arrive.
 */
package app.gesture;

import android.view.MotionEvent;

public class RotationGestureDetector {

    public interface OnRotationListener {
        boolean onRotation(RotationGestureDetector detector);
    }

    /**
     * Positions from the last processed event; second comes from the ACTION_DOWN pointer, first
     * from the ACTION_POINTER_DOWN event.
     */
    private float firstX, firstY, secondX, secondY;
    /**
     * Both hold findPointerIndex results, used directly as indices for getX and getY; -1 equals
     * MotionEvent.INVALID_POINTER_ID, so moves are ignored until both down events have set them.
     */
    private int pointerId1 = -1, pointerId2 = -1;
    /**
     * Rotation in degrees since the previous move, within [-180, 180]; not a running total.
     */
    private float angle;
    private OnRotationListener listener;
    /**
     * True after a down event, so the next move only records a baseline instead of measuring from
     * old positions.
     */
    private boolean active = false;

    public RotationGestureDetector(OnRotationListener rotationListener) {
        listener = rotationListener;
    }

    public float getAngle() {
        return angle;
    }

    private float updateAngle(float fX, float fY,
            float sX, float sY, float nfX, float nfY, float nsX, float nsY) {
        // Angle of the vector from the second point to the first, before and after, each from
        // atan2 converted to degrees.
        return normalizeDelta(
                (float) Math.toDegrees((float) Math.atan2(fY - sY, fX - sX)),
                (float) Math.toDegrees((float) Math.atan2(nfY - nsY, nfX - nsX))
        );
    }

    // Difference between the two angles, wrapped into [-180, 180]
    private float normalizeDelta(float previousAngle, float currentAngle) {
        // atan2 already gives values in [-180, 180], so the modulo leaves these inputs unchanged;
        // Java's % keeps the sign.
        float normalizedPrevious = previousAngle % 360;
        float normalizedCurrent = currentAngle % 360;
        float delta = normalizedCurrent - normalizedPrevious;
        // Written to the field as well as returned. Example: previous 170 and current -170 give
        // delta -340, which wraps to 20.
        angle = delta;
        if (delta < -180) {
            angle += 360;
        } else if (delta > 180) {
            angle -= 360;
        }
        return angle;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                secondX = event.getX();
                secondY = event.getY();
                pointerId1 = event.findPointerIndex(event.getPointerId(0));
                angle = 0;
                active = true;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                firstX = event.getX();
                firstY = event.getY();
                pointerId2 = event.findPointerIndex(event.getPointerId(event.getActionIndex()));
                angle = 0;
                active = true;
                break;

            case MotionEvent.ACTION_MOVE:
                if (pointerId1 != MotionEvent.INVALID_POINTER_ID
                        && pointerId2 != MotionEvent.INVALID_POINTER_ID
                        && event.getPointerCount() > pointerId2) {
                    float nsX = event.getX(pointerId1);
                    float nsY = event.getY(pointerId1);
                    float nfX = event.getX(pointerId2);
                    float nfY = event.getY(pointerId2);
                    // The first move after a down reports 0, but the listener is still called.
                    if (active) {
                        angle = 0;
                        active = false;
                    } else {
                        angle = updateAngle(firstX, firstY, secondX, secondY, nfX, nfY, nsX, nsY);
                    }
                    if (listener != null) {
                        listener.onRotation(this);
                    }
                    // Saves the current positions so the next delta is measured from this move.
                    firstX = nfX;
                    firstY = nfY;
                    secondX = nsX;
                    secondY = nsY;
                }
                break;

            case MotionEvent.ACTION_UP:
                // Lifting the last finger invalidates the first index and any non-primary lift
                // invalidates the second; either stops rotation updates.
                pointerId1 = MotionEvent.INVALID_POINTER_ID;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                pointerId2 = MotionEvent.INVALID_POINTER_ID;
                break;
        }
        // Consumes every event, whatever its action.
        return true;
    }

    /**
     * Declares no methods, so subclasses must still implement onRotation.
     */
    public static abstract class SimpleRotationListener implements OnRotationListener {}
}
