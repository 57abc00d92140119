// Stand-in for RxPatternLockView 1.0: a start / progress / complete / cleared step of drawing a pattern.
package com.andrognito.rxpatternlockview.events;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public class PatternLockCompoundEvent {
    public static final int EVENT_PATTERN_STARTED = 0;
    public static final int EVENT_PATTERN_PROGRESS = 1;
    public static final int EVENT_PATTERN_COMPLETE = 2;
    public static final int EVENT_PATTERN_CLEARED = 3;

    private final int mEventType;
    private final List<PatternLockView.Dot> mPattern;

    public PatternLockCompoundEvent(int eventType, List<PatternLockView.Dot> pattern) {
        mEventType = eventType;
        mPattern = pattern;
    }

    public int getEventType() {
        return mEventType;
    }

    public List<PatternLockView.Dot> getPattern() {
        return mPattern;
    }
}
