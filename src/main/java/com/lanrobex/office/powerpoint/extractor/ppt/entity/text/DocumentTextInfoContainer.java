package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.PositionDependentRecordContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The DocumentTextInfoContainer record specifies the document-wide text information. This includes the kinsoku rules, font helpers, and miscellaneous atoms
 * which define document-wide text or editing behavior.
 * 
 * 
 */
public class DocumentTextInfoContainer extends PositionDependentRecordContainer {
	public static final int DOCUMENTTEXTINFOCONTAINER = 0;
	public static final int TYPE = 1010;

	private KinsokuContainer m_kinsokuContainer;
	private FontCollectionContainer m_fontCollectionContainer;
	private TextCFExceptionAtom m_textCFExceptionAtom;
	private TextPFExceptionAtom m_textPFExceptionAtom;
	private TextSIExceptionAtom m_textSIExceptionAtom;
	private DefaultRulerAtom m_defaultRulerAtom;
	private TextMasterStyleAtom m_textMasterStyleAtom;

	/**
	 * Constructs a DocumentTextInfoContainer by creating an instance. Its record type (1010).
	 */
	public DocumentTextInfoContainer() {
		// Options 0x000f marks this record as a container, which is why its body is the child
		// records rather than raw fields.
		setOptions((short) 0x000f);
		setType((short) 1010);

		// The children are added in a fixed order (kinsoku, fonts, character, paragraph and
		// text-special exceptions), because writeOut emits m_children in list order and the file
		// expects that sequence.
		m_kinsokuContainer = new KinsokuContainer();
		appendChildRecord(m_kinsokuContainer);

		m_fontCollectionContainer = new FontCollectionContainer();
		addChildAfter(m_fontCollectionContainer, m_kinsokuContainer);

		m_textCFExceptionAtom = new TextCFExceptionAtom();
		addChildAfter(m_textCFExceptionAtom, m_fontCollectionContainer);

		m_textPFExceptionAtom = new TextPFExceptionAtom();
		addChildAfter(m_textPFExceptionAtom, m_textCFExceptionAtom);

		m_textSIExceptionAtom = new TextSIExceptionAtom();
		// Appended rather than placed after the paragraph exception atom. That is the same
		// position only because the paragraph atom is the last child at this point.
		appendChildRecord(m_textSIExceptionAtom);
	}

	/**
	 * Constructs a DocumentTextInfoContainer from a byte array.
	 * 
	 * @param source
	 *            The source byte array.
	 * @param start
	 *            The start of the record in the byte array.
	 * @param length
	 *            The length of the record in the byte array.
	 */
	public DocumentTextInfoContainer(byte[] source, int start, int length) {
		readHeader(source, start);
		// The 8-byte record header is skipped, so child records are parsed from start + 8 over
		// length - 8 bytes.
		m_children = Record.findChildRecords(source, start + 8, length - 8);
		// Each known child type is captured by its class. If a type occurs more than once, the
		// last one wins. Unknown children stay in m_children and are written back unchanged.
		for (int i = 0; i < m_children.length; i++) {
			if (m_children[i] instanceof KinsokuContainer) {
				m_kinsokuContainer = (KinsokuContainer) m_children[i];
			} else if (m_children[i] instanceof FontCollectionContainer) {
				m_fontCollectionContainer = (FontCollectionContainer) m_children[i];
			} else if (m_children[i] instanceof TextCFExceptionAtom) {
				m_textCFExceptionAtom = (TextCFExceptionAtom) m_children[i];
			} else if (m_children[i] instanceof TextPFExceptionAtom) {
				m_textPFExceptionAtom = (TextPFExceptionAtom) m_children[i];
			} else if (m_children[i] instanceof DefaultRulerAtom) {
				m_defaultRulerAtom = (DefaultRulerAtom) m_children[i];
			} else if (m_children[i] instanceof TextSIExceptionAtom) {
				m_textSIExceptionAtom = (TextSIExceptionAtom) m_children[i];
			} else if (m_children[i] instanceof TextMasterStyleAtom) {
				m_textMasterStyleAtom = (TextMasterStyleAtom) m_children[i];
			}
		}

		// Every other child may be absent and leave its field null, but a container with no font
		// collection is rejected at parse time.
		if (m_fontCollectionContainer == null) {
			throw new IllegalStateException("DocumentTextInfoContainer didn't contain a FontCollection record!");
		}
	}

	public KinsokuContainer getKinsokuContainer() {
		return m_kinsokuContainer;
	}

	/**
	 * Setters only replace the field and do not touch m_children, so writeOut keeps emitting the
	 * previous child records.
	 */
	public void setKinsokuContainer(KinsokuContainer kinsokuContainer) {
		this.m_kinsokuContainer = kinsokuContainer;
	}

	public FontCollectionContainer getFontCollectionContainer() {
		return m_fontCollectionContainer;
	}

	public void setFontCollectionContainer(FontCollectionContainer fontCollectionContainer) {
		this.m_fontCollectionContainer = fontCollectionContainer;
	}

	public TextCFExceptionAtom getTextCFExceptionAtom() {
		return m_textCFExceptionAtom;
	}

	public void setTextCFExceptionAtom(TextCFExceptionAtom textCFExceptionAtom) {
		m_textCFExceptionAtom = textCFExceptionAtom;
	}

	public TextPFExceptionAtom getTextPFExceptionAtom() {
		return m_textPFExceptionAtom;
	}

	public void setTextPFExceptionAtom(TextPFExceptionAtom textPFExceptionAtom) {
		m_textPFExceptionAtom = textPFExceptionAtom;
	}

	public DefaultRulerAtom getDefaultRulerAtom() {
		return m_defaultRulerAtom;
	}

	public void setDefaultRulerAtom(DefaultRulerAtom defaultRulerAtom) {
		m_defaultRulerAtom = defaultRulerAtom;
	}

	public TextSIExceptionAtom getTextSIExceptionAtom() {
		return m_textSIExceptionAtom;
	}

	public void setTextSIExceptionAtom(TextSIExceptionAtom textSIExceptionAtom) {
		m_textSIExceptionAtom = textSIExceptionAtom;
	}

	public TextMasterStyleAtom getTextMasterStyleAtom() {
		return m_textMasterStyleAtom;
	}

	public void setTextMasterStyleAtom(TextMasterStyleAtom textMasterStyleAtom) {
		m_textMasterStyleAtom = textMasterStyleAtom;
	}

	/**
	 * Write the contents of the record back, so it can be written to disk
	 * 
	 * @param out
	 *            The <code>OutputStream</code> to write the <code>DocumentTextInfoContainer</code> data to.
	 * @exception IOException
	 *                if an error occurs while writing the record data.
	 */
	public void writeOut(OutputStream out) throws IOException {
		// Only m_children is serialised. The typed fields are views onto it, not separate output.
		writeOut(getOptions(), getType(), m_children, out);
	}

	/**
	 * Returns the record type of the <code>DocumentTextInfoContainer</code>.
	 * 
	 * @return The record type of the <code>DocumentTextInfoContainer</code>.
	 */
	public long getRecordType() {
		return 1010;
	}
}
