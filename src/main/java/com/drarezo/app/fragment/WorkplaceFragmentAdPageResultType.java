/*
 * Used as a type argument for Gson, so the data inside Result is parsed as an AdPage rather than
 * as a generic map.
 */
package com.drarezo.app.fragment;

import com.google.gson.reflect.TypeToken;
import com.drarezo.http.result.Result;
import com.branoro.map.sdk.model.AdPage;

/**
 * Subclassing keeps Result<AdPage> available to Gson at runtime. The fragment reference is only
 * stored.
 */
class WorkplaceFragmentAdPageResultType extends TypeToken<Result<AdPage>> {
    final WorkplaceFragment workplaceFragment;

    WorkplaceFragmentAdPageResultType(final WorkplaceFragment workplaceFragment) {
        this.workplaceFragment = workplaceFragment;
    }
}
