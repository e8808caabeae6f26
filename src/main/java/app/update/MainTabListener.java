/*
 * Switches the main screen's fragments when a bottom tab is selected. A fragment is added to the
 * content container the first time its tab is picked, and later switches only hide and show
 * fragments, so they stay alive.
 */
package app.update;

import androidx.fragment.app.FragmentTransaction;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.mvp.main.MainActivity;

public class MainTabListener implements BottomNavigationBar.OnTabSelectedListener {

    public final MainActivity activity;

    public MainTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override public void onTabSelected(int position) {
        // Selecting the tab that is already current does nothing.
        if (activity.currentTab != position) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            if (!activity.fragments.get(position).isAdded()) {
                transaction.add(R.id.content, activity.fragments.get(position));
            }
            // The previous tab's fragment is hidden rather than removed.
            transaction.hide(activity.fragments.get(activity.currentTab));
            transaction.show(activity.fragments.get(position));
            transaction.commit();
            // currentTab is updated after the commit so the next switch hides this fragment.
            activity.currentTab = position;
        }
    }

    @Override public void onTabUnselected(int position) {

    }

    @Override public void onTabReselected(int position) {

    }
}
