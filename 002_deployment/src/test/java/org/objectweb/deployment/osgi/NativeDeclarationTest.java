package org.objectweb.deployment.osgi;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NativeDeclarationTest {

    @Test
    public void comparesVersionsOfTheSameProcessorAndOsOnly() {
        NativeDeclaration linux = new NativeDeclaration("x86", "Linux", "2.6", "en");
        assertTrue(linux.compareTo(new NativeDeclaration("x86", "Linux", "2.4", "fr")) > 0);
        assertThrows(IllegalArgumentException.class, () -> linux.compareTo(new NativeDeclaration("x86", "Windows", "2.4", "en")));
        assertThrows(IllegalArgumentException.class, () -> linux.compareTo(new NativeDeclaration("arm", "Linux", "2.4", "en")));
    }
}
