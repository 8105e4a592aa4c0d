/*
 * Holds the list of Landmark entries from a geocoding response, which reads null until set.
 */
package com.galvelor.publicexpress.bean.googlemap.geocode;

import java.util.List;

public class Result {
	

	List<Landmark> results;

	public List<Landmark> getResults() {
		return results;
	}

	public void setResults(List<Landmark> results) {
		this.results = results;
	}

}
