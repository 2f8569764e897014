package com.torrato.zhi_dao.ui.home.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.torrato.zhi_dao.utils.MyVpAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * MyVpAdapter with a title per page, for a TabLayout bound through setupWithViewPager: page i
 * shows titles.get(i).
 */
public class MyViewPageAdapter extends MyVpAdapter {

    private List<String> titles;

    public MyViewPageAdapter(FragmentManager fm, ArrayList<Fragment> frag, List<String> titles) {
        super(fm, frag);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
