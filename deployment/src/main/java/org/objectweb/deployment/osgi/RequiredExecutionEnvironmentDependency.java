package org.objectweb.deployment.osgi;

import java.util.Collection;
import java.util.Iterator;

import org.objectweb.deployment.Attributes;
import org.objectweb.deployment.Site;
import org.objectweb.deployment.common.AbstractDependency;

/**
 * Satisfied when the Site's execution environment attribute names requiredExecutionEnvironment,
 * either as a single String or as one element of a Collection.
 */
public class RequiredExecutionEnvironmentDependency extends AbstractDependency
{
  private String requiredExecutionEnvironment;

  public RequiredExecutionEnvironmentDependency(String requiredExecutionEnvironment) {
    this.requiredExecutionEnvironment = requiredExecutionEnvironment;
  }

  public boolean resolveBy(Attributes attributes) {
    if (attributes instanceof Site) {
      Object executionEnvironment = attributes.getAttribute("org.osgi.framework.executionenvironment".toLowerCase());
      if (executionEnvironment != null) {
        if (executionEnvironment instanceof String) {
          // Exact, case-sensitive match; requiredExecutionEnvironment must not be null when the
          // Site has the attribute.
          if (requiredExecutionEnvironment.equals(executionEnvironment)) {
            return true;
          }
        } else if (executionEnvironment instanceof Collection) {
          Iterator iter = ((Collection) executionEnvironment).iterator();
          while (iter.hasNext()) {
            // Elements of any type are compared with equals, so non-String elements never match
            // but do not throw.
            if (requiredExecutionEnvironment.equals(iter.next())) {
              return true;
            }
          }
        } else {
          throw new IllegalArgumentException("the class of the attribute "
              + "Bundle-RequiredExecutionEnvironment".toLowerCase()
              + " is not supported");
        }
        return false;
      } else {
        // A Site that declares no execution environment accepts any requirement.
        return true;
      }
    } else {
      throw new IllegalArgumentException("attributes must be a instance of Site");
    }
  }
}
