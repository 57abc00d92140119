package com.lanrobex.office.powerpoint.model.animation;

/**
 * 表示动画迭代时间的特定长度。
 */
public interface IIterateInterval {
}
