/*
 * Two write steps for line data, either of which may throw IOException.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import java.io.IOException;

public interface ILinePropertyWriter {

	void writeBasic() throws IOException;

	void writeContent() throws IOException;

}
