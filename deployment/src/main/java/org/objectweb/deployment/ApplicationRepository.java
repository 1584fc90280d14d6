/*
 * Exposes a repository's id and the applications it holds.
 */
package org.objectweb.deployment;

public interface ApplicationRepository {
    public Object getId();
    
    public Application[] getApplications();
}
