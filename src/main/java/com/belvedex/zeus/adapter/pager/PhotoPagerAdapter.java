/*
 * Supplies a ViewPager with one PhotoFragment for each Image in the given list. As a
 * FragmentStatePagerAdapter it drops fragments that leave view and keeps their saved state.
 */
package com.belvedex.zeus.adapter.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belvedex.zeus.fragment.other.PhotoFragment;
import com.belvedex.zeus.model.other.Image;

import java.util.List;

public class PhotoPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The caller's list is stored by reference, so getCount follows it, but the pager only rereads
     * it after notifyDataSetChanged.
     */
    private List<Image> images;

    public PhotoPagerAdapter(FragmentManager fm, List<Image> images) {
        super(fm);
        this.images = images;
    }

    @Override
    public Fragment getItem(int i) {
        return PhotoFragment.newInstance(images.get(i));
    }

    @Override
    public int getCount() {
        return images.size();
    }
}
