package org.objectweb.deployment;

/**
 * <code>Dependency</code> denotes a dependency of an object, such as
 * Unit, Application and etc. 
 * Typical dependencies of an application is the existence of 
 * OSGi service, CCM receptacle, and JMX manageable applications.
 */
public interface Dependency {
	
    /**
     * Return whether this dependency is mandatory or not.
     * 
     * @return true if this dependency is mandatory, otherwise false
     */
    public boolean isMandatory();
    
    /**
     * @param attr the attributes to check
     * @return true if the specified attributes resolve this dependency
     */
    public boolean resolveBy(Attributes attr);
}
