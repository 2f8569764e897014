package com.torrato.zhi_dao.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter over a list of fragments; page i is frag.get(i). FragmentPagerAdapter keeps a
 * fragment once it has been created, so getItem is called only for a page the manager lacks; each
 * fragment has its own item id, so a new list handed to the pager gets its own pages.
 */
public class MyVpAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> frag;

    public MyVpAdapter(FragmentManager fm, ArrayList<Fragment> frag) {
        super(fm);
        this.frag = frag;
    }

    @Override
    public Fragment getItem(int position) {
        return frag.get(position);
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(frag.get(position));
    }

    @Override
    public int getCount() {
        return frag.size();
    }
}
