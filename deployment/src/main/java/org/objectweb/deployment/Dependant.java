package org.objectweb.deployment;

/**
 * Implementations shown here can return null instead of an array, so callers should check the
 * result before iterating over it.
 */
public interface Dependant {

    /**
     * Returns dependencies for <code>this</code> object.
     * <p>This should return all the dependencies which must be resolved
     * for the object to run properly.
     * In order to get only the mandatory dependencies, one should 
     * evaluate {@link org.objectweb.deployment.Dependency#isMandatory()} for each
     * <code>Dependency</code> objects contained in the <code>Dependency</code> array
     * returned by this method.
     * </p>
     * 
     * @return Dependencies for <code>this</code> object.
     */
    public Dependency[] getDependencies();
}
