/*
 * Two constants marking which of two formats a shape's property set belongs to.
 */
package com.lanrobex.office.wio.docmodel.geometry.util;

public enum ShapePropertyType {
	DocShape, DocxShape
}
