/*
 * Stand-in for the LDAP filter classes that common/LdapFilterImpl imports (not served by any
 * registry): parsing and matching hand on to the OSGi filter of osgi.core.
 */
package org.ungoverned.oscar.ldap;

public interface Mapper {
    Object lookup(String name);
}
