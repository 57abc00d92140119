package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.opc.wml.CT_RubyContent;

/**
 * Receives what a RubyContentHandler has parsed.
 */
public interface IRubyContentConsumer{
	/**
	 * The argument is a finished object; the handler does not touch it again.
	 */
	public void addRubyContent(CT_RubyContent rubyContent);
}
