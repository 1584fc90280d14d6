package org.objectweb.deployment.common;

import org.objectweb.deployment.Attributes;
import org.osgi.framework.InvalidSyntaxException;

public class LdapFilterDependency extends AbstractDependency {
    private String filterstr = null;
    private LdapFilterImpl filter = null;

    /**
     * The raw string is kept so that toString can show it whatever the parse outcome.
     */
    public LdapFilterDependency(String filterstr) {
        this.filterstr = filterstr;
        try {
            filter = new LdapFilterImpl(filterstr);
        } catch (InvalidSyntaxException ex) {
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
