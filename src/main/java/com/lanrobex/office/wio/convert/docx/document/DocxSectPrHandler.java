/*
 * Extends the base section-properties handler with four extra child entries: header references,
 * footer references, footnote settings and endnote settings. Each entry's handler reports through
 * a small consumer that forwards back to this handler. The header and footer consumers call
 * setHeaderFooter with a flag that tells which kind was read. The note consumers store the parsed
 * note settings into _sectionSettings under a fixed property key.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.RevisionsChange.DocxRevisionsSectPrHandler;
import com.lanrobex.office.wio.convert.docx.ooxml.values.DocxSequenceDescriptor;
import com.lanrobex.office.wio.convert.docx.valueHandlers.WeakConsumer;
import com.lanrobex.office.wio.docmodel.properties.NoteDefinitionProperty;

/**
 * Handles a sectPr of the document body or of a paragraph: the page, margin, numbering and column
 * settings of a section, plus its header/footer references and its footnote/endnote settings.
 */
public class DocxSectPrHandler extends DocxRevisionsSectPrHandler {

	public interface IDocxSectPrObserver extends DocxRevisionsSectPrHandler.IDocxSectPrObserver {
	}

	/**
	 * Flag passed to setHeaderFooter that tells header references (1) from footer references (0).
	 */
	private static final int HEADER = 1;
	private static final int FOOTER = 0;

	// The header/footer and note handlers hold their consumers weakly, so this handler keeps them.
	private final HeaderFooterConsumer _header = new HeaderFooterConsumer(this, HEADER);
	private final HeaderFooterConsumer _footer = new HeaderFooterConsumer(this, FOOTER);
	/**
	 * These numbers are the keys under which footnote and endnote settings are stored into
	 * _sectionSettings.
	 */
	private final NoteConsumer _footnote = new NoteConsumer(this, 315);
	private final NoteConsumer _endnote = new NoteConsumer(this, 316);

	public DocxSectPrHandler(IDocxDocument docx, IDocxSectPrObserver observer) {
		super(docx, observer);
		// Prepends the four new descriptors. With a base of n entries, the array grows to n + 4:
		// the new entries occupy indices 0 to 3, and the base entries are copied in after them in
		// their original order.
		OOXMLSequenceDescriptor[] rest = _sequenceDescription;
		_sequenceDescription = new OOXMLSequenceDescriptor[rest.length + 4];
		_sequenceDescription[0] = new DocxSequenceDescriptor("headerReference",
				new HeaderFooterHandler("headerReference", _header));
		_sequenceDescription[1] = new DocxSequenceDescriptor("footerReference",
				new HeaderFooterHandler("footerReference", _footer));
		_sequenceDescription[2] = new DocxSequenceDescriptor("footnotePr",
				new NotePropertiesHandler("footnotePr", _footnote));
		_sequenceDescription[3] = new DocxSequenceDescriptor("endnotePr",
				new NotePropertiesHandler("endnotePr", _endnote));
		System.arraycopy(rest, 0, _sequenceDescription, 4, rest.length);
	}

	/**
	 * Forwards a header or footer reference to the owning section handler, adding the
	 * header/footer flag given at construction.
	 */
	static class HeaderFooterConsumer extends WeakConsumer<DocxSectPrHandler>
			implements HeaderFooterHandler.IDocxHeaderFooterConsumer {
		private final int _which;

		HeaderFooterConsumer(DocxSectPrHandler consumer, int which) {
			super(consumer);
			_which = which;
		}

		@Override
		public void setHeaderFooter(String type, String id) {
			// The owner is reached through the weak reference; type and id are passed through
			// unchanged.
			_consumer.get().setHeaderFooter(_which, type, id);
		}
	}

	static class NoteConsumer extends WeakConsumer<DocxSectPrHandler>
			implements NotePropertiesHandler.INotePropertiesConsumer {
		private final int _property;

		NoteConsumer(DocxSectPrHandler consumer, int property) {
			super(consumer);
			_property = property;
		}

		@Override
		public void consumeNoteProperties(NoteDefinitionProperty noteProperty) throws OOXMLException {
			// Writes directly into the owning handler's section settings, using this consumer's
			// key (315 for footnotes, 316 for endnotes).
			_consumer.get()._sectionSettings.setProperty(_property, noteProperty);
		}
	}
}
