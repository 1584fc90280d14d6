/*
 * Answers lookups over the deployed units a Site reports when the constructor runs. Those units
 * are copied into a list for AttributesListFinderImpl, which prebuilds value indexes for the named
 * attributes. A separate map keyed by each unit's id serves id lookups. Attribute and filter
 * queries delegate to the finder and retype its Attributes[] results, so units deployed later are
 * never seen.
 */
package org.objectweb.deployment.finder.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.deployment.Attributes;
import org.objectweb.deployment.DeployedUnit;
import org.objectweb.deployment.Site;
import org.objectweb.deployment.finder.SiteFinder;

public class SiteFinderImpl implements SiteFinder {

    private Site site;
    private String idAttribute;
    private AttributesListFinderImpl attributesListFinder;
    private Map idIndex;
    private DeployedUnit[] deployedUnits;

    public SiteFinderImpl(Site site, String[] indexedAttributes) {
        this.site = site;
        deployedUnits = site.getDeployedUnits();
        List listAttributes = new ArrayList(deployedUnits.length);
        for (int i = 0; i < deployedUnits.length; i++) {
            listAttributes.add(deployedUnits[i]);
        }
        this.attributesListFinder = new AttributesListFinderImpl(
                listAttributes, indexedAttributes);

        this.idIndex = new HashMap();
        for (int i = 0; i < deployedUnits.length; i++) {
            // When two units share an id, the later one in the array replaces the earlier, so a
            // lookup by that id returns the last.
            idIndex.put(deployedUnits[i].getId(), deployedUnits[i]);
        }

    }

    public DeployedUnit findDeployedUnitsById(Object id) {
        return (DeployedUnit) idIndex.get(id);
    }

    public DeployedUnit[] findDeployedUnitsByAttribute(String attributeName,
            Object attributeValue) {
        return toDeployedUnits(attributesListFinder.findAttributesByAttribute(
                attributeName, attributeValue));
    }

    /**
     * A malformed filter surfaces as IllegalArgumentException from the finder, and no match yields
     * null rather than an empty array.
     */
    public DeployedUnit[] findDeployedUnitsByFilter(String filterstr) {
        return toDeployedUnits(attributesListFinder
                .findAttributesByFilter(filterstr));
    }

    // the finder returns Attributes[] arrays, which cannot be cast directly
    private static DeployedUnit[] toDeployedUnits(Attributes[] found) {
        if (found == null)
            return null;
        return Arrays.copyOf(found, found.length, DeployedUnit[].class);
    }

}
