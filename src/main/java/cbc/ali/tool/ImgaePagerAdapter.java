/*
 * Serves pages built by a QsPagerListener. When recycling is on and there is more than one real
 * page, it reports Integer.MAX_VALUE pages and maps each position back with modulo, so the pager
 * appears endless.
 */
package cbc.ali.tool;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class ImgaePagerAdapter extends PagerAdapter {
	private QsPagerListener litener;
	private int realCount = 0;
	private boolean isRecycle = false;
	
	public ImgaePagerAdapter(QsPagerListener litener, int realCount) {
		this.litener = litener;
		this.realCount = realCount;
	}

	@Override
	public void destroyItem(View container, int index, Object object) {
		if (object != null) {
			((ViewPager)container).removeView((View)object);
		}
	}

	@Override
	public int getCount() {
		// For example, realCount 3 with recycling gives Integer.MAX_VALUE, while realCount 1
		// always gives 1.
		return realCount > 1 && isRecycle ? Integer.MAX_VALUE : realCount;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(View container, int index) {
		if (realCount > 0) {
			// For example, position 7 with realCount 3 becomes 2; the guard avoids dividing by
			// zero.
			index = index % realCount;
		}
		View view = null;
		if (litener != null) {
			ViewPager viewPager = (ViewPager)container;
			view = litener.instantiateItem(viewPager, index);
			if (view != null) {
				// With no listener or a null view, nothing is added and null is returned.
				viewPager.addView(view, 0);
			}
		}
		return view;
	}
	
	/**
	 * The pager sees the new count only after the adapter is notified of the change.
	 */
	public void setRealCount(int realCount) {
		this.realCount = realCount;
	}
	
	public void setRecycle(boolean isRecycle) {
	    this.isRecycle = isRecycle;
	}
}
