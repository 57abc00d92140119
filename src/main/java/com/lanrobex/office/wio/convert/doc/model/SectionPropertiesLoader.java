/*
 * Reads a section's sprm list. Each opcode is followed by an operand whose length comes from the
 * opcode's top three bits through getDataLength. Recognised opcodes are stored as int or boolean
 * properties under fixed ids. Any other opcode is skipped, as is any operand byte that a handler
 * leaves unread.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.DocImporter;
import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SectionProperties;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

/**
 * Reads the section properties of a SEPX (its sprms, up to the stream's limit): the sprms that
 * SectionPropertiesSaver writes, into the same properties.
 */
public class SectionPropertiesLoader extends PropertiesLoader {

	public SectionPropertiesLoader(DocImporter importer) {
		super(importer);
	}

	public SectionProperties load(OLEStream data) throws IOException {
		SectionProperties props = new SectionProperties();
		while (!data.eof()) {
			short sprm = data.getShort();
			// getDataLength reads a length byte itself for size class 6, so start is taken after
			// that call, at the first operand byte.
			int length = getDataLength(data, (byte) ((sprm & 0xE000) >> 13), sprm);
			long start = data.position();
			switch (sprm & 0xFFFF) {
			case 0x3009: {
				int type = data.getUByte();
				// Swaps the stored values 0 and 2 and keeps the others: an operand of 2 is stored
				// as 0, and 1 stays 1.
				props.setProperty(300, IntProperty.create(type == 2 ? 0 : type == 0 ? 2 : type));
				break;
			}
			case 0x301D:
				// Stores 0 when the operand is 1, and 1 for any other value.
				props.setProperty(301, IntProperty.create(data.getUByte() == 1 ? 0 : 1));
				break;
			case 0xB01F: short_(props, 303, data); break;
			case 0xB020: short_(props, 302, data); break;
			case 0xB017: short_(props, 310, data); break;
			case 0xB018: short_(props, 309, data); break;
			case 0xB021: short_(props, 306, data); break;
			case 0xB022: short_(props, 307, data); break;
			case 0x9023: short_(props, 304, data); break;
			case 0x9024: short_(props, 305, data); break;
			case 0xB025: short_(props, 308, data); break;
			case 0x900C: short_(props, 313, data); break;
			case 0x500B:
				// The value kept is one more than the stored count: an operand of 1 becomes 2.
				props.setProperty(312, IntProperty.create(data.getUShort() + 1));
				break;
			case 0x3005: bool(props, 318, data); break;
			case 0x3019: bool(props, 314, data); break;
			case 0x300A: bool(props, 325, data); break;
			case 0x7044:
				props.setProperty(311, IntProperty.create(data.getInt()));
				break;
			default:
				break;
			}
			// Seeking to start + length, rather than relying on what each case read, keeps the
			// loop aligned on the next opcode whatever a case consumed.
			data.seek(OLEOutputStream2.SeekType.begin, start + length);
		}
		return props;
	}

	private static void short_(SectionProperties props, int id, OLEStream data) throws IOException {
		props.setProperty(id, IntProperty.create(data.getShort()));
	}

	private static void bool(SectionProperties props, int id, OLEStream data) throws IOException {
		props.setProperty(id, BooleanProperty.create(data.getUByte() != 0));
	}
}
