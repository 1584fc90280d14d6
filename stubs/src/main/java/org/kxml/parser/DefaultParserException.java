/*
 * Stand-in for the kXML 1 parser API (not served by any registry): a parse error, an IOException
 * since the parsers declare IOException alone.
 */
package org.kxml.parser;

import java.io.IOException;

public class DefaultParserException extends IOException {
    public DefaultParserException(String message, Throwable cause) {
        super(message, cause);
    }
}
