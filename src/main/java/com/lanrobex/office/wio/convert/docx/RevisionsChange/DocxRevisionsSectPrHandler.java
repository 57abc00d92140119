/*
 * Reads a section-properties element into a fresh SectionProperties object and passes it to an
 * observer when the element closes. The constructor sets up the expected child sequence: type,
 * pgSz, pgMar, pgNumType, cols and titlePg. The size, margin, page-number and column handlers call
 * back into the setter methods this class implements. The two nested consumers store the section
 * type and the title-page flag. StartParsingTag must run before any child callback, because every
 * setter writes into the object it creates.
 */
package com.lanrobex.office.wio.convert.docx.RevisionsChange;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;
import com.lanrobex.office.OOXML.values.OOXMLBooleanValue;
import com.lanrobex.office.OOXML.values.OOXMLStringValue;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.document.DocxPgMarHandler;
import com.lanrobex.office.wio.convert.docx.document.DocxPgNumTypeHandler;
import com.lanrobex.office.wio.convert.docx.document.DocxPgSzHandler;
import com.lanrobex.office.wio.convert.docx.document.DocxSectColsHandler;
import com.lanrobex.office.wio.convert.docx.ooxml.values.DocxSequenceDescriptor;
import com.lanrobex.office.wio.convert.docx.valueHandlers.BooleanValueHandler;
import com.lanrobex.office.wio.convert.docx.valueHandlers.StringValueHandler;
import com.lanrobex.office.wio.convert.docx.valueHandlers.WeakConsumer;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ColumnsProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SectionProperties;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class DocxRevisionsSectPrHandler extends OOXMLSequenceHandler implements
		DocxPgSzHandler.IDocxPgSzObserver, DocxPgMarHandler.IDocxPgMarObserver,
		DocxPgNumTypeHandler.IDocxPgNumTypeObserver,
		DocxSectColsHandler.IDocxSectColsObserver {
	/**
	 * Receives the finished SectionProperties once the sectPr end tag is reached.
	 */
	public interface IDocxSectPrObserver {
		void SectPrFinished(OOXMLParser parser,
				SectionProperties sectionSettings) throws OOXMLException;
	}

	/**
	 * Turns the section type string into an int code: nextPage 0, nextColumn 1, continuous 2,
	 * evenPage 3, oddPage 4. For example, "evenPage" is stored as 3. It reaches the handler
	 * through the reference held by WeakConsumer.
	 */
	static class SectionTypeConsumer extends
			WeakConsumer<DocxRevisionsSectPrHandler> implements
			StringValueHandler.IStringValueConsumer {

		public SectionTypeConsumer(DocxRevisionsSectPrHandler consumer) {
			super(consumer);
		}

		@Override
		public void consumeValue(OOXMLStringValue value) throws OOXMLException {
			// A value reported as default is not stored; it raises OOXMLException instead.
			if (!value.IsDefault()) {
				int v;
				String newValue = value.GetValue();
				// compareTo is case-sensitive, so "NextPage" does not match and falls through to
				// the fallback value 0.
				if (newValue.compareTo("nextPage") == 0) {
					v = 0;
				} else {
					if (newValue.compareTo("nextColumn") == 0) {
						v = 1;
					} else {
						if (newValue.compareTo("continuous") == 0) {
							v = 2;
						} else {
							if (newValue.compareTo("evenPage") == 0) {
								v = 3;
							} else {
								if (newValue.compareTo("oddPage") == 0) {
									v = 4;
								} else {
									// unknown section types fall back to "next page"
									v = 0;
								}
							}

						}
					}
				}
				_consumer.get()._sectionSettings.setProperty(
						300,
						IntProperty.create(v));
			} else {
				throw new OOXMLException();
			}
		}
	}

	/**
	 * Stores the title-page flag as a BooleanProperty.
	 */
	static class TitlePageConsumer extends
			WeakConsumer<DocxRevisionsSectPrHandler> implements
			BooleanValueHandler.IBooleanValueConsumer {

		public TitlePageConsumer(DocxRevisionsSectPrHandler consumer) {
			super(consumer);
		}

		@Override
		public void consumeValue(OOXMLBooleanValue value) throws OOXMLException {
			final boolean newValue;
			// An element whose value is default counts as true, the usual OOXML on/off reading.
			if (value.IsDefault()) {
				newValue = true;
			} else {
				newValue = value.GetValue();
			}
			_consumer.get()._sectionSettings.setProperty(
					325,
					BooleanProperty.create(newValue));
		}
	}

	protected SectionProperties _sectionSettings;
	protected WeakReference<IDocxDocument> _docx;
	protected WeakReference<IDocxSectPrObserver> _observer;
	/**
	 * setHeaderFooter compares its first argument with these two values; any other value stores
	 * nothing.
	 */
	private static int HEADER = 1;

	private static int FOOTER = 0;

	public DocxRevisionsSectPrHandler(IDocxDocument docx,
			IDocxSectPrObserver observer) {
		super("sectPr");
		if (docx != null) {
			_docx = new WeakReference<IDocxDocument>(docx);
		}
		if (observer != null) {
			_observer = new WeakReference<IDocxSectPrObserver>(observer);
		}
		// The children are listed in the order the sequence handler expects them; each child
		// handler gets this object as its observer.
		OOXMLSequenceDescriptor descriptions[] = {
				new DocxSequenceDescriptor("type", new StringValueHandler(
						"type", new SectionTypeConsumer(this))),
				new DocxSequenceDescriptor("pgSz", new DocxPgSzHandler(this)),
				new DocxSequenceDescriptor("pgMar", new DocxPgMarHandler(this)),
				new DocxSequenceDescriptor("pgNumType",
						new DocxPgNumTypeHandler(this)),
				new DocxSequenceDescriptor("cols", new DocxSectColsHandler(this)),
				new DocxSequenceDescriptor("titlePg", new BooleanValueHandler(
						"titlePg", new TitlePageConsumer(this))) };
		_sequenceDescription = descriptions;
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// Hands over the same object the setters filled during this element, so the observer
		// receives every property that was seen.
		_observer.get().SectPrFinished(parser, _sectionSettings);
	}

	@Override
	public void setBottomMargin(int value) {
		// Like every setter below, this writes into the object created by StartParsingTag, so it
		// only works while a sectPr element is open.
		_sectionSettings.setProperty(
				305,
				IntProperty.create(value));
	}

	@Override
	public void setColumnCount(int value) {
		_sectionSettings.setProperty(
				312,
				IntProperty.create(value));
	}

	@Override
	public void setColumns(ColumnsProperty column) {
		_sectionSettings.setProperty(317, column);
	}

	@Override
	public void setColumnSpace(int value) {
		_sectionSettings.setProperty(
				313,
				IntProperty.create(value));
	}

	@Override
	public void setCountBegin(int value) {
		_sectionSettings.setProperty(
				311,
				IntProperty.create(value));
	}

	@Override
	public void setDrawColumnLine(boolean value) {
		_sectionSettings.setProperty(
				314,
				BooleanProperty.create(value));
	}

	@Override
	public void setEqualWidth(boolean selected) {
		_sectionSettings.setProperty(
				318,
				BooleanProperty.create(selected));
	}

	@Override
	public void setGutterSize(int value) {
		_sectionSettings.setProperty(
				308,
				IntProperty.create(value));
	}

	/**
	 * Resolves a relationship id to a header or footer uid through the document and stores it
	 * under the slot for its variant. Nothing is stored when type or rid is null.
	 */
	public void setHeaderFooter(int headerFooter, String type, String rid) {
		if (type != null && rid != null) {
			// default -> 0, even -> 1, first -> 2
			int variant = 0;
			// A type other than default, even or first keeps variant 0, the same slot as default.
			if (type.compareTo("default") != 0) {
				if (type.compareTo("even") == 0) {
					variant = 1;
				} else if (type.compareTo("first") == 0) {
					variant = 2;
				}
			}
			if (headerFooter == HEADER) {
				int uid = _docx.get().getHeaderID(variant, rid);
				// The document returns -1 when the id cannot be resolved; in that case no property
				// is set and the slot stays empty.
				if (uid != -1)
					_sectionSettings.setProperty(
							SectionProperties.Headers[variant],
							IntProperty.create(uid));
			} else {
				if (headerFooter == FOOTER) {
					int uid = _docx.get().getFooterID(variant, rid);
					if (uid != -1)
						_sectionSettings.setProperty(
								SectionProperties.Footers[variant],
								IntProperty.create(uid));
				}
			}
		}
	}

	@Override
	public void setLandscape(boolean landscape) {
		// The boolean is stored as an int: 1 for landscape, 0 for portrait.
		if (landscape)
			_sectionSettings.setProperty(
					301,
					IntProperty.create(1));
		else
			_sectionSettings.setProperty(
					301,
					IntProperty.create(0));

	}

	@Override
	public void setLeftMargin(int value) {
		_sectionSettings.setProperty(
				306,
				IntProperty.create(value));
	}

	@Override
	public void setPageHeight(int value) {
		_sectionSettings.setProperty(
				302,
				IntProperty.create(value));
	}

	@Override
	public void setPageWidth(int value) {
		_sectionSettings.setProperty(
				303,
				IntProperty.create(value));
	}

	@Override
	public void setRightMargin(int value) {
		_sectionSettings.setProperty(
				307,
				IntProperty.create(value));
	}

	@Override
	public void setSizeToFooter(int value) {
		_sectionSettings.setProperty(
				309,
				IntProperty.create(value));
	}

	@Override
	public void setSizeToHeader(int value) {
		_sectionSettings.setProperty(
				310,
				IntProperty.create(value));
	}

	@Override
	public void setTopMargin(int value) {
		_sectionSettings.setProperty(
				304,
				IntProperty.create(value));
	}

	@Override
	public void StartParsingTag(String name, Attributes atts,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(name, atts, parser);
		// A new object is created for each sectPr, so settings from an earlier section never carry
		// over. It is created after the super call and before any child element is parsed.
		_sectionSettings = new SectionProperties();
	}
}
