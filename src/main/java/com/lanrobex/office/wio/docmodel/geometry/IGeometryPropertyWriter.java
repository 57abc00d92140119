/*
 * One write step for geometry content, which may throw IOException.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import java.io.IOException;

public interface IGeometryPropertyWriter {

	void writeContent() throws IOException;

}
