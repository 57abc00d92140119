package com.lanrobex.office.OOXML;

/**
 * A namespace as declared in the part being parsed. The prefix includes its separator ("w:"), and
 * is empty for the default namespace or one the part has not declared.
 */
public class OOXMLNameSpace {
	protected final String _uri;
	protected final int _id;
	/**
	 * Set by the parser from the xmlns declarations it reads. A later declaration of the same URI
	 * replaces it for the rest of the part.
	 */
	protected String _prefix = "";

	public OOXMLNameSpace(String uri, int id) {
		_uri = uri;
		_id = id;
	}

	public String getPrefix() {
		return _prefix;
	}

	public String getURI() {
		return _uri;
	}

	public int getID() {
		return _id;
	}

	public boolean EqualsTo(OOXMLNameSpace other) {
		// A null URI never equals anything, so a namespace with an unregistered id matches no
		// other.
		return other != null && _uri != null && _uri.equals(other._uri);
	}
}
