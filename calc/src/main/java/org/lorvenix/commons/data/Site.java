/*
 * Holds one latitude and longitude pair in final fields; it is serializable so calculator calls
 * can carry it by copy.
 */
package org.lorvenix.commons.data;

import java.io.Serializable;

public class Site implements Serializable {

	private final double latitude;
	private final double longitude;

	public Site(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
