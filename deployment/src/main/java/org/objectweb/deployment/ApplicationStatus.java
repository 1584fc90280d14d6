package org.objectweb.deployment;

/**
 * Status codes for a deployed application; the values match those in UnitStatus.
 */
public interface ApplicationStatus {
    
    /**
     * Negative, so that zero stays the valid INSTALLED state.
     */
    public final static int UNDEFINED = -1; // means that the application is not deployed
    // or, illegal status
    
    public final static int INSTALLED = 0;
    public final static int STOPPED = 1;
    public final static int ACTIVE = 2;
    public final static int UNINSTALLED = 3;
}
