/*
 * Stand-in for Google Places' Place (com.google.android.gms:play-services-places), which no registry
 * here serves: a picked place's name and position, as ListingSubStepFragment reads them.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {

    CharSequence getName();

    LatLng getLatLng();
}
