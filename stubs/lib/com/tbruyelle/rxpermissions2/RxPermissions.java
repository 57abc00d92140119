// Stand-in for RxPermissions 0.9: asks the Activity for runtime permissions and emits what it answered: request()
// whether all were granted, requestEach() one Permission per name asked, in order. Each request that needs the
// system's permission screen is a headless fragment that asks, emits the answer and removes itself.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

@SuppressWarnings("deprecation")
public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).all(permission -> permission.granted).toObservable();
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                // There is no Android version check here; RxPermissions counts every permission as
                // granted below Android 6.
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                return Observable.fromArray(permissions).map(permission -> new Permission(true));
            }
            Request request = new Request();
            request.permissions = missing.toArray(new String[0]);
            activity.runOnUiThread(() -> activity.getFragmentManager().beginTransaction().add(request, null).commitAllowingStateLoss());
            return request.answer.flatMap(granted -> Observable.fromArray(permissions)
                    .map(permission -> new Permission(!missing.contains(permission) || granted.contains(permission))));
        });
    }

    /** Asks for the missing permissions once it is attached, and hands on the ones granted. */
    public static class Request extends Fragment {
        String[] permissions;
        final AsyncSubject<List<String>> answer = AsyncSubject.create();

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions != null) {
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] results) {
            List<String> granted = new ArrayList<>();
            for (int i = 0; i < asked.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(asked[i]);
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            answer.onNext(granted);
            answer.onComplete();
        }
    }
}
