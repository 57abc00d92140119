/*
 * Declares initCopy, through which a copied object remaps its ids using a DocumentMapper.
 */
package com.lanrobex.office.wio.docmodel.impl;

public interface DocumentCloneable {

	public void initCopy(DocumentMapper mapper);
}
