package com.branoro.glide;

import android.support.annotation.NonNull;
import android.view.View;

import com.branoro.model.OrganizationUser;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * Receives the user that a "mc://user?...&data=true" load resolved (see
 * {@link McUri#toGetUserUri}), tied to a view's lifecycle.
 */
public abstract class UserTarget<T extends View> extends ViewTarget<T, OrganizationUser> {
    public UserTarget(@NonNull T view) {
        // Glide keeps this target's request under the glide_tag id set in McGlideModule.
        super(view);
    }
}
