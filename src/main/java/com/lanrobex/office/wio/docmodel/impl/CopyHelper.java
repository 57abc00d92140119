/*
 * Copies a character range of a source text document into a clipboard document: the text itself,
 * the span, paragraph and section property trees, the table holders and the field ranges, each
 * shifted so the range start becomes position 0. While cloning properties it marks, in boolean
 * arrays indexed by source ids, every style, list, font and image they reference. It follows style
 * base, link and next ids and list and level references recursively. The clipboard then receives
 * the source fonts and styles filtered by those flags, the list definitions with unused entries
 * nulled, and the referenced images. The instance fields are set at the start of a copy call and
 * cleared at its end.
 */
package com.lanrobex.office.wio.docmodel.impl;

import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.wio.docmodel.properties.LvlDefinitionProperty;
import com.lanrobex.office.wio.docmodel.style.ParagraphStyle;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;
import com.lanrobex.office.wio.docmodel.style.Style;
import com.lanrobex.office.wio.docmodel.style.Styles;
import com.lanrobex.office.wio.docmodel.tree.IElementsTree;
import com.lanrobex.office.wio.docmodel.tree.IElementsTreeIterator;
import com.lanrobex.tempFiles.TempFilesPackage;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.List;

import com.google.common.base.Throwables;

public class CopyHelper {

	/**
	 * Writes the image data to a temp file in the destination's work directory and returns the
	 * value insertImage gives for it.
	 */
	public static int copyImage(ImageSource src, WordDocument dest) {
		return dest.insertImage(copyImageSource(src, dest, dest.getWorkDir()));
	}

