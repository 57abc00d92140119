package com.branoro.rest.result;

import com.drarezo.http.result.Result;

/**
 * Answer of a module's task count url: the number of open tasks, as text.
 */
public class TaskCountResult extends Result<TaskCountResult.TaskCount> {

    public static class TaskCount {
        private String count;

        public String getCount() {
            return count;
        }
    }
}
