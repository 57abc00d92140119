/*
 * Shows one sticker package's icon and name with a button that downloads its archive, unpacks it
 * and stores its stickers. A tap starts a download task over http or https into a per-package
 * folder. FileDownloadListener turns the task's callbacks into progress on the button and, once
 * the file is complete, calls unzipStickerPackage. Unpacking checks every zip entry and every
 * sticker image path against the package folder, reads emoticon.json, saves the stickers through
 * the DAO and then tells OnDownloadFinishListener. The task field is the shared state: the first
 * tap sets it, later taps are ignored while it is set, and reset() clears it after a pause, a
 * download error or a failed unpack so the button can start again.
 */
package com.drarezo.sticker.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.drarezo.IReport;
import com.drarezo.base.BaseFragment;
import com.drarezo.filedownloader.MideaFileDownloadListener;
import com.drarezo.http.rx.McObserver;
import com.drarezo.sticker.R;
import com.drarezo.sticker.R2;
import com.drarezo.sticker.core.StickerCore;
import com.drarezo.sticker.database.StickerDaoFactory;
import com.drarezo.sticker.model.Sticker;
import com.drarezo.sticker.model.StickerPackage;
import com.drarezo.util.ToastUtils;
import com.drarezo.util.ZipUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.IOUtils;

public class StickerDownloadFragment extends BaseFragment {
    @BindView(R2.id.icon)
    ImageView icon;
    @BindView(R2.id.text1)
    TextView packageName;
    /**
     * Button that also serves as the progress bar; the listener and reset() set its text, progress
     * and state.
     */
    @BindView(R2.id.progress)
    StickerProgressButton progressBar;
    /**
     * Package shown and downloaded. Its id names the storage folder and is stamped on every stored
     * sticker.
     */
    private StickerPackage mStickerPackage;
    private OnDownloadFinishListener mOnDownloadFinishListener;
    /**
     * Current download. Non-null means a download was started and not yet reset, and further taps
     * do nothing.
     */
    private BaseDownloadTask task;
    /**
     * One listener per fragment, handed to each task the fragment creates.
     */
    private FileDownloadListener downloadListener = new FileDownloadListener(this);

