/*
 * A ViewPager whose touch dragging stays off until setSwipe(true) is called; page changes made in
 * code still work.
 */
package com.selmelin.tabpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

public class TabViewPager extends ViewPager {

    private boolean swipeEnabled = false;

    public TabViewPager(Context context){
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false for both interception and handling while swiping is off lets touches
        // pass through, so pages change only through setCurrentItem.
        return isSwipeEnabled() && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        return isSwipeEnabled() && super.onTouchEvent(event);
    }

    public boolean isSwipeEnabled(){
        return swipeEnabled;
    }

    public void setSwipe(boolean swipeEnabled){
        this.swipeEnabled = swipeEnabled;
    }
}
