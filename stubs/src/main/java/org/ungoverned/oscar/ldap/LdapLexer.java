/*
 * Stand-in for the LDAP filter classes that common/LdapFilterImpl imports (not served by any
 * registry): parsing and matching hand on to the OSGi filter of osgi.core.
 */
package org.ungoverned.oscar.ldap;

import java.io.IOException;
import java.io.Reader;

public class LdapLexer {
    private Reader reader;

    public LdapLexer(Reader reader) {
        this.reader = reader;
    }

    /** The whole text of the filter. */
    String readAll() throws IOException {
        StringBuilder text = new StringBuilder();
        int c;
        while ((c = reader.read()) != -1)
            text.append((char) c);
        return text.toString();
    }
}
