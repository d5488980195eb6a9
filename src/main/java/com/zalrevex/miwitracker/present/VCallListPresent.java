package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.ui.fragment.VCallListFragment;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;

/**
 * Presenter for VCallListFragment, which asks it for nothing.
 */
public class VCallListPresent extends XPresent<VCallListFragment> {
}
