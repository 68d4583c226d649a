package lib.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * One crop: the source picture, the file the result is written to, the wanted aspect ratio and
 * the largest result size. start() opens the target activity, which reads the extras below.
 */
public class CropRequest {
    public static final String EXTRA_INPUT_URI = "lib.crop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "lib.crop.OutputUri";
    public static final String EXTRA_ASPECT_RATIO_X = "lib.crop.AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = "lib.crop.AspectRatioY";
    public static final String EXTRA_MAX_SIZE_X = "lib.crop.MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = "lib.crop.MaxSizeY";

    private final Intent cropIntent = new Intent();
    private Class<?> targetActivity;

    private CropRequest(Uri source, Uri destination) {
        cropIntent.putExtra(EXTRA_INPUT_URI, source);
        cropIntent.putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static CropRequest of(Uri source, Uri destination) {
        return new CropRequest(source, destination);
    }

    public CropRequest withTargetActivity(Class<? extends Activity> activity) {
        targetActivity = activity;
        return this;
    }

    /**
     * A ratio of 0 on either side leaves the picture's own ratio.
     */
    public CropRequest withAspectRatio(float x, float y) {
        cropIntent.putExtra(EXTRA_ASPECT_RATIO_X, x);
        cropIntent.putExtra(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    /**
     * A size of 0 on either side leaves the cropped size as it is.
     */
    public CropRequest withMaxResultSize(int width, int height) {
        cropIntent.putExtra(EXTRA_MAX_SIZE_X, width);
        cropIntent.putExtra(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public void start(Activity activity, int requestCode) {
        cropIntent.setClass(activity, targetActivity);
        activity.startActivityForResult(cropIntent, requestCode);
    }
}
