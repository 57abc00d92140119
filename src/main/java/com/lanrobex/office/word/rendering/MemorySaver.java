/*
 * Single-method contract for objects that can release memory on request.
 */
package com.lanrobex.office.word.rendering;

public interface MemorySaver {
	public void saveMemory();
}
