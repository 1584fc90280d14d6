/*
 * These tests check PIDataParser, which reads the target name and then name-and-quoted-value pairs
 * from processing instruction data, in strict mode and in relaxed mode.
 */
package org.kxml.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.StringReader;
import java.util.Map;

import org.junit.Test;

public class PIDataParserTest {

    private static PIDataParser parse(String data, boolean relaxed) throws Exception {
        PIDataParser parser = new PIDataParser(new StringReader(data));
        // The public relaxed field must be set before parsePIData runs for it to change how values
        // are read.
        parser.relaxed = relaxed;
        parser.parsePIData();
        return parser;
    }

    @Test
    public void readsTargetAndQuotedPairs() throws Exception {
        PIDataParser parser = parse("target a=\"1\" b = '2 3' ", false);
        assertEquals("target", parser.getTarget());
        // Spaces around "=" are allowed, either quote may be used, and a space inside quotes is
        // kept.
        assertEquals(Map.of("a", "1", "b", "2 3"), parser.getAttributes());
        // With a target and no pairs, getAttributes returns null rather than an empty map.
        assertNull(parse("alone", false).getAttributes());
    }

    @Test
    public void refusesMalformedPairs() {
        // The three cases are a missing "=", a missing name and, in strict mode, an unquoted
        // value.
        assertThrows(DefaultParserException.class, () -> parse("target a \"1\"", false));
        assertThrows(DefaultParserException.class, () -> parse("target =\"1\"", false));
        assertThrows(DefaultParserException.class, () -> parse("target a=1", false));
    }

    @Test
    public void relaxedAcceptsUnquotedValues() throws Exception {
        // In relaxed mode an unquoted value runs up to the next space, so "12" ends before " b".
        assertEquals(Map.of("a", "12", "b", "x"), parse("target a=12 b='x'", true).getAttributes());
    }
}
