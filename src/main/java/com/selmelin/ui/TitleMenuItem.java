/*
 * Holds one menu entry's id, icon, title, bar placement and visibility, and keeps its view's
 * visibility in step once a view is attached.
 */
package com.selmelin.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.selmelin.util.ViewUtils;

public class TitleMenuItem {
	/**
	 * Generated once when the class loads, and used by TitleBar to mark its more icon.
	 */
	public static int overflowId = ViewUtils.generateViewId();
	static int showOnBarOrder = 1, defaultOrder = 0;

	protected boolean showOnBar, visible;
	protected int id;
	protected Drawable icon;
	protected String title;

	private View view;

	public TitleMenuItem() {
		this(null, null, true);
	}

	public TitleMenuItem(Drawable icon, String title, boolean showOnBar) {
		this(icon, title, showOnBar, true);
	}

	public TitleMenuItem(Drawable icon, String title, boolean showOnBar, boolean visible) {
		this.icon = icon;
		this.title = title;
		this.showOnBar = showOnBar;
		this.visible = visible;
	}

	public int getId() {
		return id;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		if (view != null) {
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public void setView(View view) {
		this.view = view;
		// Applies any visibility set before the view existed.
		setVisible(visible);
	}
}
