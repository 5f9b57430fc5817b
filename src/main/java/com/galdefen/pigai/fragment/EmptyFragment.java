/*
 * Fragment that only inflates the fragment_empty layout; its setup hooks are empty, so no views
 * are bound, no listeners set and no data loaded.
 */
package com.galdefen.pigai.fragment;

import com.galdefen.basic.fragment.GaldefenBaseFragment;
import com.galdefen.pigai.R;

public class EmptyFragment extends GaldefenBaseFragment {
    @Override
    protected void initGui() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentViewById() {
        return R.layout.fragment_empty;
    }
}
