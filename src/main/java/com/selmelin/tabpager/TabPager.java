/*
 * Stacks a non-swipeable ViewPager above a fixed-height bar and paints one icon per configured tab
 * onto the bar, tinting the selected one with a color filter. Tabs come from the XML resource
 * named by the tab_config attribute at construction, and onLayout splits the bar's width evenly
 * into one hit rectangle per tab. A tap on the bar is matched against those rectangles using the
 * point recorded in dispatchTouchEvent, and setTabIndex then moves the pager and notifies the
 * TabSelectionListener. A FragmentPagerAdapter asks the FragmentProvider given to
 * setTabPagerAdapter for each page.
 */
package com.selmelin.tabpager;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.selmelin.log.Logger;
import com.selmelin.util.AppContext;
import com.selmelin.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class TabPager extends LinearLayout implements View.OnClickListener{

    private List<TabItem> tabs;
    /**
     * One rectangle per tab, in the same order as tabs and in this layout's coordinates; created
     * empty in init and filled in onLayout.
     */
    private List<Rect> tabBounds;

    private TabViewPager pager;
    private FragmentProvider fragmentProvider;

    // current selected tab index
    private int tabIndex = 0;

    private View bar;
    private int iconSize;
    private int iconColor;

    /**
     * Latest touch position seen by dispatchTouchEvent, read by onClick to find the tapped tab.
     */
    private Point touchPoint;
    private TabSelectionListener listener;

    private static int barHeightDp = 48;
    private static int iconSizeDp = 24;

    private ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position){
            setTabIndex(position);
        }
    };

    public TabPager(Context context){
        super(context);
        init(context, null);
    }

    public TabPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TabPager(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        setOrientation(LinearLayout.VERTICAL);
        // draw() is overridden to paint the icons, and a ViewGroup flagged as not drawing can skip
        // its own draw pass.
        setWillNotDraw(false);

        tabBounds = new ArrayList<Rect>();

        pager = new TabViewPager(context);
        pager.setSwipe(false);
        iconSize = AppContext.dpToPx(iconSizeDp);
        // FragmentPagerAdapter attaches fragments to the container by its view id, so the pager
        // needs an id before an adapter is set.
        pager.setId(ViewUtils.generateViewId());
        touchPoint = new Point();

        // Height 0 with weight 1 lets the pager fill whatever space the fixed-height bar leaves.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, 0);
        params.weight = 1.0f;
        addView(this.pager, params);
        pager.addOnPageChangeListener(pageListener);

        bar = new View(context);
        bar.setBackgroundColor(AppContext.getColor(R.color.bar_background));
        int barHeight = AppContext.dpToPx(barHeightDp);

        params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
        addView(bar, params);
        // Setting the listener makes the bar clickable; the bar has no children, so taps on it
        // reach onClick.
        bar.setOnClickListener(this);

        iconColor = AppContext.getColor(R.color.bar_icon_filter);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TabPager, 0, 0);
        try{
            int xmlId = a.getResourceId(R.styleable.TabPager_tab_config, 0);
            // A TabPager without the tab_config attribute fails while it is being constructed.
            if(xmlId == 0) throw new RuntimeException("No tab config specified!");

            tabs = TabConfigParser.loadTabs(context, xmlId);
            // create empty bounds
            for(int i = 0; i < tabs.size(); i++)
                tabBounds.add(new Rect(0, 0, 0, 0));

        }finally{
            // Recycling in finally returns the TypedArray even when loading the tabs throws.
            a.recycle();
        }
    }

    // current active tab index
    public int getTabIndex(){
        return tabIndex;
    }

    public void setTabIndex(int index){
        // Skips the move when the pager is already there, as when called from onPageSelected.
        // When the pager moves, its onPageSelected has already come back here and told the
        // listener, so this call ends.
        if(pager.getCurrentItem() != index) {
            pager.setCurrentItem(index, false);
            if(pager.getCurrentItem() == index) return;
        }

        // changed is computed before tabIndex is overwritten. The listener still runs when the
        // index is unchanged, as when the current tab is tapped again, and then gets changed
        // false.
        boolean changed = tabIndex != index;
        tabIndex = index;

        // The icons are painted in this layout's draw(), not the bar's.
        if(changed) invalidate();

        if(listener != null)
            listener.onTabSelected(tabIndex, changed);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b){
        super.onLayout(changed, l, t, r, b);

        if(tabs != null && !tabs.isEmpty()){
            int width = bar.getMeasuredWidth();
            int height = bar.getMeasuredHeight();
            int dx = width / tabs.size();

            for(int i=0; i < tabs.size(); i++){
                int left = dx * i;
                int top = bar.getTop();
                int right = left + dx;
                int bottom = top + height;

                tabBounds.get(i).set(left, top, right, bottom);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void draw(Canvas canvas){
        // super.draw draws the children first, so the icons land on top of the bar's background.
        super.draw(canvas);

        if(tabs != null && !tabs.isEmpty()){
            for(int i = 0; i < tabs.size(); i++){
                TabItem item = tabs.get(i);
                Rect bounds = tabBounds.get(i);
                Drawable icon = item.icon;

                if(icon != null){
                    // Centers an iconSize square in the tab rectangle: with bounds 360 px wide and
                    // 144 px tall and a 72 px icon, left is bounds.left + 144 and top is
                    // bounds.top + 36.
                    int left = bounds.left + (bounds.width() - iconSize) / 2;
                    int top = bounds.top + (bounds.height() - iconSize) / 2;
                    icon.setBounds(left, top, left + iconSize, top + iconSize);

                    // A drawable keeps its color filter between draws, so the other tabs clear
                    // theirs on every pass.
                    if(i == tabIndex) icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
                    else icon.clearColorFilter();
                    icon.draw(canvas);
                }
            }
        }
    }

    public void setTabPagerListener(TabSelectionListener listener){
        this.listener = listener;
    }

    // the pager's fragments come from the given provider
    public void setTabPagerAdapter(FragmentProvider fragmentProvider){
        this.fragmentProvider = fragmentProvider;

        // The view's context must be a FragmentActivity, or this cast throws ClassCastException.
        FragmentActivity activity = (FragmentActivity) getContext();
        FragmentManager manager = activity.getSupportFragmentManager();

        FragmentPagerAdapter adapter = new TabFragmentAdapter(manager);
        pager.setAdapter(adapter);
    }

    // return tab item at the given index
    public TabItem getTab(int index){
        // Throws IndexOutOfBoundsException for an index outside the configured tabs.
        return tabs.get(index);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event){
        // Records each event before the children see it, so the point is in this layout's
        // coordinates. onClick later reads the latest event, normally the release that triggered
        // the click.
        this.touchPoint.set((int) event.getX(), (int) event.getY());
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View view){
        if(view.equals(bar)){
            int x = touchPoint.x;
            int y = touchPoint.y;

            int index = -1;

            for(int i = 0; i < tabBounds.size(); i++){
                Rect bounds = tabBounds.get(i);
                if(bounds.contains(x, y)){
                    index = i; break;
                }
            }

            // A tap outside every rectangle, such as in the right-edge remainder, is ignored.
            if(index == -1) return;
            setTabIndex(index);
        }
    }

    class TabFragmentAdapter extends FragmentPagerAdapter{

        public TabFragmentAdapter(FragmentManager fragmentManager){
            super(fragmentManager);
        }

        @Override
        public int getCount(){
            // Zero pages until the tabs have been loaded.
            return TabPager.this.tabs == null ? 0 : TabPager.this.tabs.size();
        }

        @Override
        public Fragment getItem(int index){
            Logger.debug("TabPager", "getItem " + index);
            // Returns null when no provider has been set.
            return TabPager.this.fragmentProvider != null ?
                TabPager.this.fragmentProvider.createFragment(index) : null;
        }
    }
}
