/*
 * Shows a full-screen profile picture over the host activity, loaded either from a uid or from an
 * OrganizationUser. Callers use showById or showByUser. On the first call the fragment has no
 * activity yet, so show adds a FrameLayout with id profile_picture_id and places this fragment in
 * it. Later calls make that frame visible again and reload the image. A tap hides the frame, and a
 * long press offers to save the shown bitmap as a PNG and add it to the gallery.
 */
package com.drarezo.contacts.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.github.chrisbanes.photoview.PhotoView
import com.drarezo.base.BaseFragment
import com.drarezo.im.api.manager.AndroidManager
import com.drarezo.log.MLog
import com.drarezo.muc.api.MucSdk
import com.drarezo.util.ToastUtils
import com.drarezo.widget.dialog.McActionSheet
import com.branoro.ConnectApplication
import com.branoro.connect.R
import com.branoro.glide.GlideUtil
import com.branoro.model.OrganizationUser
import com.branoro.utils.BitmapUtil
import com.branoro.utils.GalleryUtil

import java.io.File

/**
 * @description 显示头像
 */
class ProfilePictureFragment : BaseFragment(){
    /**
     * The mode chooses the image source in refreshUi and which uid names the saved file in
     * storeInLocal.
     */
    enum class Mode {
        ID,
        USER
    }

