/*
 * Dependency on a unit with a given id: resolveBy treats the attributes as a Unit and succeeds
 * when the ids are equal, passing each comparison to a trace hook that does nothing here.
 */
package org.objectweb.deployment.common;

import org.objectweb.deployment.Attributes;
import org.objectweb.deployment.Unit;

public class UnitDependency extends AbstractDependency  {

    private Object id;
    
    public UnitDependency(Object id) {
        this.id = id;
    }

	
    public boolean resolveBy(Attributes attr) {
        // Attributes that are not a Unit throw ClassCastException here.
        Unit unit = (Unit) attr;
        if (id.equals(unit.getId())) {
            trace(this + "==" + unit.getId());
            return true;
        } else {
            trace(this + "!=" + unit.getId());
            return false;
        }
    }
    
    public Object getId() {
        return id;
    }
    
    public String toString() {
        return "UnitDependency{" + id + "}";
    }
    
    public void trace(String msg) {
    }
}
