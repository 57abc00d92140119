/*
 * Two write steps for wrap data, either of which may throw IOException.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import java.io.IOException;

public interface IWrapPropertyWriter {

	void writeBasic() throws IOException;

	void writeContent() throws IOException;

}
