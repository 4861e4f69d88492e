/*
 * Runs the plugin host on the compiled classes directory with the DummyJar class name, captures
 * what it prints, and checks the four metadata lines.
 */
package org.lorvotec.geo3d.tools.plugin;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.lorvotec.geo3d.plugins.PluginHost;

public class DummyJarTest {

    @Test
    public void hostLoadsDummyJarAndReportsItsMetadata() throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(printed, true));
        try {
            PluginHost.main(new String[] {"target/classes", DummyJar.class.getName()});
        } finally {
            System.setOut(out);
        }
        // %n matches the platform line separator that println writes.
        assertEquals(String.format("name: DummyJar%nshort name: DJ%ncreator: Alex Example%nversion: 1.0%n"), printed.toString());
    }
}
