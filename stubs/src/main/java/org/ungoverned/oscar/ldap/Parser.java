/*
 * Stand-in for the LDAP filter classes that common/LdapFilterImpl imports (not served by any
 * registry): parsing and matching hand on to the OSGi filter of osgi.core.
 */
package org.ungoverned.oscar.ldap;

import java.io.IOException;

import org.osgi.framework.Filter;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.InvalidSyntaxException;

public class Parser {
    private LdapLexer lexer;
    private Filter program;

    public Parser(LdapLexer lexer) {
        this.lexer = lexer;
    }

    /** Parses the lexer's text; a syntax error becomes a ParseException. */
    public boolean start() throws ParseException, IOException {
        try {
            program = FrameworkUtil.createFilter(lexer.readAll());
        } catch (InvalidSyntaxException e) {
            throw new ParseException(e.getMessage());
        }
        return true;
    }

    public Filter getProgram() {
        return program;
    }
}
