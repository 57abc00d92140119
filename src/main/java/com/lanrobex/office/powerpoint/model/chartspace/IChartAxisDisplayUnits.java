package com.lanrobex.office.powerpoint.model.chartspace;

/**
 * 指定图表形状每个轴按指定显示单位比例进行缩放。
 *
 */
public interface IChartAxisDisplayUnits {
    /**
     * 在y轴每个图表轴，这个缩放因子乘以轴上显示的每个值得到其显示单位相同的单位上表示 在数量上由类值的属性。
     */
    double getDisplayUnits();
}
