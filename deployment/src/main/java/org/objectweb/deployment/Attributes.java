package org.objectweb.deployment;

/**
 * Name/value view of an object. LdapFilterImpl reads values only through getAttribute, so any name
 * used in a filter must resolve there.
 */
public interface Attributes {

    /**
     * Retrieve the names of all attributes provided from <code>this</code> object.
     * 
     * @return an array of attribute names, or <code>null</code> if there is no available attributes.
     */
    public String[] getAttributeNames();

    /**
     * Return the value for a given attribute
     * 
     * @param name the name of the attribute to retrieve
     * 
     * @return the value of the specified attribute, or <code>null</code> if such an attribute
     *         is not found.
     */
    public Object getAttribute(String name);

    /**
     * Return an array of the values for a given attribute.
     * <p>In case where an attribute has more than one value, or the return value is 
     * something like {@link Unit}, this returns an array of values which satisfy the
     * conditions.
     * Otherwise, the array holds one value: {@link #getAttribute(String)}
     * </p>
     * 
     * @param name the name of the attribute
     * @return an array indicating the value(s) of the specified attribute, or <code>empty array</code>
     */
    public Object[] getAttributes(String name) ;
}
