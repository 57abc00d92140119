/*
 * Base for consumers that turn one span into exactly one property: setInto asks the subclass for
 * the key and the value and stores that pair in the map.
 */
package com.lanrobex.office.word.clipboard.importt;

import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.properties.HashMapElementProperties;
import com.lanrobex.office.wio.docmodel.properties.Property;

abstract class SimpleAndroidSpanConsumer implements IAndroidSpanConsumer
{
	/**
	 * Integer key under which the property is stored in the element's map.
	 */
	protected abstract int getPropertyName();	
	
	protected abstract Property getProperty(Object androidspan, IWordDocument doc);

	public void setInto(Object androidspan, HashMapElementProperties props, IWordDocument doc) {
		props.setProperty(getPropertyName(), getProperty(androidspan, doc));
	}
}
