package org.objectweb.deployment.common;

import org.objectweb.deployment.Attributes;
import org.osgi.framework.InvalidSyntaxException;

public class LdapFilterDependency extends AbstractDependency {
    private String filterstr = null;
    private LdapFilterImpl filter = null;

    /**
     * The raw string is kept so that toString can show it.
     *
     * @throws IllegalArgumentException if the filter is null or malformed
     */
    public LdapFilterDependency(String filterstr) {
        this.filterstr = filterstr;
        try {
            filter = new LdapFilterImpl(filterstr);
        } catch (InvalidSyntaxException ex) {
            throw new IllegalArgumentException("invalid filter " + filterstr + ": " + ex.getMessage(), ex);
        }
    }

    /**
     * Delegates the whole test to the parsed LDAP filter.
     */
    public boolean resolveBy(Attributes attributes) {
        return (filter.match(attributes));
    }

    public String toString() {
        return "LdapFilterDependency{" + filterstr + "}";
    }
}
