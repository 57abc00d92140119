package com.branoro.fragment;

import com.drarezo.base.BaseFragment;

/** Base of the app's fragments (tips dialogs, EventBus and Rx lifecycle through BaseFragment). */
public abstract class McBaseFragment extends BaseFragment {
}
