/*
 * Adapts the pull-based XmlParser to callbacks: parseXML reads one event at a time and forwards it
 * to a KXmlSAXHandler until END_DOCUMENT has been handled. Start tags, end tags, text and
 * processing instructions each map to one handler method, and other event types are skipped.
 */
package kxml.sax;

import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

import org.kxml.Attribute;
import org.kxml.parser.ParseEvent;
import org.kxml.parser.XmlParser;

/**
 * A SAX based parser, which uses events and does nearly no caching.
 * It uses the parseXML(KXmlSAXHandler handler) routine.
 */
public class KXmlSAXParser extends XmlParser {
    
    public String uri;
    
    public KXmlSAXParser(Reader r) throws IOException {
        super(r);
        uri = "uri";
    }
    
    /** Reads in the XML stream sequentially and generates callback events */
    public void parseXML(KXmlSAXHandler handler) throws Exception {
        
        ParseEvent evt = null;
        do {
            evt = read();
            
            // The position is pushed before dispatch, so the callback for this event sees the
            // position reached after reading it.
            handler.setLineNumber(getLineNumber());
            handler.setColumnNumber(getColumnNumber());
            
            if (evt.getType() == START_TAG) {
                // A new Properties per start tag; if an attribute name repeats, the later value
                // replaces the earlier one.
                Properties props = new Properties();
                for (int i = 0; i < evt.getAttributeCount(); i++) {
                    Attribute attr = evt.getAttribute(i);
                    props.put(attr.getName(), attr.getValue());
                }
                // The same local name is passed as both name and extName.
                handler.startElement(evt.getNamespace(), evt.getName(), evt.getName(), props);
            } else if (evt.getType() == END_TAG) {
                handler.endElement(evt.getNamespace(), evt.getName(), evt.getName());
            } else if (evt.getType() == TEXT) {
                String text = evt.getText();
                // The whole text is handed over at once, offset 0 with the string's full length.
                handler.characters(text.toCharArray(), 0, text.length());
            } else if (evt.getType() == PROCESSING_INSTRUCTION) {
                // No target is split out: the target argument is null and the event text goes in
                // as data.
                handler.processingInstruction(null, evt.getText());
            }
        } while (evt.getType() != END_DOCUMENT);
    }
}
