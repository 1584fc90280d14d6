/*
 * Starts a unit on the site when executed. A unit that is already a DeployedUnit is passed on as
 * it is; otherwise the unit is looked up among the site's deployed units by its id.
 */
package org.objectweb.deployment.osgi.impl;

import org.objectweb.deployment.DeployedUnit;
import org.objectweb.deployment.DeploymentException;
import org.objectweb.deployment.Unit;

public class StartInstruction extends DeploymentInstruction {
	private Unit unit;
	
	public StartInstruction(Unit unit, OSGiGatewaySite site) {
		super(site);
		this.unit = unit;
	}

	public void execute() throws DeploymentException {
		DeployedUnit deployedUnit = null;
		if (unit instanceof DeployedUnit) {
			deployedUnit = (DeployedUnit)unit;
		} else {
			deployedUnit = site.findDeployedUnitsById(unit.getId());
			// No match gives a DeploymentException naming the unit id and site id, and start is
			// not called.
			if (deployedUnit == null)
				throw new DeploymentException(new StringBuffer().append("unit ").append(unit.getId()).append(" is not deployed on ").append(site.getId()).toString());
		}
		site.start(deployedUnit);
	}
}
