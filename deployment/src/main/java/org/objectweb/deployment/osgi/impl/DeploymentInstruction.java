package org.objectweb.deployment.osgi.impl;

import org.objectweb.deployment.Process;

/**
 * A step of a deployment process carried out on an OSGi gateway site.
 */
public abstract class DeploymentInstruction implements Process {
	protected OSGiGatewaySite site;

	public DeploymentInstruction(OSGiGatewaySite site) {
		this.site = site;
	}
}
