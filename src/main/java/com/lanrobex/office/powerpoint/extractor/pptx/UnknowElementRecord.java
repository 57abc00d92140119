/*
 * Generic record for an element with no dedicated type. It keeps the element's text value, its
 * attributes keyed by namespace plus local name, and one child record per nested element, so an
 * unrecognised subtree is kept whole to any depth.
 */
package com.lanrobex.office.powerpoint.extractor.pptx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class UnknowElementRecord extends ElementRecord implements BaseType {

    public String value;
    /**
     * Children in the order their start elements arrive.
     */
    public List<UnknowElementRecord> unknows;
    public Map<SimpleAttribute, String> attrs;

    public UnknowElementRecord() {
        unknows = new ArrayList<UnknowElementRecord>();
        attrs = new HashMap<SimpleAttribute, String>();
        System.out.println();
    }

    /**
     * Map key whose equality and hash both use namespace and name, with null equal only to null.
     * Two attributes with the same local name in different namespaces therefore stay separate,
     * while equal pairs share one map entry.
     */
    public static class SimpleAttribute {
        public String namespace;
        public String name;

        public SimpleAttribute(String namespace, String name) {
            super();
            this.namespace = namespace;
            this.name = name;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((name == null) ? 0 : name.hashCode());
            result = prime * result + ((namespace == null) ? 0 : namespace.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            SimpleAttribute other = (SimpleAttribute) obj;
            if (name == null) {
                if (other.name != null)
                    return false;
            } else if (!name.equals(other.name))
                return false;
            if (namespace == null) {
                if (other.namespace != null)
                    return false;
            } else if (!namespace.equals(other.namespace))
                return false;
            return true;
        }

        @Override
        public String toString() {
            // Shows only the name, or "null" when it is null.
            return String.valueOf(name);
        }

    }

    /* (non-Javadoc)
     * @see com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord#setAttributes(org.xml.sax.Attributes)
     */
    @Override
    public void setAttributes(Attributes attributes) throws SAXException {
        // With no attributes the loop does nothing; a repeated namespace and name pair replaces
        // the earlier value.
        for (int i = 0; i < attributes.getLength(); i++) {
            attrs.put(new SimpleAttribute(attributes.getURI(i), attributes.getLocalName(i)), attributes.getValue(i));
        }
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String ns) {
        UnknowElementRecord unknown = new UnknowElementRecord();
        unknows.add(unknown);
        return unknown;
    }

    @Override
    public void setValue(String value) {
        // A later call replaces the stored text.
        this.value = value;
    }

}
