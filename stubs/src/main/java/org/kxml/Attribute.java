/*
 * Stand-in for the kXML 1 parser API (not served by any registry): an attribute of a start tag,
 * with only the members that kxml calls.
 */
package org.kxml;

public class Attribute {
    private String name;
    private String value;

    public Attribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
