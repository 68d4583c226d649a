package cbc.ali.tool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import club.zaltenor.beemed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TyLoadingViewTest {

    private int reloads;

    /** A page that never reports loaded gets the fail screen after 25 s; reload shows the loading bar again. */
    @Test
    public void showsFailScreenAfter25sAndReloadTriesAgain() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View page = activity.getLayoutInflater().inflate(R.layout.shell_loading_page, null);
        activity.setContentView(page);
        TyLoadingView loadingView = new TyLoadingView(page, () -> reloads++);
        View loading = page.findViewById(R.id.myLoadingView);
        View fail = page.findViewById(R.id.myFailView);

        loadingView.show();
        Thread.sleep(24000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, fail.getVisibility());

        Thread.sleep(1600);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, fail.getVisibility());

        page.findViewById(R.id.myReloadBtn).performClick();
        assertEquals(1, reloads);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, fail.getVisibility());
        loadingView.destroy();
    }
}
