/*
 * Callback for receiving a finished CT_Group; implementers also supply an OOXMLParser.ISaver and
 * an IRunContentConsumer on request.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.CT_Group;
import com.lanrobex.office.wio.convert.docx.document.IRunContentConsumer;

public interface IGroupConsumer {	
	public OOXMLParser.ISaver getISaver();	
	public IRunContentConsumer getRunContentConsumer();
	public void addGroup(CT_Group consumerObject);
	
	
};
