package org.objectweb.deployment.osgi;

import org.objectweb.deployment.Attributes;

/**
 * Describes the wire admin consumer dependency of a bundle.
 */
public class ConsumerWireAdminDependency extends ImportServiceDependency {
    public ConsumerWireAdminDependency(String consumer) {
        // Every instance imports the wire admin Consumer service name; the consumer argument is
        // not kept.
        super("org.osgi.service.wireadmin.Consumer");
    }

    /**
     * @param attributes can be resolve by a list of constraints.
     * @return true if resolved false otherwise.
     */
    public boolean resolveBy(final Attributes attributes) {
        // TODO
        return false;
    }
}
