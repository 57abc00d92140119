/*
 * Collects the properties inside a pPr element into one ParagraphProperties object and hands it to
 * an observer when the element ends. StartParsingTag creates the object, and the descriptors built
 * in initSequenceDescriptors route each known child to one of two places: a value handler whose
 * nested WeakConsumer writes one keyed property, or a dedicated handler that calls back into this
 * class through the observer interfaces it implements. Numbering references and style ids are
 * translated through the document before they are stored.
 */
package com.lanrobex.office.wio.convert.docx.RevisionsChange;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;
import com.lanrobex.office.OOXML.values.OOXMLBooleanValue;
import com.lanrobex.office.OOXML.values.OOXMLStringValue;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.document.DocxBorderHandler;
import com.lanrobex.office.wio.convert.docx.document.DocxIdentationHandler;
import com.lanrobex.office.wio.convert.docx.document.DocxJustifyHandler;
import com.lanrobex.office.wio.convert.docx.document.DocxNumPrHandler;
import com.lanrobex.office.wio.convert.docx.document.DocxParagraphBorderHandler;
import com.lanrobex.office.wio.convert.docx.document.DocxShadeHandler;
import com.lanrobex.office.wio.convert.docx.document.DocxSpacingHandler;
import com.lanrobex.office.wio.convert.docx.document.DocxTabsHandler;
import com.lanrobex.office.wio.convert.docx.ooxml.values.DocxSequenceDescriptor;
import com.lanrobex.office.wio.convert.docx.valueHandlers.BooleanValueHandler;
import com.lanrobex.office.wio.convert.docx.valueHandlers.StringValueHandler;
import com.lanrobex.office.wio.convert.docx.valueHandlers.WeakConsumer;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.TabsProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class DocxRevisionsPPrHandler extends OOXMLSequenceHandler implements DocxSpacingHandler.IDocxSpacingConsumer, DocxIdentationHandler.IDocxIdentationObserver, DocxBorderHandler.IDocxBorderObserver, DocxJustifyHandler.IJustifyObserver, DocxShadeHandler.IDocxShadeObserver, DocxNumPrHandler.INumPrObserver, DocxTabsHandler.ITabConsumer
{
	protected ParagraphProperties _paraSettings;
	/**
	 * The observer and document are held through weak references, so they must stay reachable
	 * elsewhere for get() to return them during parsing.
	 */
	protected WeakReference<DocxRevisionsPPrHandler.IDocxPPrObserver> _observer;
	protected WeakReference<IDocxDocument> _docx;

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException
	{
		// Hands over the object built since StartParsingTag; the next pPr start replaces the field
		// with a new object, so the observer keeps its own reference.
		this._observer.get().OnPPrFinished(this._paraSettings);
	}

	@Override
	public void StartParsingTag(String qName, Attributes attributes, OOXMLParser parser) throws OOXMLException
	{
		super.StartParsingTag(qName, attributes, parser);
		// A fresh object per element keeps one pPr's properties out of the next. Every setter and
		// nested consumer writes into this field, so they depend on this step having run first.
		this._paraSettings = new ParagraphProperties();
	}

	public DocxRevisionsPPrHandler(DocxRevisionsPPrHandler.IDocxPPrObserver observer, IDocxDocument document)
	{
		// initSequenceDescriptors runs after the delegated constructor so that _docx is already
		// set, which the border and shade handlers need for the theme. With this constructor, this
		// handler itself receives numbering through setNumPr.
		this("pPr", observer, document);
		this.initSequenceDescriptors(this);
	}

	public DocxRevisionsPPrHandler(DocxRevisionsPPrHandler.IDocxPPrObserver observer, IDocxDocument document, DocxNumPrHandler.INumPrObserver numObserver)
	{
		this("pPr", observer, document);
		// With this constructor, numPr children report to numObserver instead, so the numPr
		// handler does not call this class's setNumPr.
		this.initSequenceDescriptors(numObserver);
	}

	public DocxRevisionsPPrHandler(String tagName, DocxRevisionsPPrHandler.IDocxPPrObserver observer, IDocxDocument docx)
	{
		super(tagName);

		// Both weak references are created only for a non-null docx; with a null document they
		// stay null, so a document is a precondition for building descriptors and for OnTagEnd.
		if (docx != null)
		{
			this._observer = new WeakReference<DocxRevisionsPPrHandler.IDocxPPrObserver>(observer);
			this._docx = new WeakReference<>(docx);
		}
	}

	public void addTab(TabsProperty tabs)
	{
		_paraSettings.setProperty(221, tabs);
	}

	protected void initSequenceDescriptors(DocxNumPrHandler.INumPrObserver numObserver)
	{
		// Each descriptor binds a child tag name to its handler. The flags and pStyle go through
		// BooleanValueHandler or StringValueHandler with a nested consumer that writes one key,
		// while numPr, pBdr, shd, tabs, spacing, ind and jc use handlers that call the setters
		// below. The theme is read from the document once, when the descriptors are built.
		this._sequenceDescription = new OOXMLSequenceDescriptor[] { new DocxSequenceDescriptor("pStyle", new StringValueHandler("pStyle", new DocxRevisionsPPrHandler.StyleIdValueConsumer(this))), new DocxSequenceDescriptor("keepNext", new BooleanValueHandler("keepNext", new DocxRevisionsPPrHandler.KeepNextValueConsumer(this))), new DocxSequenceDescriptor("keepLines", new BooleanValueHandler("keepLines", new DocxRevisionsPPrHandler.KeepLinesValueConsumer(this))), new DocxSequenceDescriptor("pageBreakBefore", new BooleanValueHandler("pageBreakBefore", new DocxRevisionsPPrHandler.PageBreakBeforeValueConsumer(this))), new DocxSequenceDescriptor("numPr", new DocxNumPrHandler(numObserver)), new DocxSequenceDescriptor("pBdr", new DocxParagraphBorderHandler(this, this._docx.get().getTheme())), new DocxSequenceDescriptor("shd", new DocxShadeHandler(this, this._docx.get().getTheme())), new DocxSequenceDescriptor("tabs", new DocxTabsHandler(this)), new DocxSequenceDescriptor("bidi", new BooleanValueHandler("bidi", new DocxRevisionsPPrHandler.BidiValueConsumer(this))), new DocxSequenceDescriptor("spacing", new DocxSpacingHandler(this)), new DocxSequenceDescriptor("ind", new DocxIdentationHandler(this)), new DocxSequenceDescriptor("jc", new DocxJustifyHandler(this)) };
	}

	public void setAfterIndent(IntProperty value)
	{
		_paraSettings.setProperty(204, value);
	}

	public void setBeforeIndent(IntProperty value)
	{
		_paraSettings.setProperty(203, value);
	}

	public void setBorder(String side, BorderProperty value)
	{
		// Each border side maps to its own key; for example, "between" goes to 218. Any other side
		// string matches no branch and the value is dropped. The side must be non-null because
		// compareTo is called on it.
		if (side.compareTo("top") == 0)
		{
			_paraSettings.setProperty(214, value);
		}
		else if (side.compareTo("bottom") == 0)
		{
			_paraSettings.setProperty(215, value);
		}
		else if (side.compareTo("left") == 0)
		{
			_paraSettings.setProperty(216, value);
		}
		else if (side.compareTo("right") == 0)
		{
			_paraSettings.setProperty(217, value);
		}
		else if (side.compareTo("between") == 0)
		{
			_paraSettings.setProperty(218, value);
		}
		else if (side.compareTo("bar") == 0)
		{
			_paraSettings.setProperty(219, value);
		}
	}

	public void setFirstLineIndent(IntProperty value)
	{
		_paraSettings.setProperty(202, value);
	}

	public void setHangingIndent(IntProperty value)
	{
		_paraSettings.setProperty(202, value);
	}

	public void setJustification(IntProperty value)
	{
		_paraSettings.setProperty(208, value);
	}

	public void setLeftIndent(IntProperty value)
	{
		_paraSettings.setProperty(200, value);
	}

	public void setLineRule(IntProperty value)
	{
		_paraSettings.setProperty(205, value);
	}

	public void setLineValue(IntProperty value)
	{
		_paraSettings.setProperty(206, value);
	}

	public void setNumPr(int level, int numId)
	{
		// numId is the file's numbering id and is translated through the document before it is
		// stored; for example, setNumPr(2, 5) stores getNumberingID(5) under key 209 and 2 under
		// key 210.
		IDocxDocument docx = this._docx.get();
		int num = docx.getNumberingID(numId);
		_paraSettings.setProperty(209, IntProperty.create(num));
		_paraSettings.setProperty(210, IntProperty.create(level));
	}

	public void setRightIndent(IntProperty value)
	{
		_paraSettings.setProperty(201, value);
	}

	public void setShadeColor(ColorProperty value)
	{
		_paraSettings.setProperty(211, value);
	}

	public void setShadeFill(ColorProperty value)
	{
		_paraSettings.setProperty(212, value);
	}

	public void setShadePattern(IntProperty value)
	{
		_paraSettings.setProperty(213, value);
	}

	/**
	 * Like the other nested consumers, it reaches the handler through WeakConsumer's _consumer
	 * reference, so a value must arrive while the handler is alive and between StartParsingTag and
	 * OnTagEnd.
	 */
	static class BidiValueConsumer extends WeakConsumer<DocxRevisionsPPrHandler> implements BooleanValueHandler.IBooleanValueConsumer
	{
		public BidiValueConsumer(DocxRevisionsPPrHandler consumer)
		{
			super(consumer);
		}

		public void consumeValue(OOXMLBooleanValue value) throws OOXMLException
		{
			// The boxed Boolean from GetValue() is unboxed here, as in the keepLines, keepNext and
			// pageBreakBefore consumers, which differ only in their key (223, 222, 224).
			BooleanProperty b = BooleanProperty.create(value.GetValue().booleanValue());
			this._consumer.get()._paraSettings.setProperty(220, b);
		}
	}

	public interface IDocxPPrObserver
	{
		/**
		 * Called from OnTagEnd with the properties collected for that pPr element; an
		 * OOXMLException thrown here propagates out of OnTagEnd.
		 */
		void OnPPrFinished(ParagraphProperties paragraphProperties) throws OOXMLException;
	}

	static class KeepLinesValueConsumer extends WeakConsumer<DocxRevisionsPPrHandler> implements BooleanValueHandler.IBooleanValueConsumer
	{
		public KeepLinesValueConsumer(DocxRevisionsPPrHandler consumer)
		{
			super(consumer);
		}

		public void consumeValue(OOXMLBooleanValue value) throws OOXMLException
		{
			BooleanProperty b = BooleanProperty.create(value.GetValue().booleanValue());
			this._consumer.get()._paraSettings.setProperty(223, b);
		}
	}

	static class KeepNextValueConsumer extends WeakConsumer<DocxRevisionsPPrHandler> implements BooleanValueHandler.IBooleanValueConsumer
	{
		public KeepNextValueConsumer(DocxRevisionsPPrHandler consumer)
		{
			super(consumer);
		}

		public void consumeValue(OOXMLBooleanValue value) throws OOXMLException
		{
			BooleanProperty b = BooleanProperty.create(value.GetValue().booleanValue());
			this._consumer.get()._paraSettings.setProperty(222, b);
		}
	}

	static class PageBreakBeforeValueConsumer extends WeakConsumer<DocxRevisionsPPrHandler> implements BooleanValueHandler.IBooleanValueConsumer
	{
		public PageBreakBeforeValueConsumer(DocxRevisionsPPrHandler consumer)
		{
			super(consumer);
		}

		public void consumeValue(OOXMLBooleanValue value) throws OOXMLException
		{
			BooleanProperty b = BooleanProperty.create(value.GetValue().booleanValue());
			this._consumer.get()._paraSettings.setProperty(224, b);
		}
	}

	static class StyleIdValueConsumer extends WeakConsumer<DocxRevisionsPPrHandler> implements StringValueHandler.IStringValueConsumer
	{
		public StyleIdValueConsumer(DocxRevisionsPPrHandler consumer)
		{
			super(consumer);
		}

		public void consumeValue(OOXMLStringValue styleIdValue) throws OOXMLException
		{
			Integer styleID;

			// A pStyle whose value is the default is rejected with an exception rather than
			// stored.
			if (styleIdValue.IsDefault())
			{
				throw new OOXMLException();
			}
			else
			{
				IDocxDocument docx = this._consumer.get()._docx.get();
				// For example, if getStyleId("Heading1") returns -1, the id of "Normal" is looked
				// up instead; if that is also -1, then -1 is stored.
				styleID = docx.getStyleId(styleIdValue.GetValue());
				// unknown style ids fall back to the "Normal" style
				if(styleID == -1) {
					styleID = docx.getStyleId("Normal");
				}
			}
			// The resolved id goes under key 0, apart from the 2xx keys that the other paragraph
			// properties use.
			this._consumer.get()._paraSettings.setProperty(0, IntProperty.create(styleID));

		}
	}
}
