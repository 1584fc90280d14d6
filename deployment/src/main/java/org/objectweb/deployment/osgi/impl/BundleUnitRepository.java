package org.objectweb.deployment.osgi.impl;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import kxml.sax.KXmlSAXHandler;
import kxml.sax.KXmlSAXParser;

import org.objectweb.deployment.Unit;
import org.objectweb.deployment.UnitRepository;
import org.objectweb.deployment.osgi.PackageDeclaration;

/**
 * A bundle repository read from an XML index: one BundleUnit for each &lt;bundle&gt; element, its
 * text children as attributes, and its export-package and import-package elements as
 * PackageDeclarations from their package and specification-version attributes.
 */
public class BundleUnitRepository implements UnitRepository {
    private String id;
    private List units = new ArrayList();

    public BundleUnitRepository(String id, String indexUrl) throws Exception {
        this.id = id;
        Reader reader = new InputStreamReader(new URL(indexUrl).openStream(), "UTF-8");
        try {
            new KXmlSAXParser(reader).parseXML(new IndexHandler());
        } finally {
            reader.close();
        }
    }

    public Object getId() {
        return id;
    }

    public Unit[] getUnits() {
        return (Unit[]) units.toArray(new Unit[units.size()]);
    }

    private class IndexHandler implements KXmlSAXHandler {
        // the attributes of the bundle being read, null outside a bundle
        private Map attributes;
        private StringBuffer text = new StringBuffer();

        public void startElement(String namespace, String name, String extName, Properties atts) {
            text.setLength(0);
            if (name.equals("bundle")) {
                attributes = new HashMap();
            } else if (attributes != null && atts.getProperty("package") != null) {
                add(name, new PackageDeclaration(atts.getProperty("package"), atts.getProperty("specification-version")), true);
            }
        }

        public void characters(char[] ch, int start, int length) {
            text.append(ch, start, length);
        }

        public void endElement(String urn, String name, String extName) {
            if (name.equals("bundle")) {
                units.add(new BundleUnit(attributes.get("bundle-updatelocation"), attributes));
                attributes = null;
            } else if (attributes != null && text.toString().trim().length() > 0) {
                add(name, text.toString().trim(), false);
            }
            text.setLength(0);
        }

        /**
         * A repeated element, or one that always lists, gathers its values in a List.
         */
        private void add(String name, Object value, boolean list) {
            name = name.toLowerCase();
            Object old = attributes.get(name);
            if (old instanceof List) {
                ((List) old).add(value);
            } else if (old == null && !list) {
                attributes.put(name, value);
            } else {
                List values = new ArrayList();
                if (old != null)
                    values.add(old);
                values.add(value);
                attributes.put(name, values);
            }
        }

        public void processingInstruction(String target, String data) {
        }

        // a malformed index fails in the parser, which gives its own position
        public void setLineNumber(int newParserLineNumber) {
        }

        public void setColumnNumber(int newParserColumnNumber) {
        }
    }
}
