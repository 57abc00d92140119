/*
 * Serializable holder for a 4096-char buffer, a window position starting at -1, and a size
 * starting at 0.
 */
package com.lanrobex.office.wio.docmodel.tree;

import java.io.Serializable;

class CacheBuffer implements Serializable {
	private static final int CACHE_BUFFER_SIZE = 4096;
	char _cacheBuffer[] = new char[CACHE_BUFFER_SIZE];
	int _cacheWindowPos = -1;
	int _cacheBufferSize = 0;
}
