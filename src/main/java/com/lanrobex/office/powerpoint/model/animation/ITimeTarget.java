package com.lanrobex.office.powerpoint.model.animation;

/**
 * 这是表示动画效果目标的抽象等效项。
 */
public interface ITimeTarget {
}
