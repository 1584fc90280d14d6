/*
 * Stand-in for the kXML 1 parser API (not served by any registry). read() hands the XML on to the
 * JDK's StAX parser; the character-level members read the same Reader directly, for parsers of
 * their own such as PIDataParser.
 */
package org.kxml.parser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.kxml.Attribute;

public class XmlParser {
    public static final int END_DOCUMENT = 8;
    public static final int END_TAG = 16;
    public static final int PROCESSING_INSTRUCTION = 32;
    public static final int START_TAG = 64;
    public static final int TEXT = 128;

    /** Accepts an unquoted attribute value, which then runs up to the next space. */
    public boolean relaxed;
    protected int line = 1;
    protected int column = 0;

    private Reader reader;
    private XMLStreamReader xml;
    private ParseEvent end;

    public XmlParser(Reader reader) throws IOException {
        this(reader, 8192);
    }

    public XmlParser(Reader reader, int bufferSize) throws IOException {
        this.reader = new BufferedReader(reader, bufferSize);
    }

    /** Returns the next event; once the end of the document is reached, that event again. */
    public ParseEvent read() throws IOException {
        if (end != null)
            return end;
        try {
            if (xml == null) {
                XMLInputFactory factory = XMLInputFactory.newInstance();
                factory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, Boolean.TRUE);
                factory.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
                xml = factory.createXMLStreamReader(reader);
            }
            while (true) {
                int type = xml.next();
                line = xml.getLocation().getLineNumber();
                column = xml.getLocation().getColumnNumber();
                switch (type) {
                case XMLStreamConstants.START_ELEMENT:
                    List<Attribute> attributes = new ArrayList<Attribute>();
                    for (int i = 0; i < xml.getAttributeCount(); i++)
                        attributes.add(new Attribute(xml.getAttributeLocalName(i), xml.getAttributeValue(i)));
                    return new ParseEvent(START_TAG, xml.getNamespaceURI(), xml.getLocalName(), null, attributes);
                case XMLStreamConstants.END_ELEMENT:
                    return new ParseEvent(END_TAG, xml.getNamespaceURI(), xml.getLocalName(), null, null);
                case XMLStreamConstants.CHARACTERS:
                case XMLStreamConstants.CDATA:
                case XMLStreamConstants.SPACE:
                    return new ParseEvent(TEXT, null, null, xml.getText(), null);
                case XMLStreamConstants.PROCESSING_INSTRUCTION:
                    String data = xml.getPIData();
                    String text = (data == null || data.length() == 0) ? xml.getPITarget() : xml.getPITarget() + " " + data;
                    return new ParseEvent(PROCESSING_INSTRUCTION, null, null, text, null);
                case XMLStreamConstants.END_DOCUMENT:
                    end = new ParseEvent(END_DOCUMENT, null, null, null, null);
                    return end;
                default:
                    // comments, DOCTYPE and the like are skipped
                }
            }
        } catch (XMLStreamException e) {
            throw new DefaultParserException(e.getMessage(), e);
        }
    }

    public int getLineNumber() {
        return line;
    }

    public int getColumnNumber() {
        return column;
    }

    /** The next character, or -1 at the end of the input; nothing is consumed. */
    public int peekChar() throws IOException {
        reader.mark(1);
        int c = reader.read();
        reader.reset();
        return c;
    }

    public int readChar() throws IOException {
        int c = reader.read();
        if (c == '\n') {
            line++;
            column = 0;
        } else if (c != -1) {
            column++;
        }
        return c;
    }

    public void skipWhitespace() throws IOException {
        while (peekChar() != -1 && Character.isWhitespace((char) peekChar()))
            readChar();
    }

    /** Reads a name (letters, digits, '_', ':', '-', '.'), empty when none starts here. */
    public String readName() throws IOException {
        StringBuffer name = new StringBuffer();
        int c = peekChar();
        if (c != -1 && (Character.isLetter((char) c) || c == '_' || c == ':')) {
            while (c != -1 && (Character.isLetterOrDigit((char) c) || c == '_' || c == ':' || c == '-' || c == '.')) {
                name.append((char) readChar());
                c = peekChar();
            }
        }
        return name.toString();
    }

    /**
     * Appends the characters up to the delimiter, which is left unread, or to the end of the
     * input; a space delimiter stops at any white space.
     */
    public void readText(StringBuffer buf, char delimiter) throws IOException {
        int c = peekChar();
        while (c != -1 && c != delimiter && !(delimiter == ' ' && Character.isWhitespace((char) c))) {
            buf.append((char) readChar());
            c = peekChar();
        }
    }
}