    /**
     * The package is also kept in arguments as JSON, so a fragment rebuilt by the system restores
     * it. The listener lives only in a field and comes back null after process death.
     */
    public static StickerDownloadFragment newInstance(StickerPackage sticker, OnDownloadFinishListener listener) {
        StickerDownloadFragment fragment = new StickerDownloadFragment();
        Bundle args = new Bundle();
        args.putString("sticker_package", new Gson().toJson(sticker));
        fragment.setArguments(args);
        fragment.mStickerPackage = sticker;
        fragment.mOnDownloadFinishListener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker_download, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A newInstance fragment keeps the object it was given, so the JSON argument is parsed
        // only when the field is empty.
        if (mStickerPackage == null && getArguments() != null) {
            mStickerPackage = new Gson().fromJson(getArguments().getString("sticker_package"), StickerPackage.class);
        }
        // Glide shows the loading drawable until the big picture arrives, and the failure drawable
        // if it cannot load.
        Glide.with(getContext())
                .load(mStickerPackage.getBigPicUrl())
                .apply(new RequestOptions().placeholder(R.drawable.sticker_ic_loading).error(R.drawable.sticker_ic_loading_failed))
                .into(icon);
        packageName.setText(mStickerPackage.getName());
        progressBar.setText(R.string.sticker_download);
        progressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null pack URL stops here with a toast, and no task is created.
                if (TextUtils.isEmpty(mStickerPackage.getPackUrl())) {
                    ToastUtils.showShort(getContext(), "PackUrl can not be null");
                    return;
                }
                // Only http and https URLs reach the downloader; anything else gets a toast.
                if (URLUtil.isHttpUrl(mStickerPackage.getPackUrl()) || URLUtil.isHttpsUrl(mStickerPackage.getPackUrl())) {
                    if (task == null) {
                        // The archive is saved as a file named resource in a folder named by the
                        // package id, e.g. id 12 gives <savePath>12/resource. The same folder
                        // later holds the unpacked files.
                        File savePath = new File(StickerCore.getInstance(getContext()).getSavePath() + mStickerPackage.getId() + File.separator + "resource");
                        // The downloader gets a file path, so the package folder is created first;
                        // mkdirs also makes any missing parents.
                        if (!savePath.getParentFile().exists()) {
                            savePath.getParentFile().mkdirs();
                        }
                        // setAutoRetryTimes(2) lets the library retry a failed download twice
                        // before it reports an error.
                        task = FileDownloader.getImpl().create(mStickerPackage.getPackUrl())
                                .setPath(savePath.getPath())
                                .setAutoRetryTimes(2)
                                .setListener(downloadListener);
                        task.start();
                    }
                }else{
                    ToastUtils.showShort(getContext(),"PackUrl is an invalid http(s) url");
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pausing the running task leads to the listener's paused callback, which calls reset().
        if (task != null) {
            task.pause();
        }
    }

    /**
     * Unpacks the archive at targetPath into its own folder, stores the stickers it lists and
     * calls the finish listener on the main thread.
     */
    public void unzipStickerPackage(final String targetPath) {
        // The existence check runs on the main thread, which reset() needs because it touches the
        // button. The unzip, file reads and database insert run on an io thread.
        Observable.just(new File(targetPath))
                .filter(new Predicate<File>() {
                    @Override
                    public boolean test(File file) throws Exception {
                        // A missing file resets the button and drops the item, so nothing below
                        // runs.
                        if (!file.exists()) {
                            reset();
                            return false;
                        }
                        return true;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Function<File, StickerPackage>() {
                    @Override
                    public StickerPackage apply(File file) throws Exception {
                        // The package folder as a string, used to tell which image paths already
                        // point inside it.
                        String path = file.getParentFile().getPath();
                        // Every entry is checked before anything is written. An archive with even
                        // one entry that resolves outside the folder writes nothing and fails the
                        // chain.
                        checkZipEntries(file, file.getParentFile());
                        ZipUtils.unzipFile(file, file.getParentFile());
                        // emoticon.json must sit at the archive's top level; if it is missing, the
                        // open throws and the error goes to onFailed.
                        File emotionJsonFile = new File(file.getParentFile(), "emoticon.json");
                        FileInputStream inputStream = new FileInputStream(emotionJsonFile);
                        String json = IOUtils.toString(inputStream);
                        IOUtils.closeQuietly(inputStream);
                        StickerPackage stickerPackage = new Gson().fromJson(json, StickerPackage.class);

                        List<Sticker> stickerList = stickerPackage.getStickerList();
                        for (Sticker sticker : stickerList) {
                            // Stickers get the id of the package shown, not an id read from the
                            // JSON.
                            sticker.setPackageId(mStickerPackage.getId());
                            // Relative image names are made absolute under the package folder,
                            // e.g. a.png becomes <folder>/a.png. A path that already starts with
                            // the folder is kept as it is.
                            if (!sticker.getSmallPicUrl().startsWith(path)) {
                                sticker.setSmallPicUrl(file.getParentFile() + File.separator + sticker.getSmallPicUrl());
                            }
                            if (!sticker.getBigPicUrl().startsWith(path)) {
                                sticker.setBigPicUrl(file.getParentFile() + File.separator + sticker.getBigPicUrl());
                            }
                            // Both paths must resolve inside the package folder after the rewrite.
                            // A name such as ../x.png resolves to the folder's parent and fails
                            // the unpack before anything is stored.
                            if (!isInside(file.getParentFile(), new File(sticker.getSmallPicUrl()))
                                    || !isInside(file.getParentFile(), new File(sticker.getBigPicUrl()))) {
                                throw new IOException("Invalid sticker path");
                            }
                        }
                        // The insert runs only after every sticker has passed the check. The
                        // returned object is the shown package, now carrying the new list.
                        StickerDaoFactory.getStickerDao(getContext()).insert(stickerList);
                        mStickerPackage.setStickerList(stickerList);
                        return mStickerPackage;
                    }
                })
                .compose(this.<StickerPackage>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<StickerPackage>(getContext()) {
                    @Override
                    public void onSuccess(StickerPackage pkg) throws Exception {
                        mOnDownloadFinishListener.onFinished();
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        e.printStackTrace();
                        // Any failure in the chain, from a bad zip entry to a missing
                        // emoticon.json, puts the button back so a tap starts over.
                        reset();
                    }

                    @Override
                    public void report(Context context, Throwable e) {
                        // Errors are passed on only when the application object implements
                        // IReport.
                        if (getContext().getApplicationContext() instanceof IReport) {
                            ((IReport) getContext().getApplicationContext()).reportException(e);
                        }
                    }
                });
    }

    /**
     * Tells whether file is dir itself or lies below it, comparing canonical paths so that ..
     * segments are resolved first. Adding the separator to the base keeps out a sibling with a
     * longer name: for base /a/b, /a/bc fails while /a/b/c passes.
     */
    private static boolean isInside(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }

    /**
     * Throws on the first entry whose name, resolved under dir, lands outside it, e.g. ../../x.
     * Nothing is extracted here.
     */
    private static void checkZipEntries(File zipFile, File dir) throws IOException {
        ZipFile zip = new ZipFile(zipFile);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (!isInside(dir, new File(dir, entry.getName()))) {
                    throw new IOException("Invalid zip entry: " + entry.getName());
                }
            }
        } finally {
            // The zip is closed whether the check passes or throws.
            zip.close();
        }
    }

    /**
     * Clears the task so the next tap starts a new download, and returns the button to state 0
     * with the download label.
     */
    public void reset() {
        task = null;
        progressBar.setState(0);
        progressBar.setCurrentText(R.string.sticker_download);
    }

    /**
     * Called once a package has been unpacked and stored.
     */
    public interface OnDownloadFinishListener {
        void onFinished();
    }

    /**
     * Passes download task callbacks to the fragment through a weak reference, checked for null on
     * every use.
     */
    private class FileDownloadListener extends MideaFileDownloadListener {

        private WeakReference<StickerDownloadFragment> fragment;

        public FileDownloadListener(StickerDownloadFragment stickerDownloadFragment) {
            fragment = new WeakReference<>(stickerDownloadFragment);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            if(fragment.get()!=null){
                // The path the task wrote to goes straight to unpacking.
                fragment.get().unzipStickerPackage(task.getTargetFilePath());
            }
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // The task is waiting to start: progress goes to 0 and the label switches to the
            // downloading text.
            if(fragment.get()!=null){
                fragment.get().progressBar.setProgress(0);
                fragment.get().progressBar.setCurrentText(R.string.downloading);
            }
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // The percent is a whole number: 512 of 2048 bytes gives 51200 / 2048 = 25.
            if(fragment.get()!=null){
                // An unknown size (totalBytes not positive) shows 0. The product is computed as
                // long so large archives do not overflow.
                fragment.get().progressBar.setProgress(totalBytes > 0 ? (int) (soFarBytes * 100L / totalBytes) : 0);
                fragment.get().progressBar.invalidate();
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // Any pause, including the one from onDestroyView, frees the task slot and resets the
            // button.
            reset();
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            super.warn(task);
        }

        @Override
        public void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            // After the library's own error handling, the button is reset so a tap creates a new
            // task.
            reset();
        }

        /**
         * Forwards to the fragment's reset only while the fragment is still reachable.
         */
        public void reset(){
            if(fragment.get()!=null){
                fragment.get().reset();
            }
        }
    }
}
