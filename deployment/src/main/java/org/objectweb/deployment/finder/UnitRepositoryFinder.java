package org.objectweb.deployment.finder;

import org.objectweb.deployment.Unit;

/**
 * Query interface over repository units. UnitRepositoryFinderImpl returns null, not an empty
 * array, when nothing matches, and null for an unknown id.
 */
public interface UnitRepositoryFinder {
    /**
     * Find all the units of the repository which have an attribute with the
     * name "attributeName" and the value "attributeValue".
     *
     * @param attributeName the attribute name
     * @param attributeValue the attribute value
     * @return the featching unit array
     */
    Unit[] findUnitsByAttribute(String attributeName, Object attributeValue);

    /**
     * Find all the units of the repository matching a LDAP filter
     *
     * @param filter the filter string
     * @return the featching unit array
     */
    Unit[] findUnitsByFilter(String filter);

    /**
     * Find a unit by it's unique Id
     *
     * @param id the requested id
     * @return the featching unit
     */
    Unit findUnitsById(Object id);
}
