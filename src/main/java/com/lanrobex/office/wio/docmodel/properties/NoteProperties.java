/*
 * Property map for notes whose one id, Type, is 0x5DC (1500); its constant names are registered
 * with PropertyNames on class load.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class NoteProperties extends HashMapElementProperties
{
	private static final long serialVersionUID = 1L;
	static {
		PropertyNames.addFromClass(NoteProperties.class);
	}
	
	private static final int BP = 0x5DC;	/* property -- note property */

    public static final int Type = BP + 0;
}
