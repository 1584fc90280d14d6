package org.objectweb.deployment;

public interface UnitStatus {
    
    /**
     * The values match ApplicationStatus, so the two sets of codes can be compared directly.
     */
    public final static int UNDEFINED = -1; // means that the application is not deployed
    // or, illegal status
    public final static int INSTALLED = 0;
    public final static int STOPPED = 1;
    public final static int ACTIVE = 2;
    public final static int UNINSTALLED = 3;
}
