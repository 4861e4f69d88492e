/*
 * Holds one forecast rupture as a point: its magnitude, location, probability of occurring and
 * tectonic region type, all fixed at construction. It also gives the great-circle distance from
 * that point to a site.
 */
package org.lorvenix.sha.earthquake;

import java.io.Serializable;

import org.lorvenix.commons.data.Site;

public class EqkRupture implements Serializable {

	private static final double EARTH_RADIUS_KM = 6371;

	private final double mag;
	private final double latitude;
	private final double longitude;
	private final double probability;
	private final String tectonicRegionType;

	/** probability: that the rupture occurs in the forecast's time span. */
	public EqkRupture(double mag, double latitude, double longitude, double probability, String tectonicRegionType) {
		this.mag = mag;
		this.latitude = latitude;
		this.longitude = longitude;
		this.probability = probability;
		this.tectonicRegionType = tectonicRegionType;
	}

	public double getMag() {
		return mag;
	}

	public double getProbability() {
		return probability;
	}

	public String getTectonicRegionType() {
		return tectonicRegionType;
	}

	/** Great-circle distance in km from the rupture's location to the site (haversine). */
	public double getDistance(Site site) {
		double lat1 = Math.toRadians(latitude);
		double lat2 = Math.toRadians(site.getLatitude());
		double halfDLat = (lat2 - lat1) / 2;
		double halfDLon = Math.toRadians(site.getLongitude() - longitude) / 2;
		double a = Math.sin(halfDLat) * Math.sin(halfDLat) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(halfDLon) * Math.sin(halfDLon);
		// The central angle is multiplied by the radius to give km. One degree of latitude gives 2
		// × 6371 × 0.008727 ≈ 111.2 km. One degree of longitude at 60° north gives about 55.6 km,
		// because the cos² term there is 0.25.
		return 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(a));
	}
}
