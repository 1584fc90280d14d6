/*
 * Exposes a repository's id and the units it holds.
 */
package org.objectweb.deployment;

public interface UnitRepository {

    public Object getId();
    
    public Unit[] getUnits();
}