    companion object {
        /**
         * Returns true only when the frame exists in this activity and is VISIBLE; a missing or
         * GONE frame gives false.
         */
        fun isShown(activity: Activity): Boolean {
            val frameLayout = activity.findViewById<View>(R.id.profile_picture_id)
            return (frameLayout != null) && (frameLayout!!.getVisibility() == View.VISIBLE)
        }

        /**
         * Only hides the frame and keeps it in the layout, so a later show finds it and just
         * switches visibility.
         */
        fun hide(activity: Activity) {
            val frameLayout = activity.findViewById<View>(R.id.profile_picture_id)
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE)
            }
        }
    }

    var myView: View? = null
    var organizationUser: OrganizationUser? = null
    var uid: String? = null
    var mode = Mode.ID
    var modify = true

    /**
     * Throws if the fragment has no view yet or any more; refreshUi and storeInLocal reach the
     * PhotoView through it.
     */
    private fun requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView()")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.p_contacts_fragment_profile_picture_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taps on the dark background and on the photo both close the page.
        view.setOnClickListener{ hidePage() }
        requireView().findViewById<PhotoView>(R.id.iv_profile_picture).setOnClickListener{ hidePage() }
        requireView().findViewById<PhotoView>(R.id.iv_profile_picture).setOnLongClickListener {
            // A one-item action sheet; picking the item dismisses the sheet first and then saves.
            val adapter = McActionSheet.ListAdapter(ConnectApplication.getApp().getString(R.string.p_contacts_save_profile_picture))
            adapter.setOnItemClickListener { actionSheet, holder, item ->
                actionSheet.dismiss()
                storeInLocal()
            }

            // Assumes the photo view's context is a FragmentActivity; any other context fails the
            // cast.
            McActionSheet.Builder()
                    .setAdapter(adapter)
                    .build()
                    .show((it.context as FragmentActivity).supportFragmentManager)

            // Returning true consumes the long press.
            true
        }
        // The first image load happens here, because show only calls refreshUi once the fragment
        // is attached.
        refreshUi()
    }

    fun showByUser(view: View, user: OrganizationUser) {
        modify = true
        // The user is compared with equals; the same user in USER mode sets modify to false.
        if (organizationUser == user && mode === Mode.USER) {
            modify = false
        }

        myView = view

        mode = Mode.USER
        organizationUser = user
        show(view)
    }

    fun showById(view: View, uid: String) {
        modify = true
        // TextUtils.equals also treats two null uids as equal.
        if (TextUtils.equals(this.uid, uid) && mode === Mode.ID) {
            modify = false
        }

        myView = view

        mode = Mode.ID
        this.uid = uid
        show(view)
    }

    private fun show(v: View) {
        // With no activity the fragment is not attached yet, so it has to be added to the host
        // layout first.
        if (activity == null) {
            if (v.context is FragmentActivity) {
                val transaction = (v.context as FragmentActivity).supportFragmentManager.beginTransaction()
                // The frame goes into the first child of android.R.id.content, which must be a
                // ViewGroup for the cast below.
                val fl = ((v.context as FragmentActivity).findViewById(android.R.id.content) as ViewGroup).getChildAt(0)
                val frameLayout = fl.findViewById<View>(R.id.profile_picture_id)

                // If the frame already exists, only its visibility is set and this instance is not
                // added to it.
                if (frameLayout != null) {
                    frameLayout.visibility = View.VISIBLE
                } else {
                    val frame = FrameLayout(v.context)
                    frame.id = R.id.profile_picture_id
                    frame.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    (fl as ViewGroup).addView(frame)
                    // commit is asynchronous, so onViewCreated runs later and reads the mode, uid
                    // or user set just before show.
                    transaction.replace(R.id.profile_picture_id, this)
                    transaction.commit()
                }
            }
        } else {
            showPage()
            refreshUi()
        }
    }

    private fun showPage() {
        val frameLayout = activity?.findViewById<View>(R.id.profile_picture_id)
        frameLayout?.visibility = View.VISIBLE
    }

    private fun refreshUi() {
        when (mode) {
            // Mode.ID needs a non-null uid, otherwise uid!! throws.
            Mode.ID -> GlideUtil.createContactHead(requireView().findViewById(R.id.iv_profile_picture), uid!!, MucSdk.appKey(), false,null)

            Mode.USER -> if (!TextUtils.isEmpty(organizationUser?.photo)) {
                // A null timestamp falls back to 0L before it is passed with the photo URL.
                val v = if (organizationUser?.timestamp != null) organizationUser?.timestamp!! else 0L
                GlideUtil.loadHeadFromUrl(requireView().findViewById(R.id.iv_profile_picture), organizationUser?.photo!!, v, false)
            } else if (organizationUser != null) {
                GlideUtil.createContactHead(requireView().findViewById(R.id.iv_profile_picture), organizationUser!!.uid, MucSdk.appKey(), false,null)
            } else {
                // Without a user there is nothing to show, so the page closes.
                hidePage()
            }
        }
    }

    private fun hidePage() {
        activity?.let {
            val frameLayout = activity?.findViewById<View>(R.id.profile_picture_id)
            frameLayout?.visibility = View.GONE
        }

        activity?.let {
            // Hiding the picture also makes the bottom container visible again.
            val bottomView = activity?.findViewById<View>(com.saicmotor.eapp.R.id.bottomContainer)
            bottomView?.visibility = View.VISIBLE
        }
    }

    /**
     * Counts as hidden when there is no activity, no frame, or the frame is not VISIBLE.
     */
    private val isHide: Boolean
        get() {
            activity?.let {
                val frameLayout = activity?.findViewById<View>(R.id.profile_picture_id)
                if (frameLayout != null && frameLayout.visibility == View.VISIBLE) {
                    return false
                }
            }

            return true
        }

     override fun onBackPressed():Boolean {
        super.onBackPressed()
        // Back is consumed only while the picture is showing; otherwise false passes it on.
        if (!isHide) {
            hidePage()
            return true
        }
         return false
    }

    /**
     * 保存图片到本地
     */
    @SuppressLint("MissingPermission")
    fun storeInLocal() {
        try {
            // Measures with UNSPECIFIED specs and then builds the drawing cache, so the saved
            // bitmap is what the PhotoView draws.
            requireView().findViewById<PhotoView>(R.id.iv_profile_picture).measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            requireView().findViewById<PhotoView>(R.id.iv_profile_picture).buildDrawingCache()
            val bitmap = requireView().findViewById<PhotoView>(R.id.iv_profile_picture).drawingCache
            val strDir = AndroidManager.get().recFileDir()
            // The file name comes from the uid of the user whose picture is shown in the current
            // mode.
            val filePath = File(strDir + File.separator + "profile" + File.separator, (if (mode === Mode.USER) organizationUser?.uid else uid) + ".png").absolutePath
            BitmapUtil.saveBitmap(bitmap, filePath)
            GalleryUtil.saveImageToGallery(context, filePath)
            context?.let{
                ToastUtils.showShort(it, getString(R.string.mc_hit_save_success) + filePath)
            }
        } catch (e: Exception) {
            // Any exception while measuring, saving or adding to the gallery is logged, and a
            // failure toast is shown.
            MLog.e(e)
            context?.let{
                ToastUtils.showShort(it, R.string.mc_hit_save_failed)
            }
        } finally {
            // The page closes whether or not the save worked.
            hidePage()
        }
    }
}
