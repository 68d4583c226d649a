package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewBindingTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void dialogBindingInflatesItsLayout() {
        DialogBinding binding = DialogBinding.inflate(LayoutInflater.from(context));
        assertNotNull(binding.titleView);
        assertNotNull(binding.contentLayout);
        assertNotNull(binding.iconLayout);
        assertSame(binding.footerLayout, binding.cancelButton.getParent());
        assertSame(binding.footerLayout, binding.actionButton.getParent());
    }

    @Test
    public void imageItemBindingInflatesIntoItsParent() {
        FrameLayout parent = new FrameLayout(context);
        ImageItemBinding binding = ImageItemBinding.inflate(LayoutInflater.from(context), parent, true);
        assertSame(binding.getRoot(), parent.getChildAt(0));
        assertSame(binding.getRoot(), binding.iconView.getParent());
        assertSame(binding.getRoot(), binding.labelView.getParent());
    }

    @Test
    public void bindingAViewWithoutTheLayoutNamesTheMissingView() {
        try {
            DialogBinding.bind(new LinearLayout(context));
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: club.zaltenor.beemed:id/dialog_title", e.getMessage());
        }
    }
}
