/*
 * Stand-in for Fragmentation (me.yokeyword.fragmentation), which no registry serves. An androidx
 * Fragment that calls onLazyInitView once, the first time it is resumed while shown to the user
 * (not hidden, and the current page when it sits in a pager).
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Only lazy init is kept here. The library's SupportFragment also offers start, pop and the
 * onSupportVisible and onSupportInvisible callbacks.
 */
public class SupportFragment extends Fragment {
    private boolean mLazyInited;
    private Bundle mSavedState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyInitIfShown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lazyInitIfShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyInitIfShown();
    }

    private void lazyInitIfShown() {
        if (!mLazyInited && isResumed() && !isHidden() && getUserVisibleHint()) {
            mLazyInited = true;
            onLazyInitView(mSavedState);
        }
    }

    /**
     * Called once, when the fragment is first shown to the user.
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }
}
