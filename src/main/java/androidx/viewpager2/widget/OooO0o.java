package androidx.viewpager2.widget;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Locale;

/**
 * Receives scroll callbacks and, once a transformer is set, forwards each visible child's relative
 * position to it. The selection and state callbacks are ignored.
 */
final class OooO0o extends ViewPager2.OooOOO {
    private ViewPager2.OooOo00 OooO0O0;
    private final LinearLayoutManager OooO00o;

    OooO0o(LinearLayoutManager linearLayoutManager) {
        this.OooO00o = linearLayoutManager;
    }

    @Override
    public void OooO00o(int position) {
    }

    @Override
    public void OooO0OO(int state) {
    }

    ViewPager2.OooOo00 OooO0Oo() {
        return this.OooO0O0;
    }

    void OooO0o0(ViewPager2.OooOo00 transformer) {
        this.OooO0O0 = transformer;
    }

    // Hands every attached child to the transformer together with its offset from the current page.
    @Override
    public void OooO0O0(int position, float offset, int offsetPixels) {
        // With no transformer set, scroll callbacks do nothing.
        if (this.OooO0O0 != null) {
            // Negated so that a child's value falls as scrolling moves toward the next page.
            offset = -offset;
            int index = 0;
            while (true) {
                int childIndex = index;
                if (childIndex < this.OooO00o.getChildCount()) {
                    View childAt = this.OooO00o.getChildAt(childIndex);
                    if (childAt == null) {
                        // A null child at an index below getChildCount() means the layout state is
                        // inconsistent, so this fails at once rather than skipping the child.
                        throw new IllegalStateException(String.format(Locale.US, "LayoutManager returned a null child at pos %d/%d while transforming pages", new Object[]{Integer.valueOf(childIndex), Integer.valueOf(this.OooO00o.getChildCount())}));
                    }
                    // Child at adapter position 3, current position 2, offset 0.25: 3 - 2 - 0.25 =
                    // 0.75.
                    this.OooO0O0.OooO00o(childAt, ((float) (this.OooO00o.getPosition(childAt) - position)) + offset);
                    index = childIndex + 1;
                } else {
                    return;
                }
            }
        }
    }
}
