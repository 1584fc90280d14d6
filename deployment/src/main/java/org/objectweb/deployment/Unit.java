package org.objectweb.deployment;

/**
 * A unit can contain further units through getUnits, which gives a tree of units.
 */
public interface Unit extends Attributes, Dependant {

    /** 
     * Return the id of <code>this</code> unit.
     * <p>When a unit is exported, the id identifies the unit
     * within a site.
     * If a unit exported from two application repositories have a same id
     * within a site, only one of them is accepted as a unit:
     * </p>
     * <ul>
     * <li>One not having the 'unit://?' property of units of the application</li>
     * <li>the older one</li>
     * </ul>
     * 
     * @return the id
     */
    public Object getId();
    
    /**
     * 
     * @return the units
     */
    public Unit[] getUnits();
}
