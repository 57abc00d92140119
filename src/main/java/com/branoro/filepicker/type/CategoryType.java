/*
 * Lists the file categories that PickerUtil.query maps to MediaStore queries.
 */
package com.branoro.filepicker.type;

/**
 * 文件类型
 */
public enum CategoryType {
    DOCUMENT, PICTURE, VIDEO, AUDIO, THEME, ZIP, APK, OTHERS
}
