// Stand-in for FragmentPagerItem (com.xiaochao.lcrapiddeveloplibrary.SmartTab), not served by Maven: only the members this app calls.
package com.xiaochao.lcrapiddeveloplibrary.SmartTab.UtilsV4.v4;

import androidx.fragment.app.Fragment;

/**
 * A page: its title and the fragment class shown for it.
 */
public class FragmentPagerItem {
    private final CharSequence title;
    private final Class<? extends Fragment> clazz;

    private FragmentPagerItem(CharSequence title, Class<? extends Fragment> clazz) {
        this.title = title;
        this.clazz = clazz;
    }

    public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> clazz) {
        return new FragmentPagerItem(title, clazz);
    }

    public CharSequence getTitle() {
        return title;
    }

    /** A new instance of the fragment class (public no-argument constructor). */
    public Fragment instantiate() {
        try {
            return clazz.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + clazz, e);
        }
    }
}
