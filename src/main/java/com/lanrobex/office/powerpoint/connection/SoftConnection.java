/*
 * Links an element to an optional parent link, forming a tree that is walked upward through
 * getParent.
 */
package com.lanrobex.office.powerpoint.connection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * WebOffice定义的两个组件之间的关系. 关系呈现为树状结构，上面的元素可能和树没有关系（比如若干组件的组合组件，被上面虚无的“文档”对象包含）。
 * 
 */
public interface SoftConnection<E> {
	@Nullable
	SoftConnection<E> getParent();

	/**
	 * 对象本身.
	 */
	@Nonnull
	E getElement();
}
