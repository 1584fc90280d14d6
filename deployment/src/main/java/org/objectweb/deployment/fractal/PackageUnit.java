/*
 * Wraps a Package as a Unit, but the constructor stores nothing. Callers get null, not empty
 * arrays, from every accessor and must check for it before iterating.
 */
package org.objectweb.deployment.fractal;

import org.objectweb.deployment.Dependency;
import org.objectweb.deployment.Unit;

/**
 * Unit for a Fractal package. Not implemented: all accessors return null.
 */
public class PackageUnit implements Unit {

    public PackageUnit(Package pkg) {

    }

    public Object getId() {
        return null;
    }

    public String[] getAttributeNames() {
        return null;
    }

    public Object getAttribute(String name) {
        return null;
    }

    public Object[] getAttributes(String name) {
        return null;
    }

    public Dependency[] getDependencies() {
        return null;
    }

    public Unit[] getUnits() {
        return null;
    }

}
