/*
 * Turns contact avatars, group icons, module icons and user-profile lookups into Glide loads for
 * image views and targets, with per-kind placeholders, error images, corner or circle transforms
 * and cache signatures. Every view-bound entry point first calls contextAvailable and does nothing
 * when the view's context is null or a finishing or destroyed Activity; getResIdReqBuilder and
 * getContactReqBuilder return null in that case instead. Contact loads are signed with an
 * AvatarSignature built from the URI's uid parameter. Group loads use a GroupAvatarSignature plus
 * a static timestamp that updateHeaderCache refreshes. pause and resume stop and restart the
 * requests under a context.
 */
package com.branoro.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.ResUtils;
import com.branoro.model.OrganizationUser;
import com.branoro.wrap.R;

public class GlideUtil {

    /**
     * Holds the time of the last updateHeaderCache call in epoch milliseconds, and stays 0 until
     * the first call. It is process-wide, and only loadGroupHead with a TeamInfo reads it. The
     * parameter of the same name in loadHeadFromUrl is a separate value.
     */
    private static long updateTimeStamp;

    public static void updateHeaderCache(@NonNull Context ctx, @NonNull String uid) {
        // The stamp is set before delegating, so any group load started after this call carries
        // the new value.
        updateTimeStamp = System.currentTimeMillis();
        McUri.updateHeaderCache(ctx, uid);
    }

    public static void loadGroupHead(@NonNull ImageView view, @NonNull String gid) {
        // The group loader answers mc://group?id=<gid>; a bare id reaches no loader.
        loadGroupHead(view, new Uri.Builder().scheme(McUri.SCHEME).authority(McUri.GROUP).appendQueryParameter("id", gid).build());
    }

    public static void loadGroupHead(@NonNull ImageView view, @NonNull Uri uri) {
        if (!contextAvailable(view.getContext())) {
            return;
        }
        // The id query parameter and the headinfo parameter go into the signature. MucSdk.uid()
        // decides which local file GroupAvatarSignature hashes.
        GlideApp.with(view)
                .load(uri)
                .placeholder(R.drawable.wrap_default_group_icon)
                .error(R.drawable.wrap_default_group_icon)
                .signature(new GroupAvatarSignature(view.getContext(), uri.getQueryParameter("id"),
                        uri.getQueryParameter("headinfo"), MucSdk.uid()))
                .transform(createProfileTransform(view.getContext()))
                .into(view);
    }
    public static void loadGroupHead(@NonNull ImageView view, @NonNull TeamInfo teamInfo) {
        loadGroupHead(view, teamInfo, null);
    }

    public static void loadGroupHead(@NonNull ImageView view, @NonNull TeamInfo teamInfo, RequestListener<Drawable> listener) {
        if (!contextAvailable(view.getContext())) {
            return;
        }
        Uri.Builder builder = McUri.toGroupUri(teamInfo);
        // A nonzero stamp becomes part of the URI, and so part of any cache key built from the
        // whole URI, as GroupUriLoader's ObjectKey is. For example, after updateHeaderCache at
        // time T the URI gains updateTimestamp=T and no longer matches entries cached under the
        // old URI.
        if (updateTimeStamp != 0) {
            builder.appendQueryParameter("updateTimestamp", String.valueOf(updateTimeStamp));
        }
        Uri uri = builder.build();
        // Unlike the Uri overload, the signature's headinfo comes from the TeamInfo itself and not
        // from a URI parameter.
        GlideApp.with(view)
                .load(uri)
                .placeholder(R.drawable.wrap_default_group_icon)
                .error(R.drawable.wrap_default_group_icon)
                .signature(new GroupAvatarSignature(view.getContext(), uri.getQueryParameter("id"),
                        teamInfo.getHeadinfo(), MucSdk.uid()))
                .transform(createProfileTransform(view.getContext()))
                .listener(listener)
                .into(view);
    }

    /**
     * Always applies the circle crop and passes no listener.
     */
    public static void createContactCircleHead(@NonNull ImageView view, @NonNull String uid, @Nullable String domain) {
        createCircleContactHead(view, uid, domain, true, null);
    }
    public static void createContactHead(@NonNull ImageView view, @NonNull String uid) {
        createContactHead(view, uid, null);
    }

