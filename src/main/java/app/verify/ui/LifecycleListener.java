/*
 * Mirrors activity lifecycle events for a listener, passing the verification fragment and activity
 * at creation and view attachment, plus back-press and activity-result hooks.
 */
package app.verify.ui;

import android.app.Activity;
import android.content.Intent;

import com.veldavan.face.api.IDTFragment;

public interface LifecycleListener {
    void onCreate(IDTFragment fragment, Activity activity);

    void onViewAttach(IDTFragment fragment, Activity activity);

    void onStart();

    void onResume();

    void onPause();

    void onStop();
    void onDestroy();

    boolean onBackPressed();

    void onActivityResult(int cameraRequest, int resultCode, Intent o);
}
