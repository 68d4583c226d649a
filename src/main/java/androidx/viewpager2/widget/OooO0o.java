/*
 * Applies a page transformer to each child the linear layout manager currently holds whenever the
 * pager reports a scroll. Selection and scroll-state events are ignored. The transformer is stored
 * here and is set or read through the accessor pair. The scroll callback does nothing while no
 * transformer is set.
 */
package androidx.viewpager2.widget;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Locale;

final class OooO0o extends ViewPager2.OnPageChangeCallback {
    private ViewPager2.PageTransformer pageTransformer;
    /**
     * Source of the attached page views and their adapter positions; it is fixed at construction.
     */
    private final LinearLayoutManager layoutManager;

    OooO0o(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    ViewPager2.PageTransformer getPageTransformer() {
        return this.pageTransformer;
    }

    void setPageTransformer(ViewPager2.PageTransformer transformer) {
        this.pageTransformer = transformer;
    }

    // Hands every attached child to the transformer together with its offset from the current page.
    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        if (this.pageTransformer != null) {
            // Negated so each child receives its position minus the current page minus the scroll
            // fraction; e.g. with position 3 and offset 0.25, page 3 gets -0.25 and page 4 gets
            // 0.75.
            offset = -offset;
            int index = 0;
            while (true) {
                int childIndex = index;
                // The child count is read again on each pass, and the loop ends once every
                // attached child has been visited; with no children nothing is transformed.
                if (childIndex < this.layoutManager.getChildCount()) {
                    View childAt = this.layoutManager.getChildAt(childIndex);
                    if (childAt == null) {
                        // A null child inside the reported count aborts the whole pass instead of
                        // skipping that page.
                        throw new IllegalStateException(String.format(Locale.US, "LayoutManager returned a null child at pos %d/%d while transforming pages", new Object[]{Integer.valueOf(childIndex), Integer.valueOf(this.layoutManager.getChildCount())}));
                    }
                    this.pageTransformer.transformPage(childAt, ((float) (this.layoutManager.getPosition(childAt) - position)) + offset);
                    index = childIndex + 1;
                } else {
                    return;
                }
            }
        }
    }
}
