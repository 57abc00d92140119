package com.drarezo.me.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.util.BuildConfigHelper;
import com.branoro.activity.McBaseActivity;
import com.branoro.connect.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network check: asks each of the app's servers (as the settings name them) for an answer and lists
 * which answer and how fast.
 */
public class NetworkDetectionActivity extends McBaseActivity {
    @BindView(com.lemon.live.R.id.content)
    TextView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_detection);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.wp_network_detection);
        // Five seconds each for connect and read, so an unreachable server ends its probe in about
        // that time and the list does not stall.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).build();
        // Clears any text from the layout before lines are appended.
        content.setText(null);
        Observable.just(BuildConfigHelper.Companion.mucApi(), BuildConfigHelper.Companion.mamApi(), BuildConfigHelper.Companion.immApi())
                .concatMap(url -> Observable.fromCallable(() -> probe(client, url)).subscribeOn(Schedulers.io()))
                .compose(this.<String>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(line -> content.append(line + "\n"), e -> content.append(e.toString()));
    }

    private String probe(OkHttpClient client, String url) {
        long start = System.currentTimeMillis();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // Any HTTP status counts as an answer. The time is in milliseconds, from the start to
            // the response.
            return getString(R.string.wp_network_ok, url, response.code(), System.currentTimeMillis() - start);
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null".
            return getString(R.string.wp_network_failed, url, String.valueOf(e.getMessage()));
        }
    }
}
