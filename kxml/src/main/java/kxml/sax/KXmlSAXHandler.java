package kxml.sax;

import java.util.Properties;

/**
* This is the custom XML handler. It defines the callback methods that are 
* called during parsing.
*/
public interface KXmlSAXHandler {
    /** 
     * Is called for text data inside an element.
     */
    void characters(char[] ch, int start, int length) throws Exception;
    /** Is called on begin of an element */
    void startElement(String namespace, String name, String extName, Properties atts) throws Exception;
    /** Is called on end of an element */
    void endElement(String urn, String name, String extName) throws Exception;
    /** Is called for a processing instruction */
    void processingInstruction(String target, String data) throws Exception;

    /** To set the parser Line number */
    void setLineNumber(int newParserLineNumber);
    /** To set the parser Column number */
    void setColumnNumber(int newParserColumnNumber);
}
