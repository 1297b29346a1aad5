/*
 * Callback receiving the menu item a user tapped in the title bar or its overflow popup.
 */
package com.selmelin.ui;

public interface MenuListener {
    void onMenuItemClick(TitleMenuItem menuItem);
}
