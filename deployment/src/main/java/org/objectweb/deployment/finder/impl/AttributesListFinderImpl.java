package org.objectweb.deployment.finder.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.objectweb.deployment.Attributes;
import org.objectweb.deployment.common.LdapFilterImpl;
import org.osgi.framework.InvalidSyntaxException;

/**
 * Provides easy access to an index of objects with the interface Attributes.
 * The constructor takes a list of Attributes objects and an array of attribute
 * names (indexedAttributes). The class will pre-compute index tables for the
 * indexedAttributes for direct and fast access.
 *
 */
public class AttributesListFinderImpl {
    /**
     * Original list of objects with the interface Attributes
     */
    private List listAttributes;

    /**
     * List of attributes names which should be indexed
     */
    private String[] indexedAttributes;

    /**
     * Map containing index tables:
     * <ul>
     * <li>the keys are attributes names
     * <li>the value are index tables
     * </ul>
     * This Map has the same size as indexedAttributes and the keys of this Map
     * are a subset of indexedAttributes
     *
     */
    private Map attributesIndexes;

    /**
     * Constructor
     *
     * @param list the original list of objects with the interface Attributes
     * @param indexedAttributes the names of the attributes to indexedAttributes
     */
    public AttributesListFinderImpl(List list, String[] indexedAttributes) {
        // The list is kept by reference. Indexes built below do not follow later changes to it,
        // but unindexed lookups and filter scans do.
        this.listAttributes = list;
        this.indexedAttributes = indexedAttributes;
        buildIndexes();
    }

    /**
     * Build the index tables for direct access.
     *
     */
    @SuppressWarnings("unchecked")
    protected void buildIndexes() {
        attributesIndexes = new HashMap();
        // One index per attribute name. A name listed twice rebuilds its index and replaces the
        // earlier map entry.
        for (int i = 0; i < indexedAttributes.length; i++) {
            Map attributesIndex = new HashMap();
            String indexedAttribute = indexedAttributes[i];
            Iterator iter = listAttributes.iterator();
            while (iter.hasNext()) {
                Attributes attributes = (Attributes) iter.next();
                // An element lacking the attribute yields null and is grouped under the null key,
                // which HashMap permits. A lookup for a null value then finds it.
                Object value = attributes.getAttribute(indexedAttribute);
                // Groups keep list order. For example, three elements whose "type" is "a", "b" and
                // "a" give {a=[e1, e3], b=[e2]}.
                List list = (List) attributesIndex.get(value);
                if (list == null) {
                    list = new ArrayList();
                    attributesIndex.put(value, list);
                }
                list.add(attributes);
            }
            attributesIndexes.put(indexedAttribute, attributesIndex);
        }
    }

    /**
     * Find all the attributes which have an attribute with the name
     * "attributeName" and the value "attributeValue".
     *
     * @param attributeName the attribute name
     * @param attributeValue the attribute value
     * @return the featching arrays of Attributes
     */
    @SuppressWarnings("unchecked")
    public Attributes[] findAttributesByAttribute(String attributeName,
        Object attributeValue) {
        // Names that were not indexed fall back to the linear scan below.
        Map attributeIndex = (Map) attributesIndexes.get(attributeName);

        // index table available
        if (attributeIndex != null) {
            Object foundAttributes = attributeIndex.get(attributeValue);
            // No match gives null, not an empty array.
            if (foundAttributes == null)
                return null;
            if (foundAttributes instanceof Attributes)
                return new Attributes[] { (Attributes) foundAttributes };
            else
                return (Attributes[]) ((Collection) foundAttributes)
                    .toArray(new Attributes[0]);
        }

        // index table not available
        List foundAttributes = null;
        Iterator iter = listAttributes.iterator();
        while (iter.hasNext()) {
            Attributes attributes = (Attributes) iter.next();
            Object value = attributes.getAttribute(attributeName);
            // Null matches only null, consistent with the null key in the index tables.
            if (value == null ? attributeValue == null : value.equals(attributeValue)) {
                if (foundAttributes == null)
                    foundAttributes = new ArrayList();
                foundAttributes.add(attributes);
            }
        }
        if (foundAttributes == null)
            return null;
        return (Attributes[]) foundAttributes.toArray(new Attributes[foundAttributes
            .size()]);
    }

    /**
     * Find all the deployed units matching a LDAP filter
     *
     * @param filterstr LDAP filter
     * @return the featching arry of deployed units
     */
    @SuppressWarnings("unchecked")
    public Attributes[] findAttributesByFilter(String filterstr) {
        LdapFilterImpl filter;
        try {
            // Syntax errors surface as an unchecked IllegalArgumentException, so callers need not
            // declare InvalidSyntaxException.
            filter = new LdapFilterImpl(filterstr);
        } catch (InvalidSyntaxException e) {
            throw new IllegalArgumentException("filter invalid syntax");
        }
        List foundAttributes = null;
        Iterator iter = listAttributes.iterator();
        while (iter.hasNext()) {
            Attributes attributes = (Attributes) iter.next();
            if (filter.match(attributes)) {
                if (foundAttributes == null)
                    foundAttributes = new ArrayList();
                foundAttributes.add(attributes);
            }
        }
        // Null when no element matches the filter.
        if (foundAttributes == null)
            return null;
        return (Attributes[]) foundAttributes.toArray(new Attributes[foundAttributes
            .size()]);
    }
}
