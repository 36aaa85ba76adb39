/*
 * A Serializable holder for a map position. The LatLng field is transient, so the custom
 * writeObject and readObject hooks store it as two raw doubles after the default fields.
 */
package com.valvarex.rentroompro.model;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class RentalLatLng implements Serializable {

    /**
     * Transient, so default serialization skips it and the two hooks below carry it instead.
     */
    private transient LatLng latLng;

    /**
     * Writes latitude and then longitude after the default fields. Nothing extra is written when
     * latLng is null.
     */
    private void writeObject(ObjectOutputStream out)
            throws IOException {
        out.defaultWriteObject();
        if (latLng != null) {
            out.writeDouble(latLng.latitude);
            out.writeDouble(latLng.longitude);
        }
    }

    /**
     * Reads the doubles in the same order they were written: latitude, then longitude.
     */
    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // the two doubles are there only when a location was set
        if (in.available() > 0) latLng = new LatLng(in.readDouble(), in.readDouble());
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }
}
