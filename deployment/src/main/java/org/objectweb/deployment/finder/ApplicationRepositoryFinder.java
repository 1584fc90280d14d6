package org.objectweb.deployment.finder;

import org.objectweb.deployment.Application;

/**
 * Query interface for applications. SiteFinder and UnitRepositoryFinder offer the same three
 * lookups (by attribute, by LDAP filter and by id) for deployed units and units.
 */
public interface ApplicationRepositoryFinder {
    /**
     * Find all the applications of the repository which have an attribute with
     * the name "attributeName" and the value "attributeValue".
     *
     * @param attributeName the attribute name
     * @param attributeValue the attribute value
     * @return the featching application array
     */
    Application[] findApplicationsByAttribute(String attributeName,
        Object attributeValue);

    /**
     * Find all the applications of the repository matching an LDAP filter
     *
     * @param filter the filter string
     * @return the featching application array
     */
    Application[] findApplicationsByFilter(String filter);

    /**
     * Find a application by it's unique Id
     *
     * @param id the requested id
     * @return the featching application
     */
    Application findApplicationById(Object id);
}