    public static void createContactHead(@NonNull ImageView view, @NonNull String uid, @Nullable String domain) {
        createContactHead(view, uid, domain, true, null);
    }

    public static void createContactHead(@NonNull ImageView view, @NonNull String uid, boolean transform, @Nullable RequestListener<Drawable> listener) {
        createContactHead(view, uid, null, transform, listener);
    }

    @McAspect
    public static void createContactHead(@NonNull ImageView view, @NonNull String uid, @Nullable String domain, boolean transform, @Nullable RequestListener<Drawable> listener) {
        if (!contextAvailable(view.getContext())) {
            return;
        }
        // An empty or null uid cannot form a user URI, so the default profile icon is loaded with
        // plain Glide. The rounded transform is applied here even when transform is false, and the
        // listener still receives this load's callbacks.
        if (!TextUtils.isEmpty(uid)) {
            loadContactHead(view, McUri.toUserUri(uid, domain).build(),transform, listener);
        } else {
            Glide.with(view)
                    .load(R.drawable.wrap_default_profile_icon)
                    .apply(RequestOptions.bitmapTransform(createProfileTransform(view.getContext())))
                    .listener(listener)
                    .into(view);
        }
    }

    /***
     * 加载圆形头像（用于详情）
     */
    public static void createCircleContactHead(@NonNull ImageView view, @NonNull String uid, @Nullable String domain, boolean transform, @Nullable RequestListener<Drawable> listener) {
        if (!contextAvailable(view.getContext())) {
            return;
        }
        // Same fallback as createContactHead, but with the circle crop; the transform flag is
        // again ignored on the fallback path.
        if (!TextUtils.isEmpty(uid)) {
            loadContactCircleHead(view, McUri.toUserUri(uid, domain).build(), transform, listener);
        } else {
            Glide.with(view)
                    .load(R.drawable.wrap_default_profile_icon)
                    .apply(RequestOptions.bitmapTransform(createCircleCropProfileTransform(view.getContext())))
                    .listener(listener)
                    .into(view);
        }
    }

    public static void createContactHead(@NonNull ImageView imageView,IMMessage message){
        if (!contextAvailable(imageView.getContext())) {
            return;
        }
        // PC messages show a local device icon in place of an avatar, looked up by name:
        // p_session_phone when isSender() is true, otherwise p_session_pc. No Glide request is
        // made on this path.
        if (message.isPcMessage()){
            imageView.setImageResource(message.isSender()?ResUtils.getDrawableIdByName(imageView.getContext(),"p_session_phone"):ResUtils.getDrawableIdByName(imageView.getContext(),"p_session_pc"));
        }else {
            // All other messages load the sender's avatar with the rounded transform and no
            // listener.
            loadContactHead(imageView,McUri.toUserUri(message).build(),true,null);
        }
    }

    public static void loadHeadFromUrl(@NonNull ImageView view, @NonNull String url, long updateTimeStamp,boolean transform) {
        if (!contextAvailable(view.getContext())) {
            return;
        }
        // The signature is the updateTimeStamp parameter, not the static field. Reloading the same
        // url with a new stamp makes a new cache key, while an unchanged stamp reuses the cached
        // image.
        GlideRequest<Drawable> requests=GlideApp.with(view.getContext())
                .load(url)
                .placeholder(R.drawable.wrap_default_profile_icon)
                .error(R.drawable.wrap_default_profile_icon)
                .signature(new ObjectKey(updateTimeStamp));
        // The result is not reassigned because the builder applies the transform to itself.
        if (transform){
            requests.transform(createProfileTransform(view.getContext()));
        }
        requests.into(view);
    }

    public static void loadHeadFromUrl(@NonNull ImageView view, @NonNull String url, long updateTimeStamp) {
        loadHeadFromUrl(view,url,updateTimeStamp,true);
    }

