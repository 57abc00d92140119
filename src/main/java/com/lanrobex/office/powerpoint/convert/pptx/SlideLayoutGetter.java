/*
 * Looks up a slide layout from an opened package: it reads the document's relationships, takes the
 * first one whose type is the slide-layout relationship URI, parses that target with
 * SlideLayoutParser and returns the parsed root as a CT_SlideLayout.
 */
package com.lanrobex.office.powerpoint.convert.pptx;

import com.lanrobex.office.powerpoint.extractor.pptx.RelationshipsHandler;
import com.lanrobex.office.powerpoint.extractor.pptx.SlideLayoutHandler;
import com.lanrobex.office.powerpoint.extractor.pptx.parser.DocumentParser;
import com.lanrobex.office.powerpoint.extractor.pptx.parser.SlideLayoutParser;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_SlideLayout;
import com.lanrobex.office.powerpoint.extractor.pptx.rel.CT_Relationship;
import com.lanrobex.office.powerpoint.extractor.pptx.rel.CT_Relationships;
import com.lanrobex.zip.IZipFile;

import java.io.IOException;
import java.util.zip.ZipException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class SlideLayoutGetter {

	/* Types of  document relationship */

	private static final String SlideLayout = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideLayout";

	public CT_SlideLayout getSlideLayout(IZipFile zipFile) throws ZipException, IOException, ParserConfigurationException, SAXException {
		DocumentParser documentParser = new DocumentParser(zipFile);
		RelationshipsHandler relationshipsHandler = (RelationshipsHandler) documentParser.getDocumentRels();
		SlideLayoutHandler slideLayoutHandler = null;
		SlideLayoutParser slParser = new SlideLayoutParser(zipFile);
		CT_Relationships relationships = (CT_Relationships) relationshipsHandler.getRoot();
		// Relationships are scanned in document order and the loop stops at the first match, so
		// later slide-layout entries are never parsed.
		for (CT_Relationship relationship : relationships.Relationship) {
			if (SlideLayout.equals(relationship.Type)) {
				String target = relationship.Target;
				slideLayoutHandler = (SlideLayoutHandler) slParser.parse(target);
				break;
			}
		}
		return (CT_SlideLayout) slideLayoutHandler.getRoot();
	}
}
