/*
 * Stand-in for the LDAP filter classes that common/LdapFilterImpl imports (not served by any
 * registry): parsing and matching hand on to the OSGi filter of osgi.core.
 */
package org.ungoverned.oscar.ldap;

public class AttributeNotFoundException extends EvaluationException {
    public AttributeNotFoundException(String message) {
        super(message);
    }
}
