/*
 * Hosts the main screen: a TabPager whose five tabs are fragments created by reflection from a
 * class table, under a title bar whose menu changes with the tab. The tab index ties two parallel
 * class arrays together, picking both the page fragment and the edit screen that the add button
 * opens. When the app lock is enabled, the unlock screen is started on top before the layout is
 * built.
 */
package com.selmelin.note.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selmelin.applock.AppLockActivity;
import com.selmelin.applock.PatternStorage;
import com.selmelin.note.R;
import com.selmelin.note.calendar.DaysFragment;
import com.selmelin.note.moment.MomentEditActivity;
import com.selmelin.note.moment.MomentListFragment;
import com.selmelin.note.note.NoteEditActivity;
import com.selmelin.note.note.NoteListFragment;
import com.selmelin.note.search.SearchActivity;
import com.selmelin.note.self.SelfFragment;
import com.selmelin.note.todo.DoneListActivity;
import com.selmelin.note.todo.TodoEditActivity;
import com.selmelin.note.todo.TodoListFragment;
import com.selmelin.tabpager.FragmentProvider;
import com.selmelin.tabpager.TabPager;
import com.selmelin.tabpager.TabSelectionListener;
import com.selmelin.ui.BaseActivity;
import com.selmelin.ui.TitleBar;
import com.selmelin.ui.TitleMenuItem;
import com.selmelin.util.ActivityLauncher;

public class HomeActivity extends BaseActivity {

    /**
     * Kept in a field because the tab listener and the menu clicks both read its current tab index
     * and tab titles.
     */
    private TabPager tabPager;
    // The inner fragment classes in the tab pager.
    private Class<?>[] fragmentClasses = {
            DaysFragment.class,
            NoteListFragment.class,
            MomentListFragment.class,
            TodoListFragment.class,
            SelfFragment.class};

    // Corresponding to the inner tab views.
    private Class<?>[] addActivityClasses = {
            null,
            NoteEditActivity.class,
            MomentEditActivity.class,
            TodoEditActivity.class,
            null};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the lock on, the unlock screen comes first.
        if (PatternStorage.getInstance().isLockEnabled()) {
            ActivityLauncher.start(this, AppLockActivity.class);
        }

        setContentView(R.layout.activity_home);

        tabPager = (TabPager) findViewById(R.id.tp_home);
        tabPager.setTabPagerAdapter(new FragmentProvider() {
            @Override
            public Fragment createFragment(int position) {
                Fragment fragment = null;
                try {
                    // Each position indexes fragmentClasses directly, so the pager may only ask
                    // for positions 0 to 4. Each class needs a public no-argument constructor for
                    // newInstance to succeed.
                    fragment = (Fragment) fragmentClasses[position].newInstance();
                } catch (Throwable e) {
                    // Returns null if the fragment cannot be instantiated.
                }
                return fragment;
            }
        });
        tabPager.setTabPagerListener(new TabSelectionListener() {
            @Override
            public void onTabSelected(int index, boolean changed) {
                // Title and menu updates only happen when the selected index changed.
                if (!changed) {
                    return;
                }

                TitleMenuItem searchItem = findMenuItem(R.id.action_search);
                TitleMenuItem historyItem = findMenuItem(R.id.action_history);
                TitleMenuItem addItem = findMenuItem(R.id.action_add);

                setTitle(tabPager.getTab(index).title);
                searchItem.setVisible(false);
                historyItem.setVisible(index == 3);
                // Add is hidden on tabs 0 and 4, the same entries that are null in
                // addActivityClasses.
                addItem.setVisible(index != 0 && index != 4);
            }
        });

        // The listener skips unchanged selections, so the title of tab 0 is set here directly when
        // the screen is created.
        setTitle(tabPager.getTab(0).title);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onMenuBarAttached(TitleBar titleBar) {
        titleBar.setMenuList(R.menu.menu_home_activity);
    }

    @Override
    public void onMenuItemClick(TitleMenuItem item) {
        if (item.getId() == R.id.action_search) {
            ActivityLauncher.start(this, SearchActivity.class);
        } else if (item.getId() == R.id.action_add) {
            int index = tabPager.getTabIndex();
            // Looks up the edit screen for the current tab. A null entry means the tab has no add
            // screen, so the click does nothing.
            Class clz = addActivityClasses[index];
            if (clz != null) {
                Intent intent = new Intent(this, clz);
                // new_edit tells the edit screen to start an empty item. MomentEditActivity, for
                // example, then ignores any moment left in TransientStore.
                intent.putExtra("new_edit", true);
                ActivityLauncher.start(this, intent);
            }

        } else if (item.getId() == R.id.action_history) {
            ActivityLauncher.start(this, DoneListActivity.class);
        }
    }

}
