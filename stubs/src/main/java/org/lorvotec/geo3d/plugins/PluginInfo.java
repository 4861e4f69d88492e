// Stand-in for the 3D viewer's plugin metadata; the viewer itself is not rebuilt here.
package org.lorvotec.geo3d.plugins;

public class PluginInfo {

	private final String name;
	private final String shortName;
	private final String creator;
	private final String version;

	public PluginInfo( String name, String shortName, String creator, String version ) {
		this.name = name;
		this.shortName = shortName;
		this.creator = creator;
		this.version = version;
	}

	public String getName() {
		return name;
	}

	public String getShortName() {
		return shortName;
	}

	public String getCreator() {
		return creator;
	}

	public String getVersion() {
		return version;
	}
}
