/*
 * Writes the w:numbering part from the document's list table in two passes. The first pass takes
 * every list without property 800 and writes it as an abstractNum, with its multi-level type and
 * full level definitions through DocxLvlWriter. The second pass takes every list with property 800
 * and writes it as a num that points at the abstract list whose index 800 holds, adding a
 * lvlOverride for each level present. Both passes walk the same list indices and take their ids
 * from the exporter, which must already map list indices to abstractNumId and numId values.
 */
package com.lanrobex.office.wio.convert.docx.writers;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.writers.OOXMLMainTagWriter;
import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.OOXML.writers.XMLNamespace;
import com.lanrobex.office.wio.convert.docx.DocxExporter;
import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;

import java.io.IOException;
import java.util.LinkedList;

/**
 * Writes the numbering part: first the lists that define their levels (abstractNum), then the
 * lists that refer to one (num, with its level overrides), under the ids the exporter gave them.
 */
public class DocxNumberingsWriter extends OOXMLMainTagWriter {
	/**
	 * Type ids run from 0 to 2; any other id writes no multiLevelType.
	 */
	private static final String[] MULTI_LEVEL_TYPES = { "singleLevel", "multilevel", "hybridMultilevel" };
	private final DocxExporter _docx;

	public DocxNumberingsWriter(DocxExporter docx) {
		super("numbering".getBytes());
		_docx = docx;
		// Declares w as the default namespace on the part's root element.
		_defaultNamespace = new XMLNamespace("w", "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
		_namespaces = new LinkedList<XMLNamespace>();
		_namespaces.add(_defaultNamespace);
	}

	@Override
	public void writeContent(OOXMLStreamWriter writer) throws IOException, OOXMLException {
		IWordDocument document = _docx.getWordDocument();
		int count = document.getListCount();
		// All abstractNum elements are written before any num, as the schema requires; merging the
		// two loops would interleave them.
		for (int i = 0; i < count; i++) {
			ElementProperties list = document.getListProperties(i);
			// A list holding 800 refers to another list and is written in the second pass instead.
			if (list.getProperty(800) != null)
				continue;
			writer.startAttributedTag("abstractNum".getBytes());
			writer.writeIntAttribute("abstractNumId".getBytes(), _docx.getDocxAbstractNumID(i));
			writer.endAttributedStartTag();
			IntProperty type = (IntProperty) list.getProperty(801);
			if (type != null && type.getValue() >= 0 && type.getValue() < MULTI_LEVEL_TYPES.length)
				writer.writeStringValue("multiLevelType".getBytes(), MULTI_LEVEL_TYPES[type.getValue()]);
			writeLevels(writer, list);
			writer.endTag("abstractNum".getBytes());
		}
		for (int i = 0; i < count; i++) {
			ElementProperties list = document.getListProperties(i);
			IntProperty abstractId = (IntProperty) list.getProperty(800);
			if (abstractId == null)
				continue;
			writer.startAttributedTag("num".getBytes());
			writer.writeIntAttribute("numId".getBytes(), _docx.getDocxNumID(i));
			writer.endAttributedStartTag();
			// Property 800 holds a list index, not an id, so it is mapped the same way as the
			// abstract list's own id in the first pass; for example, if list 3 has 800 = 1, its
			// num points at the abstractNumId the exporter gave list 1.
			writer.writeIntValue("abstractNumId".getBytes(), _docx.getDocxAbstractNumID(abstractId.getValue()));
			for (int level = 0; level < ListProperties.Lvl.length; level++) {
				ContainerProperty lvl = (ContainerProperty) list.getProperty(ListProperties.Lvl[level]);
				if (lvl == null)
					continue;
				// Every level present gets a lvlOverride even when it has no property 901; the
				// override is then empty.
				writer.startAttributedTag("lvlOverride".getBytes());
				writer.writeIntAttribute("ilvl".getBytes(), level);
				writer.endAttributedStartTag();
				IntProperty start = (IntProperty) lvl.getProperties().getProperty(901);
				if (start != null)
					writer.writeIntValue("startOverride".getBytes(), start.getValue());
				writer.endTag("lvlOverride".getBytes());
			}
			writer.endTag("num".getBytes());
		}
	}

	private void writeLevels(OOXMLStreamWriter writer, ElementProperties list) throws IOException, OOXMLException {
		// A level's position in ListProperties.Lvl becomes its ilvl, and missing slots are
		// skipped, so ilvl values can have gaps.
		for (int level = 0; level < ListProperties.Lvl.length; level++) {
			ContainerProperty lvl = (ContainerProperty) list.getProperty(ListProperties.Lvl[level]);
			if (lvl != null)
				new DocxLvlWriter(_docx, level, lvl.getProperties()).write(writer);
		}
	}
}
