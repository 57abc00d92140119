package com.branoro.fragment;

import com.drarezo.base.LazyFragment;

/** Base of the app's tab fragments, which load their data when first shown. */
public abstract class McLazyFragment extends LazyFragment {
}
