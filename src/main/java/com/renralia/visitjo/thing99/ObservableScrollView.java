/*
 * ScrollView subclass that forwards each scroll change to one optional listener, as the difference
 * from the previous offsets rather than the absolute positions.
 */
package com.renralia.visitjo.thing99;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener of every scroll, with the change since the last position.
 */
public class ObservableScrollView extends ScrollView {

	private OnScrollChangedListener mOnScrollChangedListener;

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollChangedListener(OnScrollChangedListener listener) {
		mOnScrollChangedListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mOnScrollChangedListener != null) {
			// Scrolling from y 100 to 140 with x unchanged reports deltaX 0 and deltaY 40;
			// scrolling back up gives a negative delta.
			mOnScrollChangedListener.onScrollChanged(l - oldl, t - oldt);
		}
	}

	public interface OnScrollChangedListener {
		void onScrollChanged(int deltaX, int deltaY);
	}
}
