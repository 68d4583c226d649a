package motion.keyframes;

import static org.junit.Assert.assertEquals;

import android.view.View;

import motion.core.Curve;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RotationCycleTest {

    @Test
    public void rotationIsTheCycleValuePlusThePathHeading() {
        RotationCycle.Rotation rotation = new RotationCycle.Rotation();
        rotation.curveFit = new Curve() {
            @Override
            public double getValue(double t, int index) {
                return 10 * t;
            }

            @Override
            public void getPosition(double t, double[] values) {
            }

            @Override
            public void getSlope(double t, float[] values) {
            }

            @Override
            public void getVelocity(double t, double[] values) {
            }
        };
        View view = new View(RuntimeEnvironment.getApplication());
        rotation.applyRotation(view, 0.5f, 1, 1);
        assertEquals(50f, view.getRotation(), 1e-4f);
    }
}
