/*
 * One write step for lock content, which may throw IOException.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import java.io.IOException;

public interface ILockPropertyWriter {

	void writeContent() throws IOException;

}
