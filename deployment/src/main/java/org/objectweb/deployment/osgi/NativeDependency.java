package org.objectweb.deployment.osgi;

import java.util.Collection;
import java.util.Iterator;

import org.objectweb.deployment.Attributes;
import org.objectweb.deployment.Site;
import org.objectweb.deployment.common.AbstractDependency;

/**
 * Satisfied by a Site whose bundle-nativecode attribute holds a NativeDeclaration, or a Collection
 * of them, whose version is the same as decl's or later.
 */
public class NativeDependency extends AbstractDependency
{
  private NativeDeclaration decl;

  public NativeDependency(NativeDeclaration decl) {
    this.decl = decl;
  }

  public boolean resolveBy(Attributes attributes) {
    if (attributes instanceof Site) {
      Object natives = attributes.getAttribute("Bundle-NativeCode".toLowerCase());
      if (natives != null) {
        if (natives instanceof NativeDeclaration) {
          // Non-matching processor and osname make compareTo throw.
          if (decl.compareTo(natives) <= 0) {
            return true;
          }
        } else if (natives instanceof Collection) {
          Iterator iter = ((Collection) natives).iterator();
          while (iter.hasNext()) {
            // Elements that are not NativeDeclaration make compareTo throw ClassCastException.
            if (decl.compareTo(iter.next()) <= 0) {
              return true;
            }
          }
        } else {
          throw new IllegalArgumentException("the class of the attribute "
              + "Bundle-NativeCode".toLowerCase()
              + " is not supported");
        }
        return false;
      } else {
        // A Site with no native code attribute accepts the dependency.
        return true;
      }
    } else {
      throw new IllegalArgumentException("attributes must be a instance of Site");
    }
  }
}
