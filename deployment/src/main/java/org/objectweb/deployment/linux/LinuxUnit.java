package org.objectweb.deployment.linux;

import org.objectweb.deployment.Unit;

/**
 * Interface implemented by all linux packages
 */
public interface LinuxUnit extends Unit {
}
