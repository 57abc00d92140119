/*
 * Produces a Shape; the conversion may fail with IOException.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import com.lanrobex.office.word.content.Shape;

import java.io.IOException;

public interface IShapeConvertor {
	
	 public Shape convert() throws IOException ;

}
