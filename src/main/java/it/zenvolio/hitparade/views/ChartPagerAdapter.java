/*
 * Gives a view pager a fixed number of HitListFragment pages, one per chart offset; the count is
 * before plus after plus one, set once at construction.
 */
package it.zenvolio.hitparade.views;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import it.zenvolio.hitparade.HitListFragment;

public final class ChartPagerAdapter extends FragmentStatePagerAdapter {
    int before;
    int after;
    int count;
		
    public ChartPagerAdapter(final FragmentManager fm, final int before, final int after) {
        super(fm);
        this.before = before;
        this.after = after;
        // The extra one is the page between the before and after ranges.
        this.count = (before + after + 1);
    }

    // Maps the page position to a chart offset relative to the current one
    @Override
    public final Fragment getItem(final int position) {
        // With before 2 and after 1, count is 4 and positions 0 to 3 give offsets -3, -2, -1 and
        // 0.
        return HitListFragment.newInstance(position - before - 1);
    }

    @Override
    public final int getCount() {
        return count;
    }
}
