/*
 * Streams XML into one entry of a zip archive, collecting bytes in an 8 KB array that goes to the
 * zip stream whenever it fills and when flush or close is called. The tag and attribute helpers
 * take names as pre-encoded bytes and prefix element and attribute names with the default
 * namespace shortcut when one is set. String content goes through write(CharSequence), which
 * escapes the five XML special characters and encodes to UTF-8 through a 1024-char buffer, while
 * byte[] content is copied as is. writeNamespaces pushes a map of declared namespaces that
 * getNamespaceShortcut searches and popNamespaces removes. dumpSavedData replays tag and text
 * records from a RandomAccessFile, either writing them directly or passing each one to an
 * IDataReplacer.
 */
package com.lanrobex.office.OOXML.writers;

import android.text.TextUtils;

import com.lanrobex.office.OOXML.OOXMLStrings;
import com.lanrobex.office.OOXML.XMLRelationship;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class OOXMLStreamWriter {

	/**
	 * Name/value pair rebuilt from a saved start-tag record; the value is the concatenation of all
	 * of its saved fragments.
	 */
	public static class SavedAttributes {

		public String _name;

		public String _value;

	}

	/**
	 * Receives the records replayed by the four-argument dumpSavedData in file order, together
	 * with this writer so it can emit its own markup in their place.
	 */
	public interface IDataReplacer {
		/**
		 * Called for a saved start tag together with its attributes.
		 *
		 * @param writer
		 * @param tagName
		 * @param attrs
		 */
		void startTag(OOXMLStreamWriter writer, String tagName,
                      SavedAttributes[] attrs) throws IOException;

		/**
		 * Called for a saved end tag.
		 *
		 * @param writer
		 * @param tagName
		 */
		void endTag(OOXMLStreamWriter writer, String tagName) throws IOException;

		/**
		 * Called for saved text content.
		 *
		 * @param writer
		 * @param text
		 */
		void text(OOXMLStreamWriter writer, String text) throws IOException;
	}

	protected ZipOutputStream _zipOut;

	protected ZipEntry _zipEntry;

	/**
	 * Output bytes not yet handed to the zip stream; _bufferPos counts how many are in use.
	 */
	protected byte[] _buffer;

	protected int _bufferPos;

	protected Charset _utf8;

	/**
	 * Holds escaped characters until they are encoded; it is emptied when full and at the end of
	 * each write(CharSequence).
	 */
	protected CharBuffer _charBuffer;

	/**
	 * When null, or when its shortcut is null or empty, names are written without a prefix.
	 */
	protected XMLNamespace _defaultNamespace;

	/**
	 * Iterating a Stack walks from the bottom up, so getNamespaceShortcut finds the first-pushed
	 * map that declares a URI.
	 */
	protected Stack<HashMap<String, byte[]>> _namespacesStack;

	public OOXMLStreamWriter(ZipOutputStream zipOutputStream, String fileName)
			throws IOException {
		// The entry is opened here, so every later write lands in fileName's entry until close.
		_zipEntry = new ZipEntry(fileName);
		_buffer = new byte[8 * 1024];

		_zipOut = zipOutputStream;
		_bufferPos = 0;
		_zipOut.putNextEntry(_zipEntry);
		_utf8 = Charset.forName("UTF-8");
		_charBuffer = CharBuffer.allocate(1024);

		_namespacesStack = new Stack<HashMap<String, byte[]>>();
	}

	/**
	 * Encode,比如&和>等会被转义，转义后以UTF-8格式返回字节流。
	 * @param string string to process
	 * @return encoded data in UTF-8
	 * @throws UnsupportedEncodingException
	 */
	public static byte[] encode(String string) throws UnsupportedEncodingException{
		// Returns the bytes instead of writing them; they can be passed to the byte[] overloads,
		// which write without escaping.
		return TextUtils.htmlEncode(string).getBytes("UTF-8");
	}

	public void addTag(byte[] tag) throws IOException {
		writeASCII('<');
		writeDefaultShortcut();
		write(tag);
		writeASCII('/');
		writeASCII('>');
	}

	/**
	 * The buffer's limit is its capacity after a clear, so reaching it means 1024 chars are
	 * pending and are encoded before more are added.
	 */
	protected void appendChar(char c) throws IOException {
		_charBuffer.put(c);
		if (_charBuffer.position() != _charBuffer.limit()) {
			return;
		}
		this.flushCharBuffer();
	}

	public void close() throws IOException {
		flush();
		_zipOut.closeEntry();
	}

	/**
	 * Record format: marker 0 is a start tag (UTF name, int attribute count, then for each
	 * attribute a UTF name followed by pairs of 0x3 and a UTF fragment, ended by any other byte,
	 * which is consumed); marker 1 is an end tag (UTF name); marker 2 is text (UTF). Other marker
	 * bytes are skipped. A record starting before endpos is read to its end. Example: 0, "w:p", 1,
	 * "w:x", 3, "a", 3, "b", 9 writes <w:p w:x="ab">.
	 */
	public void dumpSavedData(RandomAccessFile savedData, int location,
                              int endpos) throws IOException {
		savedData.seek(location);
		while (savedData.getFilePointer() < endpos
				&& savedData.getFilePointer() < endpos) {

			byte b = (byte) (savedData.read() & 0xFF);

			if (b == 0) {
				String tagName = savedData.readUTF();

				writeASCII('<');

				// Tag and attribute names are written with the platform charset and without
				// escaping or the default prefix; attribute fragments and text are escaped.
				write(tagName.getBytes());

				int attributesCount = savedData.readInt();

				for (int i = 0; i < attributesCount; i++) {
					this.writeASCII(' ');
					this.write(savedData.readUTF().getBytes());
					this.writeASCII('=');
					this.writeASCII('"');
					byte valueMarker = (byte) (savedData.read() & 0xFF);
					while (valueMarker == 0x3) {
						this.write(savedData.readUTF());
						valueMarker = (byte) (savedData.read() & 0xFF);
					}
					this.writeASCII('"');
				}

				this.writeASCII('>');
			}

			if (b == 0x1) {
				String tagName = savedData.readUTF();
				writeASCII('<');
				writeASCII('/');
				write(tagName.getBytes());
				writeASCII('>');

			}

			if (b == 0x2) {
				write(savedData.readUTF());
			}
		}
	}

	/**
	 * Parses the same records as the three-argument overload but hands each one to dataReplacer
	 * instead of writing it.
	 */
	public void dumpSavedData(RandomAccessFile savedData, int location,
                              int endpos, IDataReplacer dataReplacer) throws IOException {
		savedData.seek(location);
		boolean afterAttachTags = false;
		while (savedData.getFilePointer() < endpos) {

			byte b = (byte) (savedData.read() & 0xFF);

			if (b == 0) {
				String tagName = savedData.readUTF();
				int attributesCount = savedData.readInt();

				SavedAttributes[] attributes = new SavedAttributes[attributesCount];
				for (int i = 0; i < attributesCount; i++) {
					SavedAttributes attr = attributes[i] = new SavedAttributes();
					attr._name = savedData.readUTF();
					attr._value = "";
					// For w:id on w:footnote or w:endnote, once a value equal to "-1" is seen the
					// flag stays set for the rest of the dump, and that id and every later one are
					// raised by one. Example: ids -1, 0, 1 become 0, 1, 2; ids before the -1 are
					// unchanged. Once the flag is set, a non-numeric id throws
					// NumberFormatException.
					boolean curTagIsAttachTag = (tagName.equals("w:footnote") || tagName
							.equals("w:endnote"))
							&& attr._name.equals("w:id");

					while ((byte) (savedData.read() & 0xFF) == 0x3) {
						attr._value += savedData.readUTF();
						if (curTagIsAttachTag && attr._value.equals("-1")) {
							afterAttachTags = true;
						}
						if (afterAttachTags && curTagIsAttachTag) {
							attr._value = String.valueOf(Integer.valueOf(attr._value)+1);
						}
					}
				}
				dataReplacer.startTag(this, tagName, attributes);
			}

			if (b == 0x1) {
				String tagName = savedData.readUTF();
				dataReplacer.endTag(this, tagName);
			}

			if (b == 0x2) {
				dataReplacer.text(this, savedData.readUTF());
			}
		}
	}

	/**
	 * Closes a start tag opened by startAttributedTag after its attributes were written.
	 */
	public void endAttributedStartTag() throws IOException {
		writeASCII('>');
	}

	/**
	 * Closes a tag opened by startAttributedTag as an empty element.
	 */
	public void endAttributesOnlyTag() throws IOException {
		writeASCII('/');
		writeASCII('>');
	}

	public void endTag(byte[] tag) throws IOException {
		writeASCII('<');
		writeASCII('/');
		writeDefaultShortcut();
		write(tag);
		writeASCII('>');
	}

	/**
	 * Only the byte buffer is flushed; write(CharSequence) encodes all of its chars before
	 * returning, so none are pending between calls.
	 */
	protected void flush() throws IOException
	{
		if (_bufferPos > 0) {
			_zipOut.write(_buffer, 0, _bufferPos);
			_bufferPos = 0;
		}
	}

	protected void flushCharBuffer() throws IOException {
		((Buffer) _charBuffer).flip();
		if (_charBuffer.limit() > 0) {
			ByteBuffer bb = _utf8.encode(_charBuffer);
			this.write(bb.array(), bb.position(), bb.limit());
		}
		((Buffer) _charBuffer).clear();
	}

	/**
	 * Returns null when no pushed map declares the URI.
	 */
	public byte[] getNamespaceShortcut(String namespace) {
		byte[] shortcut = null;
		for (HashMap<String, byte[]> nss : _namespacesStack) {
			shortcut = nss.get(namespace);
			if (shortcut != null) {
				break;
			}
		}
		return shortcut;
	}

	/**
	 * Pair this with each writeNamespaces call that was given a non-null list; popping an empty
	 * stack throws EmptyStackException.
	 */
	public void popNamespaces() {
		_namespacesStack.pop();
	}

	/**
	 * Returns the previous default so the caller can restore it after writing a nested part.
	 */
	public XMLNamespace setDefaultNamespace(XMLNamespace namespace) {
		XMLNamespace oldNamespace = _defaultNamespace;
		_defaultNamespace = namespace;
		return oldNamespace;
	}

	public void startAttributedTag(byte[] tag) throws IOException {
		writeASCII('<');
		writeDefaultShortcut();
		write(tag);
	}

	/**
	 * Uses the given shortcut instead of the default one; a null or empty shortcut writes the tag
	 * without a prefix.
	 */
	public void startAttributedTag(byte[] nsShortcut, byte[] tag)
			throws IOException {
		writeASCII('<');
		if (nsShortcut != null && nsShortcut.length != 0) {
			write(nsShortcut);
			write(OOXMLStrings.COLON);
		}
		write(tag);
	}

	/**
	 * The String value is escaped; the byte[] overload below writes its value unchanged.
	 */
	public void startSingleAttributeTag(byte[] tag, byte[] attrKey,
                                        String attrValue) throws IOException {
		writeASCII('<');
		writeDefaultShortcut();
		write(tag);
		writeASCII(' ');
		writeDefaultShortcut();
		write(attrKey);
		writeASCII('=');
		writeASCII('"');
		write(attrValue);
		writeASCII('"');
		writeASCII('>');
	}

	public void startSingleAttributeTag(byte[] tag, byte[] attrKey,
                                        byte[] attrValue) throws IOException {
		writeASCII('<');
		writeDefaultShortcut();
		write(tag);
		writeASCII(' ');
		writeDefaultShortcut();
		write(attrKey);
		writeASCII('=');
		writeASCII('"');
		write(attrValue);
		writeASCII('"');
		writeASCII('>');
	}

	public void startTag(byte[] tag) throws IOException {
		writeASCII('<');
		writeDefaultShortcut();
		write(tag);
		writeASCII('>');
	}

	public void write(CharSequence s) throws IOException {
		write(s, 0, s.length());
	}

	/**
	 * Escapes while copying, for example "a<b" becomes "a&lt;b"; end is exclusive.
	 */
	public void write(CharSequence s, int start, int end) throws IOException {
		((Buffer) _charBuffer).clear();
		for (int i = start; i < end; i++) {
			char c = s.charAt(i);
			switch (c) {
				case '<':
					this.appendChar('&');
					this.appendChar('l');
					this.appendChar('t');
					this.appendChar(';');
					break;
				case '>':
					this.appendChar('&');
					this.appendChar('g');
					this.appendChar('t');
					this.appendChar(';');
					break;
				case '&':
					this.appendChar('&');
					this.appendChar('a');
					this.appendChar('m');
					this.appendChar('p');
					this.appendChar(';');
					break;
				case '"':
					this.appendChar('&');
					this.appendChar('q');
					this.appendChar('u');
					this.appendChar('o');
					this.appendChar('t');
					this.appendChar(';');
					break;
				case '\'':
					this.appendChar('&');
					this.appendChar('a');
					this.appendChar('p');
					this.appendChar('o');
					this.appendChar('s');
					this.appendChar(';');
					break;
				default:
					this.appendChar(c);
			}
		}
		this.flushCharBuffer();
	}

	public void write(byte[] b) throws IOException {
		write(b, 0, b.length);
	}

	/**
	 * Copies in chunks that fit the buffer. Example: with 8000 bytes pending, writing 500 copies
	 * 192, flushes the full 8192, then copies the other 308.
	 */
	public void write(byte[] data, int start, int length) throws IOException {

		while (length > 0) {
			int l = Math.min(length, _buffer.length - _bufferPos);
			System.arraycopy(data, start, _buffer, _bufferPos, l);
			length -= l;
			_bufferPos += l;
			start += l;
			if (_bufferPos == _buffer.length) {
				_zipOut.write(_buffer);
				_bufferPos = 0;
			}
		}
	}

	public void writeASCII(char ascii) throws IOException {
		// Only 7-bit chars are allowed, since the char is stored as one byte; larger values throw
		// AssertionError.
		if (ascii > 127)
			throw new AssertionError();

		_buffer[_bufferPos] = (byte) (0xFF & ascii);
		_bufferPos++;

		if (_bufferPos == _buffer.length) {
			_zipOut.write(_buffer);
			_buffer = new byte[8 * 1024];
			_bufferPos = 0;
		}
	}

	/**
	 * The value is escaped here; the byte[] overloads write values unchanged.
	 */
	public void writeAttribute(byte[] attrKey, String attrValue)
			throws IOException {
		writeASCII(' ');
		writeDefaultShortcut();
		write(attrKey);
		writeASCII('=');
		writeASCII('"');
		write(attrValue);
		writeASCII('"');
	}

	public void writeAttribute(byte[] attrKey, byte[] attrValue)
			throws IOException {
		writeASCII(' ');
		writeDefaultShortcut();
		write(attrKey);
		writeASCII('=');
		writeASCII('"');
		write(attrValue);
		writeASCII('"');
	}

	/**
	 * Uses the given shortcut instead of the default one; a null or empty shortcut leaves the
	 * attribute unprefixed.
	 */
	public void writeAttribute(byte[] nsShortcut, byte[] attrKey,
                               byte[] attrValue) throws IOException {
		writeASCII(' ');
		if (nsShortcut != null && nsShortcut.length != 0) {
			write(nsShortcut);
			write(OOXMLStrings.COLON);
		}
		write(attrKey);
		writeASCII('=');
		writeASCII('"');
		write(attrValue);
		writeASCII('"');
	}

	/**
	 * Writes the ON or OFF constant as the value of key.
	 */
	public void writeBooleanAttribute(byte[] key, boolean toggle)
			throws IOException {
		writeASCII(' ');
		writeDefaultShortcut();
		write(key);
		writeASCII('=');
		writeASCII('"');
		if (toggle) {
			write(OOXMLStrings.ON);
		} else {
			write(OOXMLStrings.OFF);
		}
		writeASCII('"');
	}

	/**
	 * Writes an empty element whose val attribute is the ON or OFF constant.
	 */
	public void writeBooleanValue(byte[] tagName, boolean toggle)
			throws IOException {
		writeASCII('<');
		writeDefaultShortcut();
		write(tagName);
		writeASCII(' ');
		writeDefaultShortcut();
		write(OOXMLStrings.VAL);
		writeASCII('=');
		writeASCII('"');
		if (toggle) {
			write(OOXMLStrings.ON);
		} else {
			write(OOXMLStrings.OFF);
		}
		writeASCII('"');
		writeASCII('/');
		writeASCII('>');
	}

	public void writeBooleanValue(byte[] tagName, boolean toggle,
                                  boolean omitted) throws IOException {
		writeASCII('<');
		writeDefaultShortcut();
		write(tagName);
		writeASCII(' ');
		writeDefaultShortcut();
		write(OOXMLStrings.VAL);
		writeASCII('=');
		writeASCII('"');
		// an omitted value leaves the attribute empty
		if (!omitted) {
			if (toggle) {
				write(OOXMLStrings.ON);
			} else {
				write(OOXMLStrings.OFF);
			}
		}
		writeASCII('"');
		writeASCII('/');
		writeASCII('>');
	}

	/**
	 * Writes "shortcut:" before a name, or nothing when no default namespace or an empty one is
	 * set.
	 */
	public void writeDefaultShortcut() throws IOException {
		if (_defaultNamespace != null && _defaultNamespace._nsShortcut != null) {
			if (_defaultNamespace._nsShortcut.length == 0) {
				return;
			}

			write(_defaultNamespace._nsShortcut);
			write(OOXMLStrings.COLON);
		}
	}

	/**
	 * String.valueOf of an int gives only digits and '-', so the bytes need no escaping.
	 */
	public void writeIntAttribute(byte[] key, int i) throws IOException {
		writeASCII(' ');
		writeDefaultShortcut();
		write(key);
		writeASCII('=');
		writeASCII('"');
		write(String.valueOf(i).getBytes());
		writeASCII('"');
	}

	/**
	 * Writes a whole empty element carrying one int attribute, unlike the two-argument overload,
	 * which only adds an attribute.
	 */
	public void writeIntAttribute(byte[] tagName, byte[] key, int i)
			throws IOException {
		writeASCII('<');
		writeDefaultShortcut();
		write(tagName);
		writeASCII(' ');
		writeDefaultShortcut();
		write(key);
		writeASCII('=');
		writeASCII('"');
		write(String.valueOf(i).getBytes());
		writeASCII('"');
		writeASCII('/');
		writeASCII('>');
	}

	public void writeIntValue(byte[] tagName, int i) throws IOException {
		writeIntAttribute(tagName, OOXMLStrings.VAL, i);
	}

	/**
	 * Write namespaces, sometimes we dont need to write it. Thus, we allow a
	 * null ns.
	 *
	 * @param ns
	 * @throws IOException
	 */
	public void writeNamespaces(LinkedList<XMLNamespace> ns) throws IOException {
		// A null list pushes nothing, so no popNamespaces call may follow it. Declarations are
		// written as attributes, so call this between startAttributedTag and
		// endAttributedStartTag; an empty shortcut yields a plain xmlns default declaration.
		if (ns != null) {
			HashMap<String, byte[]> theNamespaces = new HashMap<String, byte[]>();
			_namespacesStack.push(theNamespaces);
			for (XMLNamespace namespace : ns) {
				theNamespaces.put(new String(namespace._name),
						namespace._nsShortcut);
				writeASCII(' ');
				write(OOXMLStrings.XMLNS);
				if (namespace._nsShortcut != null
						&& namespace._nsShortcut.length > 0) {
					write(OOXMLStrings.COLON);
					write(namespace._nsShortcut);
				}
				writeASCII('=');
				writeASCII('"');
				write(namespace._name);
				writeASCII('"');
			}
		}
	}

	public void writeRelation(XMLRelationship relation) throws IOException {
		writeASCII('<');
		write(OOXMLStrings.XMLB_Relationship);
		// Id and TargetMode are written unescaped, Type and Target escaped; TargetMode is left out
		// when null or empty.
		writeAttribute(OOXMLStrings.XMLB_Id, relation._Id.getBytes());
		writeTextAttribute(OOXMLStrings.XMLB_Type, relation._Type.getFullString());
		writeTextAttribute(OOXMLStrings.XMLB_Target, relation._Target);
		if (relation._TargetMode != null && relation._TargetMode.length() != 0) {
			writeAttribute(OOXMLStrings.XMLB_TargetMode, relation._TargetMode.getBytes());
		}
		writeASCII('/');
		writeASCII('>');
	}

	/**
	 * The String value is escaped; the byte[] overload below writes it unchanged.
	 */
	public void writeStringValue(byte[] tagName, String value)
			throws IOException {
		writeASCII('<');
		writeDefaultShortcut();
		write(tagName);
		writeASCII(' ');
		writeDefaultShortcut();
		write(OOXMLStrings.VAL);
		writeASCII('=');
		writeASCII('"');
		write(value);
		writeASCII('"');
		writeASCII('/');
		writeASCII('>');
	}

	public void writeStringValue(byte[] tagName, byte[] value)
			throws IOException {
		writeASCII('<');
		writeDefaultShortcut();
		write(tagName);
		writeASCII(' ');
		writeDefaultShortcut();
		write(OOXMLStrings.VAL);
		writeASCII('=');
		writeASCII('"');
		write(value);
		writeASCII('"');
		writeASCII('/');
		writeASCII('>');
	}

	public void writeTextAttribute(byte[] attrKey, String attrValue)
			throws IOException {
		writeASCII(' ');
		writeDefaultShortcut();
		write(attrKey);
		writeASCII('=');
		writeASCII('"');
		write(attrValue);
		writeASCII('"');
	}

}