    public static void loadFromResId(@NonNull ImageView view, int resid) {
        if (!contextAvailable(view.getContext())) {
            return;
        }
        GlideApp.with(view.getContext())
                .load(resid)
                .transform(createProfileTransform(view.getContext()))
                .into(view);
    }

    public static void loadFromPath(@NonNull ImageView view, String path) {
        if (!contextAvailable(view.getContext())) {
            return;
        }
        // A null or unloadable path ends on the error drawable, which is the default profile icon.
        GlideApp.with(view.getContext())
                .load(path)
                .placeholder(R.drawable.wrap_default_profile_icon)
                .error(R.drawable.wrap_default_profile_icon)
                .transform(createProfileTransform(view.getContext()))
                .into(view);
    }

    public static void loadContactHead(@NonNull ImageView view,OrganizationUser user,RequestListener<Drawable> listener){
        // The user is converted to a user URI, and the rounded transform is always applied.
        loadContactHead(view,McUri.toUserUri(user).build(),true,listener);
    }

    public static void loadContactHead(@NonNull ImageView view, Uri uri, boolean transform, RequestListener<Drawable> listener){
        if (!contextAvailable(view.getContext())) {
            return;
        }
        // The signature is built from the URI's uid query parameter rather than from the whole
        // URI.
        GlideRequest<Drawable> requests=GlideApp.with(view)
                .load(uri)
                .placeholder(R.drawable.wrap_default_profile_icon)
                .error(R.drawable.wrap_default_profile_icon)
                .signature(new AvatarSignature(view.getContext(), uri.getQueryParameter("uid")))
                .listener(listener);

        // With transform off, no explicit transformation is set, so Glide falls back to its
        // default scaling for the ImageView.
        if (transform){
            requests
                    .apply(new RequestOptions().transform(createProfileTransform(view.getContext())))
                    .into(view);
        }else {
            requests
                    .into(view);
        }
    }

    public static void loadContactCircleHead(@NonNull ImageView view, Uri uri, boolean transform, RequestListener<Drawable> listener){
        if (!contextAvailable(view.getContext())) {
            return;
        }
        // This is the circle variant; it uses default_man_icon as placeholder and error image
        // instead of the profile icon.
        GlideRequest<Drawable> requests=GlideApp.with(view)
                .load(uri)
                .placeholder(R.drawable.default_man_icon)
                .error(R.drawable.default_man_icon)
                .signature(new AvatarSignature(view.getContext(), uri.getQueryParameter("uid")))
                .listener(listener);

        if (transform){
            requests
                    .apply(new RequestOptions().transform(createCircleCropProfileTransform(view.getContext())))
                    .into(view);
        }else {
            requests
                    .into(view);
        }
    }

    public static void loadModuleIcon(@NonNull ImageView view, String icon) {
        if (!contextAvailable(view.getContext())) {
            return;
        }
        // Values prefixed with drawable: are not resolved here. They, like empty values, show the
        // default module icon.
        if (TextUtils.isEmpty(icon)||icon.startsWith("drawable:")) {
            GlideApp.with(view)
                    .load(R.drawable.wrap_default_module_icon)
                    .transform(createProfileTransform(view.getContext()))
                    .into(view);
        } else {
            // Other icon strings get the default icon only as a placeholder; no error image is
            // set.
            GlideApp.with(view)
                    .load(icon)
                    .placeholder(R.drawable.wrap_default_module_icon)
                    .transform(createProfileTransform(view.getContext()))
                    .into(view);
        }
    }

    public static void loadContactInfo(@NonNull UserTarget<View> target, @Nullable String uid, @NonNull String domain, @NonNull String type) {
        if (!contextAvailable(target.getView().getContext())) {
            return;
        }
        // The model is an OrganizationUser, not an image, so disk caching, transformation and
        // animation are all turned off. With DiskCacheStrategy.NONE the disk cache is skipped, so
        // the user is fetched again unless Glide's memory cache already holds it.
        GlideApp.with(target.getView().getContext())
                .as(OrganizationUser.class)
                .load(McUri.toGetUserUri(uid, domain, type))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontTransform()
                .dontAnimate()
                .into(target);
    }

