/*
 * A small XML document is fed to KXmlSAXParser, and a handler records each callback tagged with
 * the last line number the parser reported through setLineNumber. The expected list shows that the
 * comment produces no event, the entity arrives decoded and the processing instruction arrives in
 * one piece with a null target.
 */
package kxml.sax;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;

import org.junit.Test;

public class KXmlSAXParserTest {

    @Test
    public void handlerSeesEventsInOrderWithTheirLines() throws Exception {
        final List<String> events = new ArrayList<String>();
        KXmlSAXHandler handler = new KXmlSAXHandler() {
            // The last value passed to setLineNumber, which tags each following event, so a wrong
            // number shows that the line was not updated before the callback.
            int line;

            public void characters(char[] ch, int start, int length) {
                String text = new String(ch, start, length).trim();
                // Whitespace-only text between tags is dropped here, so only "Log & trace" is
                // recorded.
                if (text.length() > 0)
                    events.add("text " + text + " @" + line);
            }

            public void startElement(String namespace, String name, String extName, Properties atts) {
                // The TreeMap sorts the attributes by name, which keeps the printed form stable,
                // for example {id=1, name=log}.
                events.add("start " + name + new TreeMap<Object, Object>(atts) + " @" + line);
            }

            public void endElement(String urn, String name, String extName) {
                events.add("end " + name + " @" + line);
            }

            public void processingInstruction(String target, String data) {
                events.add("pi " + target + " " + data + " @" + line);
            }

            public void setLineNumber(int newParserLineNumber) {
                line = newParserLineNumber;
            }

            public void setColumnNumber(int newParserColumnNumber) {
            }
        };

        // The document spans five lines: root on 1, comment on 2, bundle on 3, instruction on 4
        // and closing tag on 5.
        new KXmlSAXParser(new StringReader("<bundles kind=\"osgi\">\n"
                + "  <!-- a comment -->\n"
                + "  <bundle id=\"1\" name=\"log\">Log &amp; trace</bundle>\n"
                + "  <?deploy mode=\"fast\"?>\n"
                + "</bundles>")).parseXML(handler);

        // The instruction arrives with a null target and "deploy mode=\"fast\"" as its data, and
        // &amp; arrives as a plain &.
        assertEquals(List.of("start bundles{kind=osgi} @1",
                "start bundle{id=1, name=log} @3",
                "text Log & trace @3",
                "end bundle @3",
                "pi null deploy mode=\"fast\" @4",
                "end bundles @5"), events);
    }
}
