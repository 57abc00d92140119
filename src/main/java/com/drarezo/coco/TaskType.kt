package com.drarezo.coco

/**
 * What a chat message becomes in the team space (its name is sent as the task type).
 */
enum class TaskType {
    /**
     * The constant names are what gets sent, so renaming one changes the task type the server
     * receives.
     */
    Mission, Schedule, Meeting, Space
}
