/*
 * Proxy handler over SAX Attributes that turns a one-argument getValue(name) into getValue("",
 * name), a lookup by local name in the empty namespace; every other call is forwarded unchanged to
 * the wrapped attributes.
 */
package com.lanrobex.office.powerpoint.extract;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.xml.sax.Attributes;

public class PPT2007AttributeFixHandler implements InvocationHandler {

	private Attributes attrs;

	public void setAttributes(Attributes attrs) {
		this.attrs = attrs;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
			throws Throwable {
		if (method.getName().equals("getValue") && args.length == 1
				&& String.class.isInstance(args[0])) {
			Method nsAware = Attributes.class.getDeclaredMethod("getValue",
					String.class, String.class);
			if (nsAware != null) {
				return nsAware.invoke(attrs, "", args[0]);
			}
		}

		return method.invoke(attrs, args);
	}
}
