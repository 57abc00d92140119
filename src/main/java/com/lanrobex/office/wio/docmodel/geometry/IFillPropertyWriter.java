/*
 * Two write steps for fill data, either of which may throw IOException.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import java.io.IOException;

public interface IFillPropertyWriter {

	void writeBasic() throws IOException;

	void writeContent() throws IOException;

}
