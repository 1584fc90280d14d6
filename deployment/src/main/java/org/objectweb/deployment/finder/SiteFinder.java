package org.objectweb.deployment.finder;

import org.objectweb.deployment.DeployedUnit;

/**
 * Query interface over the deployed units of a Site. SiteFinderImpl returns null rather than an
 * empty array when nothing matches, and null for an unknown id.
 */
public interface SiteFinder {
    /**
     * Find all the deployed units of the Site which have an attribute with the
     * name "attributeName" and the value "attributeValue".
     *
     * @param attributeName
     * @param attributeValue
     * @return the featching deployed unit array
     */
    DeployedUnit[] findDeployedUnitsByAttribute(String attributeName,
        Object attributeValue);

    /**
     * Find all the deployed units of the Site matching a LDAP filter
     *
     * @param filter LDAP filter
     * @return the featching deployed unit array
     */
    DeployedUnit[] findDeployedUnitsByFilter(String filter);

    /**
     * Find a deployed unit by it's unique Id
     *
     * @param id the requested id
     * @return the featching deployed unit
     */
    DeployedUnit findDeployedUnitsById(Object id);
}
