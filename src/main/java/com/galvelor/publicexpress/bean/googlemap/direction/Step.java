/*
 * Models one route step as a travel mode plus an encoded polyline, and turns the polyline string
 * into LatLng points using the encoded polyline format. PolylineStr keeps the raw string, and
 * getLatLngList decodes it through decodePoly with a fixed scale of 100000. decode does the same
 * work with a precision the caller passes in.
 */
package com.galvelor.publicexpress.bean.googlemap.direction;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Step {

	 private String travel_mode;
	 PolylineStr polyline;

	public PolylineStr getPolyline() {
		return polyline;
	}
	public void setPolyline(PolylineStr polyline) {
		this.polyline = polyline;
	}
	public class PolylineStr{
		String points = null;
		List<LatLng> latLngList = null;
		
		public String getPoints() {
			System.out.println("points:"+points);
			return points;
		}

		public void setPoints(String points) {
			this.points = points;
		}
		
		/**
		 * Decodes points again on each call and overwrites latLngList, so a list stored through
		 * setLatLngList is replaced; a null points makes decodePoly throw NullPointerException.
		 */
		public List<LatLng> getLatLngList() {
			latLngList = decodePoly(points);
			return latLngList;
		}
		
		public void setLatLngList(List<LatLng> latLngList) {
			this.latLngList = latLngList;
		}
	}
	public String getTravel_mode() {
		return travel_mode;
	}
	public void setTravel_mode(String travel_mode) {
		this.travel_mode = travel_mode;
	}
	    /**
	     * Method to decode polyline points
	     * */
	    private static List<LatLng> decodePoly(String encoded) {
	        List<LatLng> poly = new ArrayList<LatLng>();
	        int index = 0, len = encoded.length();
	        int lat = 0, lng = 0;
	        // Each pass reads one latitude group and then one longitude group, so a string that
	        // ends inside or between groups throws StringIndexOutOfBoundsException.
	        while (index < len) {
	            int b, shift = 0, result = 0;
	            do {
	                // Each character minus 63 gives 6 bits: the low 5 are payload, added lowest
	                // chunk first, and bit 0x20 says another character follows.
	                b = encoded.charAt(index++) - 63;
	                result |= (b & 0x1f) << shift;
	                shift += 5;
	            } while (b >= 0x20);
	            // The lowest bit marks a negative value stored inverted; for example A gives 2, so
	            // +1, and B gives 3, so ~1 = -2, and the string AB yields the point (0.00001,
	            // -0.00002).
	            int dlat = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
	            // lat and lng are running sums because each point is stored as the change from the
	            // previous one.
	            lat += dlat;
	            shift = 0;
	            result = 0;
	            do {
	                b = encoded.charAt(index++) - 63;
	                result |= (b & 0x1f) << shift;
	                shift += 5;
	            } while (b >= 0x20);
	            int dlng = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
	            lng += dlng;
	            LatLng p = new LatLng(((double) (lat/100000.0)), ((double) (lng/100000.0)));
	            poly.add(p);
	        }
	        return poly;
	    }

	    /** 
	     * decode an encoded polyline with the given precision
	     * @param encoded
	     * @param precision
	     * @return
	     */
	    public List<LatLng> decode(final String encoded, double precision) {
	        List<LatLng> track = new ArrayList<LatLng>();
	        int index = 0;
	        int lat = 0, lng = 0;
	        int next5bits;
	        int sum;
	        int shifter;

	        while (index < encoded.length()) {
	            // calculate next latitude
	            sum = 0;
	            shifter = 0;
	            do {
	                next5bits = encoded.charAt(index++) - 63;
	                sum |= (next5bits & 31) << shifter;
	                shifter += 5;
	            } while (next5bits >= 32);

	            lat += ((sum & 1) > 0 ? ~(sum >> 1) : (sum >> 1));

	            // calculate next longitude
	            sum = 0;
	            shifter = 0;
	            do {
	                next5bits = encoded.charAt(index++) - 63;
	                sum |= (next5bits & 31) << shifter;
	                shifter += 5;
	            } while (next5bits >= 32);

	            lng += ((sum & 1) > 0 ? ~(sum >> 1) : (sum >> 1));
	            // With precision 1e5 this matches decodePoly; 1e6 suits strings encoded with six
	            // decimal digits.
	            LatLng p = new LatLng(((double) (lat / precision)), ((double) (lng / precision)));
	            track.add(p);
	        }
	        return track;
	    }
}
