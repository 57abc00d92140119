package com.lanrobex.office.powerpoint.ink;

/**
 * Trace element that can report its size and depth and be sliced.
 */
public abstract class InkTraceElement {
	
	/**
	 * 获取元素条数
	 */
	public abstract int getElementsCount();
	
	/**
	 * 获取深度
	 */
	public abstract int getDepth();
	
	/**
	 * 创建子集
	 * @param start 起始元素下标，从0开始
	 * @param size 元素条数
	 */
	public abstract InkTraceElement createSubset(int start, int size);
	
}
