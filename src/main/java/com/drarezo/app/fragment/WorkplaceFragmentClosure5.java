package com.drarezo.app.fragment;

import com.google.gson.reflect.TypeToken;
import com.drarezo.http.result.Result;
import com.branoro.map.sdk.model.AdPage;

/**
 * Subclassing keeps Result<AdPage> available to Gson at runtime. The fragment reference is only
 * stored.
 */
class WorkplaceFragmentClosure5 extends TypeToken<Result<AdPage>> {
    final WorkplaceFragment workplaceFragment;

    WorkplaceFragmentClosure5(final WorkplaceFragment workplaceFragment) {
        this.workplaceFragment = workplaceFragment;
    }
}
