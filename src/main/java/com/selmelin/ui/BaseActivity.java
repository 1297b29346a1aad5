/*
 * Base for app pages: it wraps each page's layout in a shared frame under a custom TitleBar, adds
 * swipe-to-go-back and registers the page with ActivityStack. onCreate pushes the page and sets
 * the base layout. Subclasses then call setContentView, which inflates into the content frame
 * instead of replacing the window. onPostCreate routes the title bar's menu taps to this activity
 * and calls the onMenuBarAttached hook. Permission results go on to PermissionRequester, and
 * resume and pause are reported to Umeng analytics.
 */
package com.selmelin.ui;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.selmelin.log.Logger;
import com.selmelin.util.AppContext;
import com.umeng.analytics.MobclickAgent;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

public class BaseActivity extends AppCompatActivity implements MenuListener {
    private FrameLayout contentFrame;
    private TitleBar titleBar;
    private SwipeBackActivityHelper swipeHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Pushed before the root check below, so the count includes this page.
        ActivityStack.getInstance().push(this);

        swipeHelper = new SwipeBackActivityHelper(this);
        swipeHelper.onActivityCreate();

        // super is needed here because this class's setContentView inflates into contentFrame,
        // which only exists once the base layout is set.
        super.setContentView(R.layout.activity_base);
        contentFrame = (FrameLayout) findViewById(R.id.page_content);
        titleBar = (TitleBar) findViewById(R.id.title_bar);

        // The first page sees a count of 1, so its back button is hidden and swipe-back is off. A
        // second page pushed on top sees 2 and gets both.
        boolean isRootPage = ActivityStack.getInstance().getPageCount() <= 1;
        titleBar.setBackEnabled(!isRootPage);
        setSwipeEnabled(!isRootPage);
        titleBar.getBack().setVisibility(isRootPage ? View.GONE : View.VISIBLE);
    }

    /**
     * Transparent mode drops the below-title-bar rule (anchor 0 removes it), so page content
     * starts at the top and shows through the clear bar. Otherwise the content sits below the bar
     * and the bar takes the primary color.
     */
    protected void applyTitleBarStyle(boolean transparent) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentFrame.getLayoutParams();
        if (transparent) {
            layoutParams.addRule(RelativeLayout.BELOW, 0);
            titleBar.setBackgroundColor(Color.TRANSPARENT);
        } else {
            layoutParams.addRule(RelativeLayout.BELOW, R.id.title_bar);
            int titleBarColor = AppContext.getColor(R.color.primary);
            titleBar.setBackgroundColor(titleBarColor);
        }
        contentFrame.setLayoutParams(layoutParams);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        titleBar.setTitle(title);
    }

    @Override
    public void setContentView(int layoutResId) {
        // Inflates with contentFrame as root, so repeated calls add layouts to the frame rather
        // than replacing what is there.
        LayoutInflater.from(this).inflate(layoutResId, contentFrame);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Logger.debug("BaseActivity", "onWindowFocusChanged " + hasFocus);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the page, and when it was the last one ActivityStack dismisses the toast.
        ActivityStack.getInstance().onActivityDestroyed(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Logger.debug("BaseActivity", "onPostCreate " + this);
        swipeHelper.onPostCreate();

        // Runs after onCreate, so whatever a subclass's onCreate set up exists before
        // onMenuBarAttached lets it add menus.
        titleBar.setMenuListener(this);
        onMenuBarAttached(titleBar);
    }

    @Override
    public View findViewById(int id) {
        View view = super.findViewById(id);
        // Falls back to the swipe helper's lookup when the window has no such view. The null check
        // covers calls made before onCreate creates the helper.
        if (view == null && swipeHelper != null) {
            view = swipeHelper.findViewById(id);
        }
        return view;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeHelper.getSwipeBackLayout();
    }

    /**
     * Shows and enables the title bar's back button, or hides and disables it.
     */
    public void setHomeAsUpEnabled(boolean enabled) {
        titleBar.setBackEnabled(enabled);
        titleBar.getBack().setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setSwipeEnabled(boolean enabled) {
        getSwipeBackLayout().setEnableGesture(enabled);
    }

    /**
     * Hook for subclasses, called from onPostCreate with the attached title bar. It is empty here.
     */
    public void onMenuBarAttached(TitleBar titleBar) {

    }

    @Override
    public void onMenuItemClick(TitleMenuItem menuItem) {

    }

    /**
     * Delegates to the title bar, so a menu list must have been set first.
     */
    public TitleMenuItem findMenuItem(int id) {
        return titleBar.findMenuItem(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // umeng analytics
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to PermissionRequester, which matches it to its pending request by
        // code.
        PermissionRequester.onRequestPermissionsResult(requestCode, grantResults);
    }

}
