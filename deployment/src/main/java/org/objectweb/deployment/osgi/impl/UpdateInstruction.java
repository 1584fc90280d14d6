/*
 * Updates a unit on the site when executed. A unit that is already a DeployedUnit is used
 * directly; otherwise the site's deployed units are searched by the unit's id.
 */
package org.objectweb.deployment.osgi.impl;

import org.objectweb.deployment.DeployedUnit;
import org.objectweb.deployment.DeploymentException;
import org.objectweb.deployment.Unit;

public class UpdateInstruction extends DeploymentInstruction {
	private Unit unit;
	
	public UpdateInstruction(Unit unit, OSGiGatewaySite site) {
		super(site);
		this.unit = unit;
	}

	public void execute() throws DeploymentException {
		DeployedUnit deployedUnit = null;
		if (unit instanceof DeployedUnit) {
			deployedUnit = (DeployedUnit)unit;
		} else {
			deployedUnit = site.findDeployedUnitsById(unit.getId());
			// When the search finds nothing, a DeploymentException naming the unit and the site is
			// thrown before update is reached.
			if (deployedUnit == null)
				throw new DeploymentException(new StringBuffer().append("unit ").append(unit.getId()).append(" is not deployed on ").append(site.getId()).toString());
		}
		site.update(deployedUnit);
	}
}
