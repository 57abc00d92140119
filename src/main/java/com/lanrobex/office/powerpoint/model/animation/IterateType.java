/*
 * Lists the units an animation can iterate over: elements, letters or words.
 */
package com.lanrobex.office.powerpoint.model.animation;

public enum IterateType {
	Element, Letter, Word
}
