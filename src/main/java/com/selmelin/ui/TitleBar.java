/*
 * Custom title bar showing a back button, a title and menu icons, with some items moved into an
 * overflow popup. After inflation it finds its child views. setMenuList then splits the items into
 * bar icons and popup rows, adding a more icon when the popup has any. Taps on bar icons and on
 * popup rows both go through overflowListener, which opens the popup for the more icon and passes
 * every other item to the menu listener. The context has to be an Activity for the back button to
 * work.
 */
package com.selmelin.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmelin.log.Logger;
import com.selmelin.util.AppContext;

import java.util.ArrayList;
import java.util.List;

public class TitleBar extends RelativeLayout {

    private TextView titleView;
    private LinearLayout menuLayout;
    private ImageView backButton;
    private MenuPopup overflowMenu;
    private ProgressBar progressBar;
    private MenuXmlParser menuParser;
    private List<TitleMenuItem> menuItems;
    private MenuListener menuListener;
    private boolean backEnabled;

    private OnClickListener backClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignored while back is disabled, which BaseActivity sets on the root page.
            if (v.getId() == R.id.bt_title_bar_back && backEnabled) {
                ((Activity) getContext()).onBackPressed();
            }
        }
    };
    private OnClickListener menuItemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof TitleMenuItem) {
                TitleMenuItem menuItem = (TitleMenuItem) tag;
                // Bar icons share the popup's listener, so both kinds of tap reach the page the
                // same way.
                overflowListener.onMenuItemClick(menuItem);
            }
        }
    };
    private MenuListener overflowListener = new MenuListener() {
        @Override
        public void onMenuItemClick(TitleMenuItem menuItem) {
            if (TitleMenuItem.overflowId == menuItem.id) {
                // layoutMenus adds the more icon last, so the last child is the popup's anchor.
                int lastMenu = menuLayout.getChildCount() - 1;
                View anchor = menuLayout.getChildAt(lastMenu);
                overflowMenu.show(anchor);
            } else if (menuListener != null) {
                menuListener.onMenuItemClick(menuItem);
            }
        }
    };

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.tv_title_bar_title);
        menuLayout = (LinearLayout) findViewById(R.id.ll_menus);
        backButton = (ImageView) findViewById(R.id.bt_title_bar_back);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);

        backButton.setOnClickListener(backClickListener);
        // Child lookups happen here because the children exist only once inflation finishes.
        // setTitle, getBack and setMenuList rely on them.
        menuParser = new MenuXmlParser(getContext());
    }

    public void setTitle(CharSequence charSequence) {
        titleView.setText(charSequence);
    }

    public ImageView getBack() {
        return backButton;
    }

    public void setBackEnabled(boolean enabled) {
        this.backEnabled = enabled;
    }

    public void setMenuList(int menuResId) {
        // The parser lives as long as the bar, so a second call adds its items to those parsed by
        // the first.
        menuParser.inflate(menuResId);
        setMenuList(menuParser.getMenuItems());
    }

    public void setMenuList(List<TitleMenuItem> menuList) {
        this.menuItems = menuList;
        // Clears the old icons, so an empty or null list leaves the bar without menu icons.
        menuLayout.removeAllViews();
        layoutMenus();
    }

    /**
     * Needs a menu list set first. Returns the first item with the id, or null.
     */
    public TitleMenuItem findMenuItem(int menuId) {
        for (TitleMenuItem menuItem : menuItems) {
            if (menuItem.id == menuId) {
                return menuItem;
            }
        }
        return null;
    }

    protected void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    private void layoutMenus() {
        if (menuItems == null || menuItems.isEmpty()) {
            Logger.debug("TitleBar", "No menuList to layout.");
            return;
        }

        int iconSize = AppContext.dpToPx(36.0f);
        int iconPadding = AppContext.dpToPx(6.0f);
        List<TitleMenuItem> shownMenuItems = new ArrayList<>();
        List<TitleMenuItem> overflowMenuItems = new ArrayList<>();
        for (int i = 0; i < menuItems.size(); i++) {
            TitleMenuItem item = menuItems.get(i);
            // Items with showOnBar set stay on the bar, and the rest go to the popup.
            // Parsed items without orderInCategory keep the default true, so they stay on the bar.
            if (item.showOnBar) {
                shownMenuItems.add(item);
            } else {
                overflowMenuItems.add(item);
            }
        }

        // For example, items A on the bar, B off it and C on it give icons A, C and a more icon,
        // with B in the popup.
        if (!overflowMenuItems.isEmpty()) {
            Drawable moreIcon = AppContext.getDrawable(R.drawable.ic_more);
            TitleMenuItem menuItem = new TitleMenuItem(moreIcon, null, true);
            menuItem.id = TitleMenuItem.overflowId;
            shownMenuItems.add(menuItem);
        }

        for (int i = 0; i < shownMenuItems.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
            TitleMenuItem menuItem = shownMenuItems.get(i);
            Drawable icon = menuItem.icon;
            // Every icon gets the same view id, so items are told apart by their tag rather than
            // their id.
            imageView.setId(R.id.iv_icon);
            imageView.setColorFilter(Color.WHITE);
            imageView.setTag(menuItem);
            imageView.setOnClickListener(menuItemClickListener);
            imageView.setClickable(true);
            imageView.setBackgroundResource(R.drawable.ab_button);
            imageView.setImageDrawable(icon);
            imageView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            menuItem.setView(imageView);
            // Inserted at position i to keep the list order, so the more icon comes last.
            menuLayout.addView(imageView, i, params);
        }

        if (overflowMenu == null) {
            overflowMenu = new MenuPopup();
            overflowMenu.setMenuListener(overflowListener);
        }
        // An empty popup list makes show return without displaying anything.
        overflowMenu.setMenuList(overflowMenuItems);
    }

}
