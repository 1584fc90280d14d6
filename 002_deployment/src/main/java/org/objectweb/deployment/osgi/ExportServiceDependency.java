package org.objectweb.deployment.osgi;

import org.objectweb.deployment.Attributes;
import org.objectweb.deployment.Unit;
import org.objectweb.deployment.common.AbstractDependency;
import org.objectweb.deployment.common.FacetDependency;

/**
 * Describes the export service of a bundle.
 */
public class ExportServiceDependency
        extends AbstractDependency
        implements FacetDependency {

    protected String service;

    public ExportServiceDependency(String service) {
        this.service = service;
    }

    /**
     * @param attributes can be resolve by a list of constraints.
     * @return true if resolved false otherwise.
     */
    public boolean resolveBy(final Attributes attributes) {
        // Satisfied by a unit whose Import-Service attribute lists this service exactly; the
        // attributes must be a Unit holding a String[].
        String[] ess = (String[]) ((Unit) attributes).getAttribute("Import-Service");
        if (ess != null) {
            for (int i = 0; i < ess.length; i++) {
                // Matching is case-sensitive, and a null entry in the array throws
                // NullPointerException.
                if (ess[i].equals(service)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @return the identification of the dependency.
     */
    public String toString() {
        return new StringBuffer().append("ExportServiceDependency{")
                .append(service).append("}").toString();
    }
}
