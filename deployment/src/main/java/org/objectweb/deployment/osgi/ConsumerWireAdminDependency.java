package org.objectweb.deployment.osgi;

/**
 * Describes the wire admin consumer dependency of a bundle.
 */
public class ConsumerWireAdminDependency extends ImportServiceDependency {
    public ConsumerWireAdminDependency(String consumer) {
        // Every instance imports the wire admin Consumer service name; the consumer argument is
        // not kept.
        super("org.osgi.service.wireadmin.Consumer");
    }
}
