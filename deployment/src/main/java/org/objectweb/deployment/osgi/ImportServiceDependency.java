/*
 * Matches an imported service name against a candidate's export-service attribute, which may be
 * one String or a Collection of Strings; ConsumerWireAdminDependency reuses it with a fixed
 * consumer service name.
 */
package org.objectweb.deployment.osgi;

import java.util.Collection;
import java.util.Iterator;

import org.objectweb.deployment.Attributes;
import org.objectweb.deployment.common.AbstractDependency;
import org.objectweb.deployment.common.ReceptacleDependency;

/**
 * Describes the import service dependency of a bundle.
 */
public class ImportServiceDependency
        extends AbstractDependency
        implements ReceptacleDependency {

    protected String service;

    public ImportServiceDependency(String service) {
        this.service = service;
    }

    /**
     * @param attributes can be resolve by a list of constraints.
     * @return true if resolved false otherwise.
     */
    public boolean resolveBy(final Attributes attributes) {
        // Looked up under the lowercase key export-service; an absent attribute yields false.
        Object ess = attributes.getAttribute("Export-Service".toLowerCase());
        if (ess != null) {
            if (ess instanceof Collection) {
                Iterator iterator = ((Collection) ess).iterator();
                while (iterator.hasNext()) {
                    // Elements must be Strings, or the cast throws ClassCastException; names
                    // compare exactly and case-sensitively.
                    String es = (String) iterator.next();
                    if (service.equals(es)) {
                        return true;
                    }
                }
            } else {
                if (ess instanceof String) {
                    String es = (String) ess;
                    if (service.equals(es)) {
                        return true;
                    }
                } else {
                    // Any other attribute type, neither Collection nor String, is rejected with
                    // this exception instead of returning false.
                    throw new IllegalArgumentException("bad import-service class");
                }
            }
        }
        return false;
    }

    /**
     * @return Returns the identification of the dependency.
     */
    public String toString() {
        return new StringBuffer().append("ImportServiceDependency{")
                .append(service).append("}").toString();
    }
}
