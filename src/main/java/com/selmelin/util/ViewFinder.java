package com.selmelin.util;

import android.view.View;

/**
 * Finds views under a root view, as list rows do for their children.
 */
public class ViewFinder {
    private final View root;

    private ViewFinder(View root) {
        this.root = root;
    }

    public static ViewFinder of(View root) {
        return new ViewFinder(root);
    }

    public View findViewById(int id) {
        return root.findViewById(id);
    }
}
