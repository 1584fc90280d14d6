package org.objectweb.deployment.j2ee;

import org.objectweb.deployment.Unit;

/**
 * <p>The J2EEUnit interface defines the interface that all J2EE units
 * should implement.</p>
 */
public interface J2EEUnit extends Unit {
}
