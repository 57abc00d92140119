/*
 * Two write steps for transform data, either of which may throw IOException.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import java.io.IOException;

public interface ITransformPropertyWriter {

	public void writeBasic() throws IOException;

	public void writeContent() throws IOException;

}
