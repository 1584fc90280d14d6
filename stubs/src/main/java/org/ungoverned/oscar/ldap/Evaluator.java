/*
 * Stand-in for the LDAP filter classes that common/LdapFilterImpl imports (not served by any
 * registry): parsing and matching hand on to the OSGi filter of osgi.core.
 */
package org.ungoverned.oscar.ldap;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.osgi.framework.Filter;

public class Evaluator {
    private Filter program;

    public Evaluator(Filter program) {
        this.program = program;
    }

    /** Matches the filter against the values that the mapper looks up. */
    public boolean evaluate(final Mapper mapper) throws EvaluationException {
        return program.matches(new AbstractMap<String, Object>() {
            public Object get(Object name) {
                return mapper.lookup((String) name);
            }

            public Set<Map.Entry<String, Object>> entrySet() {
                return Collections.emptySet();
            }
        });
    }
}
