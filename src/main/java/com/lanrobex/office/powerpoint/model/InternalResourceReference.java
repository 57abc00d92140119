package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.PPTContext;

/**
 * 定义一些PPT内部共享式的组件引用 使用上下文来管理某个文档的组件，以便于在多个文档中，使用相同reference的组件，但是由不同的context控制的情况
 */
public abstract class InternalResourceReference<T> {
	protected PPTContext context;

	/**
	 * Create a new <tt>InternalResourceReference</tt> that point to a resource
	 * in <tt>context</tt>
	 * 
	 * @param context
	 *            context which the resource resittes
	 */
	public InternalResourceReference(PPTContext context) {
		// The context may be replaced later by setContext, so get() must read it at call time and
		// must not cache it.
		this.context = context;
	}

	public PPTContext getContext() {
		return this.context;
	}

	public void setContext(PPTContext context) {
		this.context = context;
	}

	/**
	 * Get pointed resource from its context
	 * 
	 * @return Pointed resource
	 */
	abstract public T get();
}
