/*
 * Copies four core-property elements into document properties: title, subject, description and
 * creator. Each is read by a text-only handler registered under namespace -4 in the choice
 * handler's map. Each child handler holds this parent weakly and reaches the document through it,
 * so onText writes the element's text straight to the document. With a null document nothing is
 * registered, and no child element is matched.
 */
package com.lanrobex.office.wio.convert.docx.docProps;

import com.lanrobex.office.OOXML.OOXMLChoiceHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLTagHandler;
import com.lanrobex.office.OOXML.OOXMLTextOnlyHandler;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class DocxCorePropsHandler extends OOXMLChoiceHandler {
	/**
	 * Shared base for the four text handlers; it keeps only a weak link back to the owning parent.
	 */
	private static abstract class PropertiesHandler extends
			OOXMLTextOnlyHandler {

		public PropertiesHandler(int namespace, String tag,
				DocxCorePropsHandler parent) {
			super(namespace, tag);
			if (parent != null) {
				_parent = new WeakReference<DocxCorePropsHandler>(parent);
			}
		}

		WeakReference<DocxCorePropsHandler> _parent;
	}

	static class CreatorHandler extends PropertiesHandler {

		public CreatorHandler(DocxCorePropsHandler parent) {
			super(-4, "creator", parent);
		}

		@Override
		protected void onText(String str, OOXMLParser parser) {
			// The text is written at once, so if the same element appears twice, the document gets
			// two calls for the same property.
			_parent.get()._docx.get().setDocumentProperty(
					602, new StringProperty(str));
		}
	}

	static class DescriptionHandler extends PropertiesHandler {

		public DescriptionHandler(DocxCorePropsHandler parent) {
			super(-4, "description", parent);
		}

		@Override
		protected void onText(String str, OOXMLParser parser) {
			_parent.get()._docx.get().setDocumentProperty(
					603, new StringProperty(str));
		}
	}

	static class SubjectHandler extends PropertiesHandler {

		public SubjectHandler(DocxCorePropsHandler parent) {
			super(-4, "subject", parent);
		}

		@Override
		protected void onText(String str, OOXMLParser parser) {
			_parent.get()._docx.get().setDocumentProperty(
					601, new StringProperty(str));
		}
	}

	static class TitleHandler extends PropertiesHandler {

		public TitleHandler(DocxCorePropsHandler parent) {
			super(-4, "title", parent);
		}

		@Override
		protected void onText(String str, OOXMLParser parser) {
			_parent.get()._docx.get().setDocumentProperty(
					600, new StringProperty(str));
		}
	}

	protected WeakReference<IDocxDocument> _docx;

	public DocxCorePropsHandler(IDocxDocument docx) {
		super("coreProperties");
		if (docx != null) {
			_docx = new WeakReference<IDocxDocument>(docx);
			// Each map key must equal the tag name given to that handler's constructor, since the
			// choice handler looks children up by tag name within the namespace.
			HashMap<String, OOXMLTagHandler> fields = new HashMap<String, OOXMLTagHandler>();
			fields.put("subject", new SubjectHandler(this));
			fields.put("description", new DescriptionHandler(this));
			fields.put("title", new TitleHandler(this));
			fields.put("creator", new CreatorHandler(this));

			_map.put(-4, fields);
		}
	}
}