	public static ImageFile copyImageSource(ImageSource imageSource, IWordDocument dest, TempFilesPackage tfp) {
		byte[] buff = new byte[8192];
		RandomAccessFile os = null;
		// The temp file name comes from the destination's current image count, so with 3 images
		// the data goes to "image3".
		String tempFileName = "image" + dest.getImagesCount();
		InputStream isrc = null;
        try {
            try {
                isrc = imageSource.getStream();

                if (isrc == null) {
                    // fall back to the bundled placeholder image
                    isrc = CopyHelper.class.getResourceAsStream("default.png");
                }

                os = tfp.createTempFile(tempFileName);
                int read = 0;
                // The stream is copied in chunks of up to 8 KB until read returns -1.
                while ((read = isrc.read(buff)) != -1) {
                    os.write(buff, 0, read);
                }
                ImageFile retFile = new ImageFile(tfp.getFile(tempFileName), imageSource.getMimeType());
                return retFile;
            } catch (IOException e) {
                // Read or write failures leave as an unchecked exception, and the finally block
                // still closes both streams.
                throw Throwables.propagate(e);
            }
        } finally {
            // Errors while closing are swallowed so they cannot replace the returned file or the
            // exception already in flight.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                }
            }
            if (isrc != null) {
                try {
                    isrc.close();
                } catch (IOException e) {
                }
            }
        }

	}

	/**
	 * These references are set by copy and set back to null when it finishes, so the used-element
	 * helpers only work during a copy call.
	 */
	private WordDocument _sourceDoc;
	private TextDocument _sourceText;
	private WordDocument _clipboardDocument;

	Styles _sourceStyles;
	/**
	 * Each flag array is indexed by an id in the source document and is set to true once copied
	 * content references that id.
	 */
	boolean[] _usedFonts;
	boolean[] _usedStyles;
	boolean[] _usedLists;
	boolean[] _usedImages;

	public CopyHelper() {
	}

	public void copy(int start, int end, TextDocument srcDoc,
			WordDocument clipboardDoc) {
		copy(start, end, srcDoc, clipboardDoc, false);
	}

	/**
	 * The range is [start, end); alignSectionEnd decides whether the section covering the end of
	 * the range is placed at the last copied position.
	 */
	public void copy(int start, int end, TextDocument srcDoc,
			WordDocument clipboardDoc, boolean alignSectionEnd) {
		TextDocument clipboardText = (TextDocument) clipboardDoc
				.getMainText();

		_sourceText = srcDoc;
		_sourceDoc = srcDoc.getWordDocument();
		_clipboardDocument = clipboardDoc;

		// Every PropertiesHolder created for the clipboard is tagged with the clipboard's current
		// document version.
		int version = clipboardDoc.documentVersion;

		// Giving the clipboard the source's docUid makes a DocumentMapper between the clipboard
		// and the source document treat them as one document.
		clipboardDoc.docUid = _sourceDoc.docUid;

		_sourceStyles = _sourceDoc.getStyles();
		// The arrays are sized from the source's current counts, so any referenced id must be
		// below those counts.
		_usedFonts = new boolean[_sourceDoc.getFontList().getSize()];
		_usedStyles = new boolean[_sourceStyles.getStylesCount()];
		_usedLists = new boolean[_sourceDoc.getListDefinitions().size()];
		_usedImages = new boolean[_sourceDoc.getImagesCount()];
		
		// The second argument is a length: copying 10 to 25 reads 15 characters.
		CharSequence text = srcDoc.text.getText(start, end - start);

		// Append the copied parts
		clipboardText.text.appendText(text);
		// Spans always get an element at the last copied position, paragraphs never do, and
		// sections do only when alignSectionEnd is set.
		copyProperties(srcDoc.spans, clipboardText.spans, start,
				end, version, true);
		copyProperties(srcDoc.paragraphs,
				clipboardText.paragraphs, start, end, version, false);
		copyProperties(srcDoc.sections,
				clipboardText.sections, start, end, version, alignSectionEnd);
		copyTableProperties(srcDoc.tables, clipboardText.tables, start, end);
		copyRanges(srcDoc.fields, clipboardText.fields, start, end);

		// Fonts and styles are built from the source sets filtered by the used flags gathered
		// while the properties were copied.
		clipboardDoc.setFonts(new FontList(_sourceDoc.getFontList(), _usedFonts));
		clipboardDoc.setStyles(new Styles(_sourceStyles, _usedStyles));

		List<ElementProperties> lists = _sourceDoc.cloneListDefinitions();
		// Unused lists are replaced by null instead of being removed, so list ids in the copied
		// properties still point to the same slots.
		for (int i = 0; i < _usedLists.length; i++)
			if (!_usedLists[i])
				lists.set(i, null);
		clipboardDoc.setListDefinitions(lists);

		// There is one insertion per source image index, in order, with null for unreferenced
		// images, because image ids in the copied properties are not remapped.
		for (int i = 0; i < _usedImages.length; i++)
			if (!_usedImages[i])
				clipboardDoc.insertImage(null);
			else {
				copyImage(_sourceDoc.getImage(i), clipboardDoc);
				_sourceDoc.releaseImage(i);
			}

		_sourceDoc = null;
		_sourceText = null;
		_clipboardDocument = null;
	}
	
	// marks the styles, lists, fonts and images referenced by the properties
	private void updateUsedElements(ElementProperties properties) {
		if (properties == null)
			return;
		int id;

		// Property 0 is treated as a style id, 209 as a list id, 100 to 103 as font ids and 121 as
		// an image id; -1 means absent.
		id = properties.getIntProperty(0,
				-1);
		if (id != -1) {
			updateUsedStyle(id);
		}
		id = properties.getIntProperty(
				209, -1);
		if (id != -1) {
			updateUsedList(id);
		}

		id = properties.getIntProperty(100, -1);
		if (id != -1) {
			updateUsedFont(id);
		}

		id = properties.getIntProperty(
				101, -1);
		if (id != -1) {
			updateUsedFont(id);
		}

		id = properties.getIntProperty(
				102, -1);
		if (id != -1) {
			updateUsedFont(id);
		}
		id = properties.getIntProperty(
				103, -1);
		if (id != -1) {
			updateUsedFont(id);
		}
		id = properties.getIntProperty(
				121, -1);
		if (id != -1) {
			updateUsedImage(id);
		}

	}

	/**
	 * Clones each element positioned from start up to end and stores it at position minus start;
	 * with start 10, an element at 12 lands at 2.
	 */
	private void copyProperties(IElementsTree<PropertiesHolder> sourceTree,
			IElementsTree<PropertiesHolder> clipboardTree, int start,
			int end, int version, boolean alignEnd) {
		IElementsTreeIterator<PropertiesHolder> iter = sourceTree
				.getIterator(start);

		int last = -1;
		int position;
		while ((position = iter.getNextElementPosition()) < end) {
			ElementProperties properties = null;
			properties = iter.next().clone();
			
			updateUsedElements(properties);
			clipboardTree.setElementAtPosition(new PropertiesHolder(properties,
					version), position - start);
			last = position;
		}
		// align the last element
		if (alignEnd && last < end - 1)
		{
			// When no element was copied at end - 1, the next element from the iterator is placed
			// there: with start 10, end 20 and the last copy at 15, it goes to 9.
			ElementProperties properties = iter.next().clone();
			updateUsedElements(properties);
			clipboardTree.setElementAtPosition(
					new PropertiesHolder(properties, version), end
							- start - 1);
		}
	}

	/**
	 * Copies elements positioned before end at their offset from start, and with nullEnd also
	 * copies an element that sits exactly at end to end - start.
	 */
	private void copyParagraphProperties(IElementsTree sourceTree,
			IElementsTree clipboardTree, int start,
			int end, int version, boolean nullEnd) {
		IElementsTreeIterator iter = sourceTree
				.getIterator(start);

		// The do-while runs the body once before testing hasNext, so the first position is read
		// even when no further element exists.
		do {
			int position = iter.getNextElementPosition();
			if (position >= end) {
				// align the last element
				if ((position == end) && nullEnd)
				{
					ElementProperties properties = ((ElementProperties) iter.next()).clone();
					updateUsedElements(properties);
					clipboardTree.setElementAtPosition(
							new PropertiesHolder(properties, version), end
									- start);
				}
				return;
			}
			ElementProperties properties = null;
			properties = ((ElementProperties) iter.next()).clone();

			updateUsedElements(properties);
			clipboardTree.setElementAtPosition(new PropertiesHolder(properties,
					version), position - start);
		} while (iter.hasNext());
	}

	/**
	 * The whole ranged copy is delegated to RangesTree.addFrom between startPos and endPos.
	 */
	private <T extends ElementProperties> void copyRanges(RangesTree<T> sourceTree,
			RangesTree<T> clipboardTree, int startPos, int endPos) {
		clipboardTree.addFrom(sourceTree, startPos, endPos, 0);
	}

	/**
	 * Copies table holders from start through end without cloning them, so the clipboard tree
	 * holds the same holder objects as the source.
	 */
	private void copyTableProperties(
			IElementsTree<TablePropertiesHolder> sourceTree,
			IElementsTree<TablePropertiesHolder> clipboardTree, int start,
			int end) {
		TablePropertiesHolder holder = null;
		int last = -1;
		IElementsTreeIterator<TablePropertiesHolder> iter = sourceTree
				.getIterator(start);

		while (iter.hasNext()) {
			int position = iter.getNextElementPosition();
			// The limit is end + 1, so a holder located exactly at end is still copied.
			if (position >= end + 1)
				break;
			holder = iter.next();
			last = position - start;
			clipboardTree.setElementAtPosition(holder, last);
		}

		// If the last copied holder does not close its table, a clone is filled with the table
		// properties at end for the table level there, plus row properties when it has none, and
		// replaces that holder.
		if (holder != null && !holder.isElementEnd(ElementPropertiesType.tableProperties)) {
			holder = holder.clone();
			int level = _sourceText.getTableLevel(end);
			holder._tableProperties = _sourceText.getLevelPropertiesAt(end,
					level, ElementPropertiesType.tableProperties);
			if (holder._rowProperties == null)
				holder._rowProperties = _sourceText.getLevelPropertiesAt(end,
						level, ElementPropertiesType.tableRowProperties);
			clipboardTree.setElementAtPosition(holder, last);
		}
	}

	private void updateUsedFont(int id) {
		_usedFonts[id] = true;
	}

	private void updateUsedImage(int id) {
		_usedImages[id] = true;
	}

	/**
	 * The flag is set before the recursion, so lists that refer to each other stop instead of
	 * looping. Property 800 names another list, 802 and 803 name styles, and each level definition
	 * is scanned by updateUsedLvl.
	 */
	private void updateUsedList(int id) {
		if (_usedLists[id])
			return;

		_usedLists[id] = true;
		ElementProperties list = _sourceDoc.getListDefinitions().get(
				id);
		int next = list.getIntProperty(
				800, -1);
		if (next != -1) {
			updateUsedList(next);
		}
		next = list.getIntProperty(
				802, -1);
		if (next != -1) {
			updateUsedStyle(next);
		}

		next = list.getIntProperty(
				803, -1);
		if (next != -1) {
			updateUsedStyle(next);
		}

		for (int i = 0; i < ListProperties.Lvl.length; i++) {

			LvlDefinitionProperty lvl = (LvlDefinitionProperty) list
					.getProperty(ListProperties.Lvl[i]);
			if (lvl != null) {
				updateUsedLvl(lvl.getProperties());
			}

		}
	}

	/**
	 * Marks the level's style from property 904 and scans the properties held in containers 909
	 * and 910 like any copied properties.
	 */
	private void updateUsedLvl(ElementProperties properties) {
		int next = properties.getIntProperty(
				904, -1);
		if (next != -1) {
			updateUsedStyle(next);
		}

		ContainerProperty cont = (ContainerProperty) properties
				.getProperty(909);
		if (cont != null)
			updateUsedElements(cont.getProperties());

		cont = (ContainerProperty) properties
				.getProperty(910);
		if (cont != null)
			updateUsedElements(cont.getProperties());
	}

	/**
	 * The flag is set first so base, link and next chains that lead back to a marked style end.
	 * Span styles also mark their span properties and link id, and paragraph styles their
	 * paragraph properties and next id.
	 */
	private void updateUsedStyle(int id) {
		if (_usedStyles[id])
			return;

		_usedStyles[id] = true;
		Style style = _sourceStyles.getStyle(id);

		int next = style.getBaseID();
		if (next != -1) {
			updateUsedStyle(next);
		}
		if (style instanceof SpanStyle) {
			SpanStyle spanStyle = (SpanStyle) style;
			updateUsedElements(spanStyle.getSpanProps());
			next = spanStyle.getLinkID();
			if (next != -1) {
				updateUsedStyle(next);
			}
		}
		if (style instanceof ParagraphStyle)
		{
			ParagraphStyle paragraphStyle = (ParagraphStyle)style;
			updateUsedElements(paragraphStyle.getParagraphProps());
			next = paragraphStyle.getNextID();
			if (next != -1) {
				updateUsedStyle(next);
			}
		}
	}

}
