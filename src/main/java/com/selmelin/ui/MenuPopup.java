/*
 * Builds and shows the title bar's overflow menu as a drop-down PopupWindow with one row per
 * TitleMenuItem. setMenuList and setMenuListener are meant to be called before show. The popup and
 * its rows are built on the first show and reused on later ones. Each row carries its list index
 * as a tag, and onClick maps that index back to the item, closes the popup and passes the item to
 * the listener.
 */
package com.selmelin.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.PopupWindowCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmelin.util.AppContext;

import java.util.List;

public class MenuPopup implements View.OnClickListener {
    private List<TitleMenuItem> menuItems;
    private PopupWindow popup;
    private MenuListener listener;

    public void show(View anchor) {
        // Nothing is shown without items or an anchor, and the popup stays unbuilt.
        if (menuItems == null || menuItems.isEmpty() || anchor == null) {
            return;
        }
        Context context = anchor.getContext();
        if (popup == null) {
            MenuGroup menuGroup = new MenuGroup(context);
            menuGroup.setOrientation(LinearLayout.VERTICAL);
            menuGroup.setVerticalScrollBarEnabled(true);

            // UNSPECIFIED specs let each row measure at its natural width, which is then used to
            // size the whole popup.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int max = 0;
            int menuItemCount = menuItems.size();
            int last = menuItemCount - 1;
            for (int i = 0; i <= last; i++) {
                View itemView = createItemView(i, menuGroup);
                itemView.measure(widthSpec, heightSpec);
                int width = itemView.getMeasuredWidth();
                max = Math.max(max, width);
                menuGroup.addView(itemView);
                // divider
                if (i != last) {
                    // A 1px divider goes between rows but not after the last, so three items give
                    // two dividers.
                    View divider = new View(context);
                    divider.setBackgroundResource(R.color.menu_divider);
                    menuGroup.addView(divider, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                }
            }
            // Rows narrower than dpToPx(160f) still get that width. A wider row widens the whole
            // popup to match.
            int menuMinWidth = AppContext.dpToPx(160f);
            if (max < menuMinWidth) {
                max = menuMinWidth;
            }

            // Width is the larger of the widest row and the minimum. For example, rows of 200px
            // and 250px with a minimum of 320px give 320px, while a 400px row would give 400px.
            // Height wraps the rows.
            popup = new PopupWindow(menuGroup, max, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            Drawable popupMenuBg = AppContext.getDrawable(R.drawable.popup_menu_bg);
            popup.setBackgroundDrawable(popupMenuBg);
            popup.setTouchable(true);
            popup.setFocusable(true);
            // Focusable and outside-touchable, so a tap outside the popup closes it.
            popup.setOutsideTouchable(true);
        }
        PopupWindowCompat.showAsDropDown(popup, anchor, 0, 0, 0);
    }

    private View createItemView(int index, ViewGroup parent) {
        Context context = parent.getContext();
        // attachToRoot is false so the caller can measure the row before adding it, while the
        // parent still supplies the layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.title_menu_item, parent, false);
        // tag
        itemView.setTag(index);
        itemView.setOnClickListener(this);

        TitleMenuItem menuItem = menuItems.get(index);
        TextView textView = (TextView) itemView.findViewById(R.id.tv_title);
        textView.setText(menuItem.title);

        ImageView iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
        iconView.setVisibility(menuItem.icon == null ? View.GONE : View.VISIBLE);
        iconView.setImageDrawable(menuItem.icon);

        // Registering the row lets setVisible on the item show or hide it, and applies the item's
        // current visibility now.
        menuItem.setView(itemView);
        return itemView;
    }

    public void setMenuList(List<TitleMenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    public void setMenuListener(MenuListener menuListener) {
        this.listener = menuListener;
    }

    @Override
    public void onClick(final View v) {
        // Closes first so the popup is gone before the listener runs.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }

        Object tag = v.getTag();
        if (tag instanceof Integer) {
            int index = (int) tag;
            TitleMenuItem menuItem = menuItems.get(index);
            if (listener != null) {
                listener.onMenuItemClick(menuItem);
            }
        }
    }
}
