package app.geometry;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GeometryUtilsTest {

    @Test
    public void farthestCornerAndInterpolation() {
        assertEquals(5f, GeometryUtils.distance(0, 0, 3, 4), 0f);
        // the farthest corner is the third one, then the first one
        assertEquals(5f, GeometryUtils.maxCornerDistance(0, 0, 0, 0, 3, 4), 0f);
        assertEquals(5f, GeometryUtils.maxCornerDistance(3, 4, 0, 0, 3, 4), 0f);
        assertEquals(12.5f, GeometryUtils.lerp(10, 20, 0.25f), 0f);
    }
}
