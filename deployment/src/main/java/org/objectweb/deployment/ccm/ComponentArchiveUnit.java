/*
 * Unit built from a Map whose accessors all return null: id, attribute names and values,
 * dependencies and nested units alike, so any caller must be ready for null results.
 */
package org.objectweb.deployment.ccm;

import java.util.Map;

import org.objectweb.deployment.Dependency;
import org.objectweb.deployment.Unit;

public class ComponentArchiveUnit implements Unit {
    public ComponentArchiveUnit(Map map) {
    }

    public Object getId() {
        return null;
    }

    public String[] getAttributeNames() {
        return null;
    }

    public Object getAttribute(String key) {
        return null;
    }

    public Object[] getAttributes(String key) {
        return null;
    }

    public Dependency[] getDependencies() {
        return null;
    }

    public Unit[] getUnits() {
        return null;
    }

}
