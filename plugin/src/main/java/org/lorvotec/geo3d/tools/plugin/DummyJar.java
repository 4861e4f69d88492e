/*
 * Defines an ObjPlugin subclass whose only behaviour is to set fixed identifying metadata on
 * construction.
 */
package org.lorvotec.geo3d.tools.plugin;

import org.lorvotec.geo3d.plugins.ObjPlugin;
import org.lorvotec.geo3d.plugins.PluginInfo;

// minimal placeholder plugin
public class DummyJar extends ObjPlugin {

    public DummyJar() {
        // Assigns the inherited metadata field; this class overrides no other plugin behaviour.
        metadata = new PluginInfo("DummyJar", "DJ", "Alex Example", "1.0");
    }
}
