package com.lanrobex.office.wio.docmodel.geometry.resource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the VML shapetype definition of a preset shape type, kept as the resource
 * "shapetype&lt;type&gt;.xml" beside this class.
 */
public final class ShapetypeResourceLoader {

	private ShapetypeResourceLoader() {
	}

	/**
	 * The definition's bytes, or null when there is none for the type.
	 */
	public static byte[] load(Short shapeType) {
		// The name is resolved relative to this class's package, e.g. type 3 looks for
		// "shapetype3.xml"; a missing resource gives null.
		InputStream in = ShapetypeResourceLoader.class.getResourceAsStream("shapetype" + shapeType + ".xml");
		if (in == null) {
			return null;
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// This copies until read returns -1 at the end of the stream.
			for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} catch (IOException e) {
			// A read failure gives null, the same as a missing resource.
			return null;
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				// nothing more to read
			}
		}
	}
}
