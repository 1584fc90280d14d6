/*
 * Stand-in for the kXML 1 parser API (not served by any registry): one event that XmlParser.read()
 * returns. Types: 64 start tag, 16 end tag, 128 text, 32 processing instruction, 8 end of document.
 */
package org.kxml.parser;

import java.util.List;

import org.kxml.Attribute;

public class ParseEvent {
    private int type;
    private String namespace;
    private String name;
    private String text;
    private List<Attribute> attributes;

    public ParseEvent(int type, String namespace, String name, String text, List<Attribute> attributes) {
        this.type = type;
        this.namespace = namespace;
        this.name = name;
        this.text = text;
        this.attributes = attributes;
    }

    public int getType() {
        return type;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public int getAttributeCount() {
        return attributes == null ? 0 : attributes.size();
    }

    public Attribute getAttribute(int index) {
        return attributes.get(index);
    }
}
