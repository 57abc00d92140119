/*
 * Keeps a shape's text in a content tree, with paragraph and span property trees indexed by
 * character offsets into that text. The position queries find which paragraph or span covers a
 * given offset, where it starts, how long it is and how many lie in a range, each by asking the
 * matching tree. Only the span and paragraph kinds are supported; any other kind throws
 * IllegalArgumentException. The nested builder gets the shape from super.build and then overwrites
 * the edit flag, body properties and list styles that the constructor set as defaults.
 */
package com.lanrobex.office.powerpoint.model.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.math.MathEquation;
import com.lanrobex.office.powerpoint.model.text.ITextTree;
import com.lanrobex.office.powerpoint.model.text.TextTree;
import com.lanrobex.office.powerpoint.properties.ElementProperties;
import com.lanrobex.office.powerpoint.properties.ListProperties;
import com.lanrobex.office.powerpoint.properties.ParagraphProperties;
import com.lanrobex.office.powerpoint.properties.SpanProperties;
import com.lanrobex.office.powerpoint.properties.TextBodyProperties;
import com.lanrobex.office.powerpoint.properties.ext.ElementPropertiesType;
import com.lanrobex.office.powerpoint.tree.ElementsTree;
import com.lanrobex.office.powerpoint.tree.IElementsTree;
import com.lanrobex.office.powerpoint.util.Key;

import java.io.IOException;

import javax.annotation.Nonnull;

/**
 * The shape that contains text and related properties.
 * 
 */
public class TextShape extends SimpleShape implements ITextShape {

	protected TextBodyProperties textBodyProperties;
	protected ListProperties textListStyles;

	/**
	 * Offsets given to the property trees and to getText are positions in this text.
	 */
	protected ITextTree contentTree;
	protected IElementsTree<ParagraphProperties> paragraphPropTree;
	protected IElementsTree<SpanProperties> spanPropTree;

	/**
	 * Left false by the constructor, so a shape built directly is not editable until
	 * enableTextEdit is called, while the builder defaults it to true.
	 */
	protected boolean textEditable;

	protected MathEquation mathEquation;

