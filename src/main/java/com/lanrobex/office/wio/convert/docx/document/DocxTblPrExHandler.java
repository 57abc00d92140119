/*
 * Gathers the table-level properties of a tblPrEx element, or of another element whose name the
 * caller passes, into one TableProperties. StartParsingTag creates a fresh TableProperties. The
 * child handlers in the sequence description then report back through the observer interfaces this
 * class implements, and each callback stores its value under a fixed numeric key. OnTagEnd hands
 * the filled object to the consumer. All width-like children use DocxTblWHandler, and the key they
 * fill depends on which observer they report to: this class for tblW, or one of the three nested
 * adapters.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.ooxml.values.DocxSequenceDescriptor;
import com.lanrobex.office.wio.convert.docx.valueHandlers.WeakConsumer;
import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.TableProperties;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class DocxTblPrExHandler extends OOXMLSequenceHandler implements
		DocxTblWHandler.ITblWObserver, DocxBorderHandler.IDocxBorderObserver,
		DocxShadeHandler.IDocxShadeObserver, DocxJustifyHandler.IJustifyObserver,
		DocxTblLayoutHandler.ITblLayoutObserver {

	/**
	 * Adapter that stores a tblInd width under key 1002 instead of the tblW key, ignoring the type
	 * string.
	 */
	static class TblIndHandler extends WeakConsumer<DocxTblPrExHandler> implements DocxTblWHandler.ITblWObserver {
		public TblIndHandler(DocxTblPrExHandler consumer) {
			super(consumer);
		}

		@Override
		public void SetTblWidth(WidthProperty prop, String type) {
			_consumer.get()._tblProps.setProperty(1002, prop);
		}
	}

	/**
	 * Works like TblIndHandler, but for tblCellSpacing, stored under key 1001.
	 */
	static class CellSpacingHandler extends WeakConsumer<DocxTblPrExHandler> implements DocxTblWHandler.ITblWObserver {
		public CellSpacingHandler(DocxTblPrExHandler consumer) {
			super(consumer);
		}

		@Override
		public void SetTblWidth(WidthProperty prop, String type) {
			_consumer.get()._tblProps.setProperty(1001, prop);
		}
	}

	static class TblCellMarginsHandler extends WeakConsumer<DocxTblPrExHandler>
			implements DocxTblWHandler.ITblWObserver {
		public TblCellMarginsHandler(DocxTblPrExHandler consumer) {
			super(consumer);
		}

		@Override
		public void SetTblWidth(WidthProperty prop, String type) {
			// The side names match the four children of DocxTblCellMarginsHandler; for example, a
			// bottom margin is stored under 1004. Any other type string throws AssertionError.
			if (type.compareTo("top") == 0) {
				_consumer.get()._tblProps
						.setProperty(1003, prop);
			} else if (type.compareTo("bottom") == 0) {
				_consumer.get()._tblProps
						.setProperty(1004, prop);
			} else if (type.compareTo("left") == 0) {
				_consumer.get()._tblProps
						.setProperty(1005, prop);
			} else if (type.compareTo("right") == 0) {
				_consumer.get()._tblProps
						.setProperty(1006, prop);
			} else {
				throw new AssertionError();
			}
		}
	}

	public interface IDocxTblPrConsumer {
		void setTableProperties(TableProperties prop);
	}

	/**
	 * Only a weak reference is held, and OnTagEnd calls through it.
	 */
	protected WeakReference<IDocxTblPrConsumer> _consumer;
	protected WeakReference<IDocxDocument> _docx;
	/**
	 * Replaced at each StartParsingTag, so every consumer call receives its own object. Callbacks
	 * from child handlers must therefore come between start and end.
	 */
	protected TableProperties _tblProps;

	protected TblIndHandler _tblIndHandler;
	protected CellSpacingHandler _cellSpacingHandler;
	protected TblCellMarginsHandler _tblCellMarginsHandler;

	public DocxTblPrExHandler(IDocxTblPrConsumer consumer, IDocxDocument docx) {
		this("tblPrEx", consumer, docx);
	}

	public DocxTblPrExHandler(String name, IDocxTblPrConsumer consumer, IDocxDocument docx) {
		// Without a consumer, no sequence description is built.
		super(name);
		if (consumer != null) {
			_consumer = new WeakReference<IDocxTblPrConsumer>(consumer);
			
			if (docx != null) {
				_docx = new WeakReference<IDocxDocument>(docx);
			}
			
			_cellSpacingHandler = new CellSpacingHandler(this);
			_tblIndHandler = new TblIndHandler(this);
			_tblCellMarginsHandler = new TblCellMarginsHandler(this);
			
			// The tblBorders and shd handlers take the document's theme, which is read once, here,
			// when this handler is built.
			_sequenceDescription = new OOXMLSequenceDescriptor[] {
					new DocxSequenceDescriptor("tblW", 
							new DocxTblWHandler(this)),
					new DocxSequenceDescriptor("jc", 
							new DocxJustifyHandler(this)),
					new DocxSequenceDescriptor("tblCellSpacing", 
							new DocxTblWHandler(_cellSpacingHandler)),
					new DocxSequenceDescriptor("tblInd", 
							new DocxTblWHandler(_tblIndHandler)),
					new DocxSequenceDescriptor("tblBorders", 
							new DocxTblBorderHandler(this, _docx.get().getTheme())),
					new DocxSequenceDescriptor("shd", 
							new DocxShadeHandler(this, _docx.get().getTheme())),
					new DocxSequenceDescriptor("tblLayout", 
							new DocxTblLayoutHandler(this)),
					new DocxSequenceDescriptor("tblCellMar", 
							new DocxTblCellMarginsHandler(_tblCellMarginsHandler, "tblCellMar"))
			};
		}
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		_consumer.get().setTableProperties(_tblProps);
	}

	@Override
	public void SetTblWidth(WidthProperty prop, String type) {
		// Only the tblW child reports to this class directly, so key 1000 holds the tblW value;
		// the type string is ignored.
		_tblProps.setProperty(1000, prop);
	}

	@Override
	public void StartParsingTag(String uri, Attributes attrs, OOXMLParser parser)
			throws OOXMLException {
		super.StartParsingTag(uri, attrs, parser);

		_tblProps = new TableProperties();
	}

	@Override
	public void setBorder(String type, BorderProperty border) {
		// Example: type "insideV" is stored under 1012. A type that matches none of the six names
		// is ignored.
		if (type.compareTo("top") == 0) {
			_tblProps.setProperty(1007, border);
			 } else {
			if (type.compareTo("bottom") == 0) {
					_tblProps.setProperty(1008, border);
			}
			if (type.compareTo("left") == 0) {
					_tblProps.setProperty(1009, border);
			}
			if (type.compareTo("right") == 0) {
					_tblProps.setProperty(1010, border);
			}
			if (type.compareTo("insideH") == 0) {
					_tblProps.setProperty(1011, border);
			}
			if (type.compareTo("insideV") == 0) {
					_tblProps.setProperty(1012, border);
			}
		}

	}

	@Override
	public void setJustification(IntProperty prop) {
		_tblProps.setProperty(1013, prop);
	}

	@Override
	public void setShadeColor(ColorProperty prop) {
		// DocxShadeHandler's three callbacks fill keys 1014, 1015 and 1016, for color, fill and
		// pattern.
		_tblProps.setProperty(1014, prop);
	}

	@Override
	public void setShadeFill(ColorProperty prop) {
		_tblProps.setProperty(1015, prop);
	}

	@Override
	public void setShadePattern(IntProperty prop) {
		_tblProps.setProperty(1016, prop);
	}

	@Override
	public void setTblLayout(IntProperty prop) {
		_tblProps.setProperty(1018, prop);
	}
}
