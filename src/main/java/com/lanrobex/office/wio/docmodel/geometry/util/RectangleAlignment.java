package com.lanrobex.office.wio.docmodel.geometry.util;

public enum RectangleAlignment {
	TopLeft, Top, TopRight, Left, Center, Right, BottomLeft, Bottom, BottomRight
}
