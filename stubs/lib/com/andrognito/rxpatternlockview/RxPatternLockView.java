// Stand-in for RxPatternLockView 1.0: a PatternLockView's drawing as Observables.
package com.andrognito.rxpatternlockview;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.rxpatternlockview.events.PatternLockCompleteEvent;
import com.andrognito.rxpatternlockview.events.PatternLockCompoundEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPatternLockView {

    public static Observable<PatternLockCompoundEvent> patternChanges(PatternLockView view) {
        return Observable.create(emitter -> listen(view, emitter, new Emit() {
            @Override
            public void on(int type, List<PatternLockView.Dot> pattern) {
                emitter.onNext(new PatternLockCompoundEvent(type, pattern));
            }
        }));
    }

    public static Observable<PatternLockCompleteEvent> patternComplete(PatternLockView view) {
        return Observable.create(emitter -> listen(view, emitter, new Emit() {
            @Override
            public void on(int type, List<PatternLockView.Dot> pattern) {
                if (type == PatternLockCompoundEvent.EVENT_PATTERN_COMPLETE) {
                    emitter.onNext(new PatternLockCompleteEvent(pattern));
                }
            }
        }));
    }

    private interface Emit {
        void on(int type, List<PatternLockView.Dot> pattern);
    }

    private static void listen(PatternLockView view, ObservableEmitter<?> emitter, Emit emit) {
        PatternLockViewListener listener = new PatternLockViewListener() {
            @Override
            public void onStarted() {
                emit.on(PatternLockCompoundEvent.EVENT_PATTERN_STARTED, new ArrayList<>());
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {
                emit.on(PatternLockCompoundEvent.EVENT_PATTERN_PROGRESS, new ArrayList<>(progressPattern));
            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                emit.on(PatternLockCompoundEvent.EVENT_PATTERN_COMPLETE, new ArrayList<>(pattern));
            }

            @Override
            public void onCleared() {
                emit.on(PatternLockCompoundEvent.EVENT_PATTERN_CLEARED, null);
            }
        };
        view.addPatternLockListener(listener);
        emitter.setCancellable(() -> view.removePatternLockListener(listener));
    }
}
