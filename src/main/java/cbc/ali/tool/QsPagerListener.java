/*
 * Builds the view for one page from the pager and a position already reduced to a real index; the
 * adapter adds a non-null result to the pager.
 */
package cbc.ali.tool;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public interface QsPagerListener {
	public View instantiateItem(ViewPager vp, int position);
}
