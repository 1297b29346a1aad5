/*
 * Supplies the fragment for each tab page, by zero-based index.
 */
package com.selmelin.tabpager;

import android.support.v4.app.Fragment;

public interface FragmentProvider {

    Fragment createFragment(int index);
}
