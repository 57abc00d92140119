// Stand-in for RxPatternLockView 1.0: a finished pattern.
package com.andrognito.rxpatternlockview.events;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public class PatternLockCompleteEvent {
    private final List<PatternLockView.Dot> mPattern;

    public PatternLockCompleteEvent(List<PatternLockView.Dot> pattern) {
        mPattern = pattern;
    }

    public List<PatternLockView.Dot> getPattern() {
        return mPattern;
    }
}
