/*
 * Serializable base for text holders that exposes only their text length.
 */
package com.lanrobex.office.wio.docmodel;

import java.io.Serializable;

public interface ITextObject extends Serializable
{
	int getTextLength();
}
