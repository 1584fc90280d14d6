/*
 * Application with a fixed string id and a dependency array given at construction; getDependencies
 * hands back that same array reference, while all three attribute methods return null, so no
 * attributes are exposed to dependency matching.
 */
package org.objectweb.deployment.common;

import org.objectweb.deployment.Application;
import org.objectweb.deployment.Dependency;

public class BasicApplication implements Application {

    private String id;
    private Dependency[] dependencies;
    
    public BasicApplication(String id, Dependency[] dependencies) {
        this.id = id;
        this.dependencies = dependencies;
    }
	
    public Object getId() {
        return id;
    }
    
    public String[] getAttributeNames() {
        return null;
    }
    
    public Object getAttribute(String key) {
        return null;
    }
    
    public Object[] getAttributes(String key) {
        return null;
    }
    
    public Dependency[] getDependencies() {
        return dependencies;
    }

}
