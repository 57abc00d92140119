package com.lanrobex.sdk.view.excel.chart;

/**
 * Where a chart's records lie in the source file: start and end positions.
 */
public class ChartCache {
    public int startPos;
    public int endPos;
}
