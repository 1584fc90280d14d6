/*
 * A unit that also reports its status as an int.
 */
package org.objectweb.deployment;

public interface DeployedUnit  extends Unit {

    public int getStatus();
}
