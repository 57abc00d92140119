/*
 * Collects the column widths of a tblGrid element into the table's TableProperties. The inner
 * GridColHandler parses each gridCol child and appends its width to the shared mRawGrid list.
 * OnTagEnd passes the list to setRawGrid and then clears it, so the next grid starts empty.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLAdvancedTagHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.docmodel.properties.TableProperties;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DocxTblGridHandler extends OOXMLAdvancedTagHandler {

	public interface IDocxTblGridConsumer {
		TableProperties tableProperties();
		
		void setTableProperties(TableProperties tableProperties);
	}

	private List<Integer> mRawGrid;
	
	/**
	 * This is taken from the consumer once, when the handler is built, so properties set on the
	 * consumer later are not seen. If it is null, the widths are still gathered but then dropped.
	 */
	private TableProperties mTableProperties;

	public DocxTblGridHandler(IDocxTblGridConsumer consumer, IDocxDocument docx) {
		super("tblGrid");
		mTableProperties = consumer.tableProperties();
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		if (mTableProperties != null) {
			mTableProperties.setRawGrid(mRawGrid);
		}
		mRawGrid = null;
	}
	
	@Override
	public void handleStartElement(OOXMLParser parser, String uri,
			Attributes attrs) throws SAXException {
		String tagName;

		tagName = StripTagName(uri, parser);

		if ("gridCol".equals(tagName)) {
			GridColHandler tblGrid = new GridColHandler(tagName);
			StartAndPushHandler(tblGrid, parser, uri, attrs);

		} else {
			parser.StartUnknownTag();
		}
	}

	private class GridColHandler extends OOXMLFixedTagAttrOnlyHandler {

		public GridColHandler(String tagName) {
			super("gridCol");
		}

		@Override
		public void StartParsingTag(String uri, Attributes attrs,
				OOXMLParser parser) throws OOXMLException {
			super.StartParsingTag(uri, attrs, parser);
			// The list is created at the first gridCol, so a tblGrid with no columns passes null
			// to setRawGrid.
			if(mRawGrid==null){
				mRawGrid = new ArrayList<Integer>();
			}
			
			// This reads the first attribute, whatever its name: a value of "2880" adds 2880, and
			// text that is not a number throws NumberFormatException.
			int width = Integer.valueOf(attrs.getValue(0));
			mRawGrid.add(width);
		}
	}

}
