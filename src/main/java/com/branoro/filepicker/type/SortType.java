/*
 * Sort keys that PickerUtil.buildSortOrder turns into MediaStore ORDER BY clauses.
 */
package com.branoro.filepicker.type;

/**
 * 排序
 */
public enum SortType {
    NAME, TIME, SIZE, TYPE;
}
