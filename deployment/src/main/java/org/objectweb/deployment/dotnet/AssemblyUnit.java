/*
 * Adapts a Map to the Unit interface, but the constructor keeps nothing from the map, so every
 * accessor returns null, including the id, attributes, dependencies and nested units.
 */
package org.objectweb.deployment.dotnet;

import java.util.Map;

import org.objectweb.deployment.Dependency;
import org.objectweb.deployment.Unit;

public class AssemblyUnit implements Unit {

    public AssemblyUnit(Map map) {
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
