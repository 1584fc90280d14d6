/*
 * Parses a processing instruction's content: a target name, then name=value pairs until the input
 * ends. parsePIData must run before getTarget or getAttributes give results, and the map is
 * created only when the first pair is read, so it stays null if there are none. In relaxed mode,
 * unquoted values are also accepted.
 */
package org.kxml.parser;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

/**
 * A ParseHandler for the data section of a
 * PI with the usual notation attr=val.
 */
public
class PIDataParser extends XmlParser {
    protected String target;  
    protected Map    attributes;
    
    public PIDataParser(Reader reader) throws IOException {
        super(reader);
    }
    
    public PIDataParser(Reader reader, int bufferSize) throws IOException {
        super(reader, bufferSize);
    }
    
    public Map getAttributes() {
        return attributes;
    }
    
    public String getTarget() {
        return target;
    }
    
    /** Reads the PI target followed by attr=value pairs until the end of input. */
    public void parsePIData() throws IOException {
        StringBuffer buf;  
        String value;
        String     name;
        
        
        // The target is read first and is not checked for being empty.
        target = readName();	  
        
        char delimiter;
        while (true) {
            skipWhitespace();
            
            // Reaching end of input between pairs is the only normal way out of the loop.
            if (peekChar() == -1)
                break;
            
            name = readName();
            
            // An empty name means the current character cannot start a name.
            if (name.length() == 0)
                throw new DefaultParserException("illegal char / attr", null);
            
            skipWhitespace();
            int c = readChar();
            if (c != '=')
                throw new DefaultParserException("Attribute name " + name + "must be followed by '='!", null);
            
            skipWhitespace();
            c = readChar();
            if (c == '\'' || c == '"')
                delimiter = (char) c;
            else {
                if (!relaxed)
                     throw new DefaultParserException("<" + target + ">: invalid delimiter: " + (char) c, null);
                // A space delimiter marks an unquoted value, accepted only in relaxed mode.
                delimiter = ' ';
            }
            
            buf = new StringBuffer();
            // An unquoted value starts with the char already read.
            if (delimiter == ' ')
                buf.append((char) c);
            readText(buf, delimiter);
            
            if (attributes == null)
                attributes = new HashMap();
            value = buf.toString();
            // A repeated name overwrites the earlier value.
            attributes.put(name, value);
            // Skips the closing quote after a quoted value; an unquoted value has none to skip.
            if (delimiter != ' ')
                readChar();		    
            
        }	  
    }
    
    public void setColumnNumber(int newColumnNumber) {
        this.column = newColumnNumber;
    }
    
    
    public void setLineNumber(int newLineNumber) {
        this.line = newLineNumber;
    }
}
