package app.gesture;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RotationGestureDetectorTest {

    private static MotionEvent event(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void secondFingerTurningAQuarterAroundTheFirstReportsNinetyDegrees() {
        final int[] calls = {0};
        RotationGestureDetector detector = new RotationGestureDetector(d -> ++calls[0] > 0);
        detector.onTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 0));
        detector.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN
                | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 10, 0));
        detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 0, 10, 0));
        assertEquals(0f, detector.getAngle(), 0.01f);

        detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 0, 0, 10));
        assertEquals(90f, detector.getAngle(), 0.01f);
        // from 90° to -170° is a turn of 100° the short way round, not -260°
        detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 0, -10, -1.763f));
        assertEquals(100f, detector.getAngle(), 0.1f);
        assertEquals(3, calls[0]);
    }
}
