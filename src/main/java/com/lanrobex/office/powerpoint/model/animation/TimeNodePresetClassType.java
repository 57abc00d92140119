/*
 * Lists the six event classes a preset animation effect can belong to.
 */
package com.lanrobex.office.powerpoint.model.animation;

/**
 * 通过此元素引用存储在事件，通过使用PresetEffect结构指定的现成动画效果。
 */
public enum TimeNodePresetClassType {
    /** 指定该动画效果的事件是强调。 */
    Emphasis,
    /** 指定该动画效果的事件是进入。 */
    Entrance,
    /** 指定该动画效果的事件是退出。 */
    Exit,
    /** 指定该动画效果的事件是指媒体。 */
    MediaCall,
    /** 指定该动画效果的事件是路径。 */
    Path,
    Verb
}
