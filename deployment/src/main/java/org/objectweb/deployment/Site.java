package org.objectweb.deployment;

/**
 * A <code>Site</code> represents a unit of management in an organization.
 * The model of a <code>Site</code> depends on whether a deployment 
 * includes nested deployments.
 * 
 */
public interface Site extends Attributes, Dependant {

    /**
     * Return the id of <code>this</code> site.
     * 
     * @return the id of the site
     */
    public Object getId();
    
    /** 
     * Return an array of {@link DeployedUnit} of <code>this</code> site.
     * 
     * @return an array of {@link DeployedUnit} of <code>this</code> site
     */
    public DeployedUnit[] getDeployedUnits();

    /** 
     * Return an array of applications deployed on <code>this</code> site
     * 
     * @return an array of applications deployed on <code>this</code> site
     */
    public DeployedApplication[] getDeployedApplications();
}