	public TextShape(PPTContext context, Key key, String name) {
		super(context, key, name);
		this.textBodyProperties = new TextBodyProperties();
		this.textListStyles = new ListProperties();
		// The TextTree constructor declares IOException, which is rethrown unchecked so this
		// constructor need not declare it.
		try {
			this.contentTree = new TextTree(key.toString(), true);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		this.paragraphPropTree = new ElementsTree<ParagraphProperties>();
		this.spanPropTree = new ElementsTree<SpanProperties>();
		this.mathEquation = new MathEquation();
	}

	@Nonnull
	public TextBodyProperties getTextBodyProperties() {
		return this.textBodyProperties;
	}

	@Nonnull
	public ListProperties getListProperties() {
		return this.textListStyles;
	}

	@Nonnull
	public IElementsTree<ParagraphProperties> getParagraphTree() {
		return this.paragraphPropTree;
	}

	public IElementsTree<SpanProperties> getSpanTree() {
		return this.spanPropTree;
	}

	public ITextTree getContentTree() {
		return this.contentTree;
	}

	public MathEquation getMathEquation() {
		return mathEquation;
	}

	public boolean isTextEditable() {
		return textEditable;
	}

	public void enableTextEdit() {
		this.textEditable = true;
	}

	public void disableTextEdit() {
		this.textEditable = false;
	}

	/**
	 * An element begins one past the boundary the tree reports before the position; for example, a
	 * previous boundary at 4 gives a start of 5.
	 */
	@Override
	public int getBeginingOfElementAt(int position,
			ElementPropertiesType propertiesType) {
		int elementBegin;
		switch (propertiesType) {
		case SpanProperties:
			elementBegin = this.spanPropTree.getPreviousElementPosition(position) + 1;
			break;
		case ParagraphProperties:
			elementBegin = this.paragraphPropTree
					.getPreviousElementPosition(position) + 1;
			break;
		default:
			throw new IllegalArgumentException("Such ElementPropertiesType:"
					+ propertiesType + "isn't supported.");
		}
		return elementBegin;
	}

	/**
	 * The returned length counts from the position through the element's recorded end, inclusive.
	 * For example, an end at 9 and a position of 5 give 9 + 1 - 5 = 5. A negative end from the
	 * tree means the element runs to the end of the text, so a length of 12 and a position of 5
	 * give 7.
	 */
	@Override
	public int howLongIsElementAt(int position,
			ElementPropertiesType propertiesType) {
		int elementEnd;
		int exactElementPos;
		switch (propertiesType) {
		case SpanProperties:
			exactElementPos = this.spanPropTree.getExactPositionOfElement(position);
			if (exactElementPos < 0) {
				elementEnd = this.contentTree.getTextLength() - position;
			} else {
				elementEnd = exactElementPos + 1 - position;
			}
			break;
		case ParagraphProperties:
			exactElementPos = this.paragraphPropTree
					.getExactPositionOfElement(position);
			if (exactElementPos < 0) {
				elementEnd = this.contentTree.getTextLength() - position;
			} else {
				elementEnd = exactElementPos + 1 - position;
			}
			break;
		default:
			throw new IllegalArgumentException("Such ElementPropertiesType:"
					+ propertiesType + "isn't supported.");
		}
		return elementEnd;
	}

	/**
	 * The begin and end offsets are passed unchanged to the span or paragraph tree, which does the
	 * counting.
	 */
	@Override
	public int getNumElements(int elementBegin, int elementEnd,
			ElementPropertiesType propertiesType) {
		int numElements;
		switch (propertiesType) {
		case SpanProperties:
			numElements = this.spanPropTree.getNumElements(elementBegin,
					elementEnd);
			break;
		case ParagraphProperties:
			numElements = this.paragraphPropTree.getNumElements(elementBegin,
					elementEnd);
			break;
		default:
			throw new IllegalArgumentException("Such ElementPropertiesType:"
					+ propertiesType + "isn't supported.");
		}
		return numElements;
	}

	/**
	 * Returns the tree's element object itself, so changes to it affect the shape.
	 */
	@Override
	public ElementProperties getPropertiesAt(int position,
			ElementPropertiesType propertiesType) {
		ElementProperties properties;
		switch (propertiesType) {
		case SpanProperties:
			properties = this.spanPropTree.getElementAtPosition(position);
			break;
		case ParagraphProperties:
			properties = this.paragraphPropTree.getElementAtPosition(position);
			break;
		default:
			throw new IllegalArgumentException("Such ElementPropertiesType:"
					+ propertiesType + "isn't supported.");
		}
		return properties;
	}

	@Override
	public CharSequence getText(int position, int length) {
		return this.contentTree.getText(position, length);
	}

	@Override
	public int getTextLength() {
		return this.contentTree.getTextLength();
	}

	/**
	 * Unlike the constructor, this builder makes shapes text-editable unless noTextEdit(true) is
	 * called.
	 */
	public static class Builder extends SimpleShape.Builder<TextShape> {

		private boolean textEditable;
		private TextBodyProperties textBodyProperties;
		private ListProperties textListStyles;

		public Builder(Key shapeId, String name) {
			super(shapeId, name);
			this.textEditable = true;
			this.textBodyProperties = new TextBodyProperties();
			this.textListStyles = new ListProperties();
		}

		/**
		 * The shape gets the builder's own objects, not copies, so later changes made through the
		 * builder's references also reach the shape.
		 */
		@Override
		public TextShape build(PPTContext context) {
			TextShape shape = super.build(context);
			shape.textEditable = this.textEditable;
			shape.textBodyProperties = this.textBodyProperties;
			shape.textListStyles = this.textListStyles;
			return shape;
		}

		/**
		 * The flag is inverted: passing true turns editing off, and passing false turns it on.
		 */
		public TextShape.Builder noTextEdit(boolean value) {
			this.textEditable = !value;
			return this;
		}

		public TextShape.Builder setTextBodyProperties(
				TextBodyProperties textBodyProperties) {
			this.textBodyProperties = textBodyProperties;
			return this;
		}

		public TextShape.Builder setTextListProperties(
				ListProperties listProperties) {
			this.textListStyles = listProperties;
			return this;
		}

		@Override
		protected TextShape createShape(PPTContext context, Key shapeId,
				String name) {
			return new TextShape(context, shapeId, name);
		}

	}
}
