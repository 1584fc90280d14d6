/*
 * Tests how native code declarations compare and how a native dependency is met by the site's own
 * declaration.
 */
package org.objectweb.deployment.osgi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.Test;
import org.objectweb.deployment.osgi.impl.OSGiGatewaySite;

public class NativeDeclarationTest {

    @Test
    public void comparesVersionsOfTheSameProcessorAndOsOnly() {
        NativeDeclaration linux = new NativeDeclaration("x86", "Linux", "2.6", "en");
        // Same processor and OS: the fourth values differ, yet 2.6 still ranks above 2.4.
        assertTrue(linux.compareTo(new NativeDeclaration("x86", "Linux", "2.4", "fr")) > 0);
        assertThrows(IllegalArgumentException.class, () -> linux.compareTo(new NativeDeclaration("x86", "Windows", "2.4", "en")));
        assertThrows(IllegalArgumentException.class, () -> linux.compareTo(new NativeDeclaration("arm", "Linux", "2.4", "en")));
        // 10 ranks above 9, so version parts compare as numbers; compared as text, "10" would come
        // first.
        assertTrue(new NativeDeclaration("x86", "Linux", "10", "en").compareTo(new NativeDeclaration("x86", "Linux", "9", "en")) > 0);
    }

    @Test
    public void nativeDependencyNeedsTheSameOrALaterSiteVersion() {
        Properties properties = new Properties();
        // The site gets its own native declaration from the bundle-nativecode property.
        properties.put("bundle-nativecode", new NativeDeclaration("x86", "Linux", "2.6", "en"));
        OSGiGatewaySite site = new OSGiGatewaySite(properties);
        assertTrue(new NativeDependency(new NativeDeclaration("x86", "Linux", "2.4", "en")).resolveBy(site));
        assertTrue(new NativeDependency(new NativeDeclaration("x86", "Linux", "2.6", "en")).resolveBy(site));
        // A required 3.0 is above the site's 2.6, so the dependency is not met.
        assertFalse(new NativeDependency(new NativeDeclaration("x86", "Linux", "3.0", "en")).resolveBy(site));
    }
}
