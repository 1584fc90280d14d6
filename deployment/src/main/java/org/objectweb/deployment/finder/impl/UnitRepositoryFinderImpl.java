/*
 * Serves attribute, filter and id lookups over the units a UnitRepository returns when the
 * constructor runs. Those units feed AttributesListFinderImpl, which indexes the requested
 * attribute names up front and scans the whole list for any other name. A HashMap keyed by getId()
 * answers id lookups directly, and results reflect only this snapshot.
 */
package org.objectweb.deployment.finder.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.deployment.Attributes;
import org.objectweb.deployment.Unit;
import org.objectweb.deployment.UnitRepository;
import org.objectweb.deployment.finder.UnitRepositoryFinder;

public class UnitRepositoryFinderImpl implements UnitRepositoryFinder {

    private UnitRepository unitRepository;
    private AttributesListFinderImpl attributesListFinder;
    private Map idIndex;
    private Unit[] units;

    public UnitRepositoryFinderImpl(UnitRepository unitRepository,
            String[] indexedAttributes) {
        this.unitRepository = unitRepository;

        // The repository must return a non-null array, because its length sizes the list and
        // drives both loops.
        this.units = unitRepository.getUnits();
        List listAttributes = new ArrayList(units.length);
        for (int i = 0; i < units.length; i++) {
            listAttributes.add(units[i]);
        }
        this.attributesListFinder = new AttributesListFinderImpl(
                listAttributes, indexedAttributes);

        this.idIndex = new HashMap();
        for (int i = 0; i < units.length; i++) {
            // Duplicate ids keep only the last unit put, and since a HashMap accepts a null key,
            // findUnitsById(null) can return a unit.
            idIndex.put(units[i].getId(), units[i]);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see org.objectweb.deployment.finder.UnitRepositoryFinder#findUnitsById(java.lang.Object)
     */
    public Unit findUnitsById(Object id) {
        return (Unit) idIndex.get(id);
    }

    /*
     * (non-Javadoc)
     *
     * @see org.objectweb.deployment.finder.UnitRepositoryFinder#findUnitsByAttribute(java.lang.String,
     *      java.lang.Object)
     */
    public Unit[] findUnitsByAttribute(String attributeName,
            Object attributeValue) {
        return toUnits(attributesListFinder.findAttributesByAttribute(
                attributeName, attributeValue));
    }

    /*
     * (non-Javadoc)
     *
     * @see org.objectweb.deployment.finder.UnitRepositoryFinder#findUnitsByFilter(java.lang.String)
     */
    public Unit[] findUnitsByFilter(String filterstr) {
        return toUnits(attributesListFinder.findAttributesByFilter(filterstr));
    }

    // the finder returns Attributes[] arrays, which cannot be cast directly
    private static Unit[] toUnits(Attributes[] found) {
        if (found == null)
            return null;
        // Arrays.copyOf with Unit[].class builds a new array of the right runtime type, and an
        // element that is not a Unit would raise ArrayStoreException.
        return Arrays.copyOf(found, found.length, Unit[].class);
    }

}
