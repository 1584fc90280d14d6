package org.objectweb.deployment;

/**
 * An application as placed on a site. Its status takes one of the ApplicationStatus values, and
 * its units are listed relative to the requesting site.
 */
public interface DeployedApplication extends Application {
    
    /** Return the <code>status</code> of the application within the site.
     * The status is a kind of 'aggregation' of deploy status of 
     * the target application and every targets can be different.
     * 
     * @return the status of the application named of <code>applicationId</code>
     */
    public int getStatus();
    
    /** 
     * Return the units on which this application is deployed within
     * the site.
     * 
     * @return the units on which this application is deployed
     */
    public DeployedUnit[] getDeployedUnits(Site requester);
}
