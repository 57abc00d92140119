/*
 * Checks that PowerPoint binary records parse from and serialize back to byte arrays. A default
 * DocumentContainer is written, an atom of an unregistered type is appended, and the bytes are
 * parsed with Record.findChildRecords and then rewritten. A PropertyBag is read from fixed bytes
 * and written back unchanged.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.basic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.DocInfoListContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.DocumentAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.DocumentContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.PropertyBag;

import org.junit.Test;

import java.io.ByteArrayOutputStream;

public class RecordTest {

	@Test
	public void documentRecordStreamIsReadIntoItsRecords() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new DocumentContainer().writeOut(out);
		// an atom of a type no class is registered for
		out.write(new byte[] { 0, 0, (byte) 0x99, 0x7F, 2, 0, 0, 0, 7, 8 });
		byte[] stream = out.toByteArray();

		// Parsing the whole range gives two top-level records: the container, with its children
		// nested inside it, and the appended atom, which becomes an UnknownRecord.
		Record[] records = Record.findChildRecords(stream, 0, stream.length);
		assertEquals(2, records.length);
		DocumentContainer doc = (DocumentContainer) records[0];
		Record[] children = doc.getChildRecords();
		assertTrue(children[0] instanceof DocumentAtom);
		assertEquals(5760, ((DocumentAtom) children[0]).getSlideSizeX());
		boolean docInfo = false;
		for (Record r : children) {
			docInfo |= r instanceof DocInfoListContainer;
		}
		assertTrue(docInfo);
		// The 10 appended bytes are an 8-byte header and a 2-byte body, and the body comes back as
		// the record's remaining data.
		assertArrayEquals(new byte[] { 7, 8 }, ((UnknownRecord) records[1]).getRemainData());

		ByteArrayOutputStream again = new ByteArrayOutputStream();
		doc.writeOut(again);
		// Rewriting only the container gives the stream minus the 10 appended bytes, so the
		// container keeps its size through the round trip.
		assertEquals(stream.length - 10, again.size());
	}

	/** A property bag of two key/value pairs is read and written whole. */
	@Test
	public void propertyBagKeepsAllItsProperties() throws Exception {
		byte[] bag = { 1, 0, 2, 0, 0, 0, 5, 0, 0, 0, 6, 0, 0, 0, 7, 0, 0, 0, 8, 0, 0, 0 };
		PropertyBag read = new PropertyBag();
		// fillFields returns the number of bytes it consumed, which must cover the whole array.
		assertEquals(bag.length, read.fillFields(bag, 0));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		read.writeOut(out);
		assertArrayEquals(bag, out.toByteArray());
	}
}
