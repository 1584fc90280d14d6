/*
 * Single deploy operation taking output and error streams, arguments and three step flags.
 */
package org.objectweb.deployment.osgi.service;

import java.io.PrintStream;

public interface DeploymentService {
    boolean deploy(PrintStream out, PrintStream err, String[] args, boolean install, boolean resolve, boolean start);
}
