// Stand-in for the 3D viewer's plugin loading, and no more of the viewer: it loads a plugin class from its
// jar, creates it and prints its metadata.
package org.lorvotec.geo3d.plugins;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

public class PluginHost {

	public static void main( String[] args ) throws Exception {
		URLClassLoader loader = new URLClassLoader( new URL[] { new File( args[0] ).toURI().toURL() }, PluginHost.class.getClassLoader() );
		ObjPlugin plugin = loader.loadClass( args[1] ).asSubclass( ObjPlugin.class ).getDeclaredConstructor().newInstance();
		PluginInfo info = plugin.getMetadata();
		System.out.println( "name: " + info.getName() );
		System.out.println( "short name: " + info.getShortName() );
		System.out.println( "creator: " + info.getCreator() );
		System.out.println( "version: " + info.getVersion() );
	}
}
