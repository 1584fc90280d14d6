package org.objectweb.deployment.osgi;

import java.util.Collection;

import org.objectweb.deployment.Attributes;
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
        // Satisfied by a unit whose import-service attribute, a String or a Collection of Strings,
        // lists this service exactly; matching is case-sensitive.
        Object ess = attributes.getAttribute("import-service");
        return (ess instanceof Collection) ? ((Collection) ess).contains(service) : service.equals(ess);
    }

    /**
     * @return the identification of the dependency.
     */
    public String toString() {
        return new StringBuffer().append("ExportServiceDependency{")
                .append(service).append("}").toString();
    }
}
