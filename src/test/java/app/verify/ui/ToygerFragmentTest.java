package app.verify.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.veldavan.face.ui.widget.RoundProgressBar;
import com.veldavan.face.verify.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToygerFragmentTest {

    private static Activity host(BaseToygerFragment fragment) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void scanScreenShowsTipsAndElapsedTime() {
        BaseToygerFragment fragment = new BaseToygerFragment();
        Activity activity = host(fragment);
        TextView liveness = activity.findViewById(R.id.face_common_tips);
        TextView face = activity.findViewById(R.id.messageCode);
        RoundProgressBar progress = activity.findViewById(R.id.scan_progress);

        fragment.onFaceTipsUpdateFace("Blink", "Move closer");
        assertEquals("Blink", liveness.getText().toString());
        assertEquals("Move closer", face.getText().toString());
        // Empty tips leave the shown ones in place.
        fragment.onFaceTipsUpdateFace("", null);
        assertEquals("Blink", liveness.getText().toString());
        assertEquals("Move closer", face.getText().toString());

        fragment.onTimeChanged(15, 20);
        assertEquals(20, progress.getMax());
        assertEquals(5, progress.getProgress());
    }

    @Test
    public void elderScreenAudioToggleTellsTheHost() {
        SuitableFragment fragment = new SuitableFragment();
        final List<Boolean> switches = new ArrayList<>();
        fragment.setDTCallBack(switches::add);
        Activity activity = host(fragment);
        activity.findViewById(R.id.btn_toyger_audio).performClick();
        assertEquals(List.of(true, false), switches);
    }
}
