/*
 * Parses and writes a shape's property table. fillFields takes the header's instance as the entry
 * count and walks fixed 6-byte entries, each a 2-byte id and a 4-byte value. A second cursor reads
 * each complex entry's extra bytes from the region after all entries. serialize writes the same
 * layout: every simple part first, then every complex part, so the list order fixes both regions.
 * After adding or removing properties, updateInstance must run before writing, because the next
 * read takes the header's instance as the count.
 */
package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.oliveart.property.OliveArtArrayProperty;
import com.lanrobex.office.drawing.oliveart.property.OliveArtBoolProperty;
import com.lanrobex.office.drawing.oliveart.property.OliveArtProperty;
import com.lanrobex.office.drawing.oliveart.property.OliveArtSimpleProperty;
import com.lanrobex.office.drawing.util.LittleEndian;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The property table of a shape (type 0xF00B); the instance is the number of properties. The
 * table entries come first, then the extra data of the complex ones in the same order.
 */
public class OliveArtOPT extends OliveArtRecord {
	public static final short TYPE = (short) 0xF00B;
	/**
	 * Property numbers whose complex data the getters at the end of the class return.
	 */
	private static final int VERTICES = 325, SEGMENTS = 326, GUIDES = 343;

	private final List<OliveArtProperty> properties = new ArrayList<OliveArtProperty>();

	public OliveArtOPT() {
		this(TYPE);
	}

	protected OliveArtOPT(short type) {
		setVer((short) 3);
		setType(type);
	}

	@Override
	public int fillFields(byte[] data, int offset, OliveArtRecordFactory recordFactory) {
		int length = readHeader(data, offset);
		int count = getInstance();
		int pos = offset + 8;
		// Extra data begins right after the last entry: with 3 entries at offset 0 it starts at 8
		// + 18 = 26.
		int complexPos = pos + count * 6;
		properties.clear();
		for (int i = 0; i < count && pos + 6 <= data.length; i++, pos += 6) {
			short id = LittleEndian.getShort(data, pos);
			int value = LittleEndian.getInt(data, pos + 2);
			short number = (short) (id & 0x3FFF);
			// The top two bits of the id are flags; the low 14 bits are the property number.
			boolean complex = (id & 0x8000) != 0, blip = (id & 0x4000) != 0;
			if (complex) {
				// For a complex entry the value is the byte count of its extra data. It is cut to
				// what the array still holds and is never negative.
				int len = Math.max(0, Math.min(value, data.length - complexPos));
				byte[] extra = new byte[len];
				System.arraycopy(data, complexPos, extra, 0, len);
				complexPos += len;
				properties.add(new OliveArtArrayProperty(id, extra));
			} else if ((number & 0x3F) == 0x3F) {
				// Reached when the number's low six bits are all set, as 0x7F & 0x3F == 0x3F
				// gives; such entries become bool properties.
				properties.add(new OliveArtBoolProperty(number, false, blip, value));
			} else {
				properties.add(new OliveArtSimpleProperty(number, false, blip, value));
			}
		}
		// Returns the length the header declares, not the bytes the loop consumed.
		return 8 + length;
	}

	@Override
	public int serialize(byte[] data, int offset) {
		LittleEndian.putShort(data, offset, getOptions());
		LittleEndian.putShort(data, offset + 2, getType());
		// The body length comes from the properties' own sizes, so it matches what the two loops
		// below write.
		LittleEndian.putInt(data, offset + 4, getRecordSize() - 8);
		int pos = offset + 8;
		for (OliveArtProperty p : properties) {
			pos += p.serializeSimplePart(data, pos);
		}
		for (OliveArtProperty p : properties) {
			pos += p.serializeComplexPart(data, pos);
		}
		return pos - offset;
	}

	@Override
	public int getRecordSize() {
		int size = 8;
		for (OliveArtProperty p : properties) {
			size += p.getPropertySize();
		}
		return size;
	}

	@Override
	public String getRecordName() {
		return "OPT";
	}

	public List<OliveArtProperty> getOliveArtProperties() {
		// Returns the live list, so changes made through it go into the record.
		return properties;
	}

	/**
	 * Returns the first property with that number, or null when none has it.
	 */
	public OliveArtProperty getOliveArtPropertyById(int propertyNumber) {
		for (OliveArtProperty p : properties) {
			if (p.getPropertyNumber() == propertyNumber) {
				return p;
			}
		}
		return null;
	}

	public void addOliveArtProperty(OliveArtProperty property) {
		properties.add(property);
	}

	public void sortProperties() {
		Collections.sort(properties, new Comparator<OliveArtProperty>() {
			@Override
			public int compare(OliveArtProperty a, OliveArtProperty b) {
				// Sorts in ascending order of property number.
				return a.getPropertyNumber() - b.getPropertyNumber();
			}
		});
	}

	public void updateInstance() {
		setInstance((short) properties.size());
	}

	private byte[] complexData(int propertyNumber) {
		OliveArtProperty p = getOliveArtPropertyById(propertyNumber);
		return p instanceof OliveArtArrayProperty ? ((OliveArtArrayProperty) p).getComplexData() : null;
	}

	public byte[] getVerticesInfo() {
		return complexData(VERTICES);
	}

	public byte[] getSegmentsInfo() {
		return complexData(SEGMENTS);
	}

	public byte[] getGuidesInfo() {
		return complexData(GUIDES);
	}
}
