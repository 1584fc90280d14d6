/*
 * Key naming the platform attribute, with its three recognised values: OSGi, J2EE and CCM.
 */
package org.objectweb.deployment.common;

public interface Constants {

    public final static String PLATFORM = "org.objectweb.deployment.platform";
    public final static String PLATFORM_OSGI = "osgi";
    public final static String PLATFORM_J2EE = "j2ee";
    public final static String PLATFORM_CCM = "ccm";
}
