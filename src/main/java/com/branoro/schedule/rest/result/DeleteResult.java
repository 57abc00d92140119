package com.branoro.schedule.rest.result;

/**
 * The answer to deleting a schedule.
 */
public class DeleteResult extends BaseResult {
}