    /**
     * Returns null when the context is unavailable, so callers must check the result before
     * calling into().
     */
    public static RequestBuilder<Drawable> getResIdReqBuilder(Context context, int resid) {
        if (!contextAvailable(context)) {
            return null;
        }
        return GlideApp.with(context)
                .load(resid)
                .transform(createProfileTransform(context));
    }

    public static RequestBuilder<Drawable> getGroupReqBuilder(Context context, Uri uri) {
        // The builder has no target yet; the caller attaches one. Passing null to listener()
        // leaves the builder with no listener.
        return GlideApp.with(context)
                .load(uri)
                .placeholder(R.drawable.wrap_default_group_icon)
                .error(R.drawable.wrap_default_group_icon)
                .signature(new GroupAvatarSignature(context, uri.getQueryParameter("id"),
                        uri.getQueryParameter("headinfo"), MucSdk.uid()))
                .transform(createProfileTransform(context)).listener(null);
    }

    public static RequestBuilder<Drawable> getContactReqBuilder(Context context, String uid, boolean transform, String domain) {
        if (!contextAvailable(context)) {
            return null;
        }
        // Mirrors createContactHead. A non-empty uid builds a signed avatar request; an empty one
        // falls back to the rounded default icon whatever transform is.
        if (!TextUtils.isEmpty(uid)) {
            Uri uri = McUri.toUserUri(uid, domain).build();
            GlideRequest<Drawable> requests=GlideApp.with(context)
                    .load(uri)
                    .placeholder(R.drawable.wrap_default_profile_icon)
                    .error(R.drawable.wrap_default_profile_icon)
                    .signature(new AvatarSignature(context, uri.getQueryParameter("uid")))
                    .listener(null);
            if (transform){
                return requests.apply(new RequestOptions().transform(createProfileTransform(context)));
            }else {
                return requests;
            }
        } else {
            return Glide.with(context)
                    .load(R.drawable.wrap_default_profile_icon)
                    .apply(RequestOptions.bitmapTransform(createProfileTransform(context)))
                    .listener(null);
        }
    }

    /**
     * The image is cropped to the target's aspect ratio before rounding, so the corners fall on
     * the final image edges. The radius is a dimension resource converted to pixels for the device
     * density.
     */
    public static Transformation<Bitmap> createProfileTransform(Context context) {
        // CenterCrop RoundedCorners
        return new MultiTransformation<>(
                new CenterCrop(),
                new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.wrap_profile_rounded_corner_radius))
        );
    }
    /**
     * The MultiTransformation holds a single CircleCrop, so it behaves as the circle crop alone.
     */
    public static Transformation<Bitmap> createCircleCropProfileTransform(Context context) {
        return new MultiTransformation<>(
                new CircleCrop()
        );
    }

    @Nullable
    public static Drawable getImagePlaceholderDrawable(@NonNull Context context) {
        // Reads the drawable from a theme attribute of the context; the result is nullable, so
        // callers must handle a missing drawable.
        return ResUtils.getAttrDrawable(context, R.attr.image_placeholder);
    }

    @Nullable
    public static Drawable getImageErrorDrawable(@NonNull Context context) {
        return ResUtils.getAttrDrawable(context, R.attr.image_failed);
    }

    public static void pause(Context context) {
        // This is recursive, so requests of child fragments under the same manager pause too. Pair
        // it with resume on the same context.
        Glide.with(context).pauseRequestsRecursive();
    }

    public static void resume(Context context) {
        Glide.with(context).resumeRequestsRecursive();
    }

    /**
     *
     * determine context is available !
     *
     * @param context
     * @return boolean
     */
    public static boolean contextAvailable(Context context){
        // A null context is unavailable. Glide.with throws for a destroyed Activity, and a
        // finishing Activity is treated the same way. Any non-Activity context, such as the
        // Application, counts as available.
        if (context==null) return false;

        if (context instanceof Activity){
            if (((Activity)context).isDestroyed()||((Activity)context).isFinishing()){
                return false;
            }
        }
        return true;
    }
}
