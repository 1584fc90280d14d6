/*
 * A deployment step that installs one unit on the gateway site when it is executed.
 */
package org.objectweb.deployment.osgi.impl;

import org.objectweb.deployment.DeploymentException;
import org.objectweb.deployment.Unit;

public class InstallInstruction extends DeploymentInstruction {
	private Unit unit;
	
	public InstallInstruction(Unit unit, OSGiGatewaySite site) {
		super(site);
		this.unit = unit;
	}

	public void execute() throws DeploymentException {
		site.install(unit);
	}
}
