package com.lanrobex.office.wio.docmodel.geometry.util;

public enum ShapeGroupingType {
	Nil, InlineImage, Canvas, Bullseye, Cycle, Radial, Stacked, Venn
}
