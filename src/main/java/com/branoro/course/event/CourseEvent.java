/*
 * Event types carrying a course entity through a download's lifecycle. Each subclass marks one
 * stage: paused, finished or in progress. All share the base DownEvent, so the item is read the
 * same way whatever the stage.
 */
package com.branoro.course.event;

import com.branoro.course.model.CourseEntityInfo;

public class CourseEvent {
    /**
     * Holds the entity the event is about; the subclasses add no state, only a distinct type.
     */
    public static class DownEvent {
        private CourseEntityInfo item;

        public DownEvent(CourseEntityInfo item) {
            this.item = item;
        }

        public CourseEntityInfo getItem() {
            return item;
        }
    }

    public static class DownPauseEvent extends DownEvent {
        public DownPauseEvent(CourseEntityInfo item) {
            super(item);
        }
    }

    public static class DownDoneEvent extends DownEvent {
        public DownDoneEvent(CourseEntityInfo item) {
            super(item);
        }
    }

    public static class DownLoadingEvent extends DownEvent {
        public DownLoadingEvent(CourseEntityInfo item) {
            super(item);
        }
    }
}
