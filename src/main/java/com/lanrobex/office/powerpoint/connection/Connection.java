package com.lanrobex.office.powerpoint.connection;

/**
 * 表示两个元素之间的关系。
 * 
 * @param <F>
 *            FROM 对象类型
 * @param <T>
 *            TO 对象类型
 */
public interface Connection<F extends Connection<F, T>, T> {
	/**
	 * @return 连接的FROM对象
	 */
	F getSource();

	/**
	 * @return 连接的TO对象
	 */
	T getParent();
}
