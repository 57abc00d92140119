/*
 * Developer-only advice on the chat photo picker, using one shared aspect instance. After the
 * selection is cleared, the select checkbox is turned back on. When DeveloperBean.CRAZY_IMG_MODE
 * is set and the gallery finishes loading, up to 100 photos are read from the adapter's cursor on
 * an io thread and added to the selection on the main thread.
 */
package com.drarezo.aop;

import android.database.Cursor;

import com.drarezo.dev.DeveloperBean;
import com.drarezo.session.chat.ChatPhotoFragment;
import com.drarezo.session.model.GalleryModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class DevAspect {
    private static final DevAspect INSTANCE = new DevAspect();

    public static DevAspect aspectOf() {
        return INSTANCE;
    }

    /**
     * Runs after clearSelected, so the checkbox state set here overrides whatever that method
     * left.
     */
    @After("execution(*  com.drarezo.session.chat.ChatPhotoFragment.clearSelected(..))")
    public void afterClearSelected(JoinPoint joinPoint) {
        ChatPhotoFragment chatPhotoFragment = (ChatPhotoFragment) joinPoint.getTarget();
        chatPhotoFragment.checkbox.setChecked(true);
    }


    @After("execution(*  com.drarezo.session.chat.ChatPhotoFragment.onLoadFinished(..))")
    public void afterAfterViews(JoinPoint joinPoint) {

        if (DeveloperBean.CRAZY_IMG_MODE) {
            ChatPhotoFragment chatPhotoFragment = (ChatPhotoFragment) joinPoint.getTarget();
            chatPhotoFragment.checkbox.setChecked(true);
            Observable.fromCallable(() -> {
                // 模拟批量选中照片
                Cursor cursor = chatPhotoFragment.mAdapter.getCursor();
                List<GalleryModel> result = new ArrayList<>(100);
                // The cursor is rewound to before the first row, so moveToNext starts at row 0
                // however far the adapter had moved it. Reading stops at 100 rows or at the end of
                // the cursor, whichever comes first.
                cursor.moveToPosition(-1);
                int all = 0;
                while (all < 100 && cursor.moveToNext()) {
                    all ++;
                    GalleryModel galleryModel = GalleryModel.valueOf(cursor);
                    result.add(galleryModel);
                }
                return result;
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(galleryModels -> {
                        // The adapter is refreshed after the selection is added so the checked
                        // state shows on screen.
                        chatPhotoFragment.mAdapter.addSelect(galleryModels);
                        chatPhotoFragment.mAdapter.notifyDataSetChanged();
                    });
        }
    }


}
