/*
 * Float geometry helpers: maxCornerDistance measures, through distance, how far an origin lies
 * from each corner of a box and keeps the largest; lerp blends two values by a fraction.
 */
package app.geometry;

public final class GeometryUtils {

    public static float distance(float x1, float y1, float x2, float y2) {
        // Math.hypot avoids overflow in the squared terms; its double result is then narrowed to
        // float.
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    public static float maxCornerDistance(float originX, float originY, float left, float top, float right, float bottom) {
        final float topLeft = distance(originX, originY, left, top);
        final float topRight = distance(originX, originY, right, top);
        final float bottomRight = distance(originX, originY, right, bottom);
        final float bottomLeft = distance(originX, originY, left, bottom);

        return maxOfFour(topLeft, topRight, bottomRight, bottomLeft);
    }

    private static float maxOfFour(float first, float second, float third, float fourth) {
        float max = first;
        // The first value is kept only when it is strictly greater than all the others.
        if (!(first > second) || !(first > third) || !(first > fourth)) {
            // Example: first 5, second 5, third 3, fourth 1 fails the strict test on the tie, so
            // second is checked and wins with 5.
            if (second > third && second > fourth) {
                max = second;
            } else if (third > fourth) {
                max = third;
            } else {
                max = fourth;
            }
        }

        return max;
    }

    public static float lerp(float start, float end, float fraction) {
        // Fraction 0 yields start and 1 yields end; start 10, end 20, fraction 0.25 gives 12.5.
        return (1.0F - fraction) * start + fraction * end;
    }
}
