/*
 * Stand-in for the two nested types of ViewPager2 that androidx/viewpager2/widget/OooO0o extends
 * and calls, under the short names the tree uses (the served viewpager2 names them
 * OnPageChangeCallback and PageTransformer, so it can't be used). Only those types are here.
 */
package androidx.viewpager2.widget;

import android.view.View;

public final class ViewPager2 {
    private ViewPager2() {
    }

    /**
     * Page-change callback: page selected, page scrolled, scroll state changed. Each does nothing
     * unless overridden.
     */
    public abstract static class OooOOO {
        public void OooO00o(int position) {
        }

        public void OooO0O0(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void OooO0OO(int state) {
        }
    }

    /**
     * Page transformer: gets a page and its position relative to the current page.
     */
    public interface OooOo00 {
        void OooO00o(View page, float position);
    }
}
