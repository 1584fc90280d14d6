/*
 * Stand-in for the context that the service binder (a host program that no registry serves) hands
 * to the components it creates.
 */
package org.ungoverned.gravity.servicebinder;

import org.osgi.framework.BundleContext;

public interface ServiceBinderContext {
    BundleContext getBundleContext();
}
