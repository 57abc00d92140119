/*
 * Contract for objects that copy one Android span's formatting into a document property map, given
 * the target document.
 */
package com.lanrobex.office.word.clipboard.importt;

import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.properties.HashMapElementProperties;

interface IAndroidSpanConsumer
{
	void setInto(Object androidspan, HashMapElementProperties props, IWordDocument doc);
}
