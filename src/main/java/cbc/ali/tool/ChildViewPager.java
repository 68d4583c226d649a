/*
 * A ViewPager that asks its parent not to intercept touches each time it handles one, so a
 * scrolling parent does not take its swipes. After setIntercept(false) it also listens to its own
 * touches and records raw down and up positions. The listener returns false, so paging still
 * proceeds.
 */
package cbc.ali.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

public class ChildViewPager extends ViewPager implements View.OnTouchListener {
	/**
	 * Raw screen pixels, up minus down, updated on ACTION_UP; for example, down at x 300 and up at
	 * x 120 gives -180.
	 */
	public int distanceX;
	public int distanceY;
	/**
	 * 横坐标
	 */
	private float xDown;
	/**
	 * 纵坐标
	 */
	private float yDown;
	
	private boolean isIntercept = true;

	public ChildViewPager(Context context) {
		super(context);
	}
	
	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			xDown = ev.getRawX();
			yDown = ev.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			float xUp = ev.getRawX();
			float yUp = ev.getRawY();
			distanceX = (int) (xUp - xDown);
			distanceY = (int) (yUp - yDown);
			break;
		}
		// Returning false lets the ViewPager still handle the event.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent arg0) {
		ViewParent parent = getParent();
		if (parent != null) {
			// Repeated on every event this pager handles.
			parent.requestDisallowInterceptTouchEvent(true);
		}
		return super.onTouchEvent(arg0);
	}
	
    /**
     * Passing true does not remove a listener installed earlier.
     */
    public void setIntercept(boolean isIntercept) {
    	this.isIntercept = isIntercept;
    	if (!this.isIntercept) {
    		setOnTouchListener(this);
    	}
    }
}
