// Stand-in for the 3D viewer's plugin base class; the viewer itself is not rebuilt here.
package org.lorvotec.geo3d.plugins;

public class ObjPlugin {

	protected PluginInfo metadata;

	public PluginInfo getMetadata() {
		return metadata;
	}
}
