package com.valvarex.rentroompro.model;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class RentalLatLng implements Serializable {

    private transient LatLng latLng;

    private void writeObject(ObjectOutputStream out)
            throws IOException {
        if (latLng != null) {
            out.defaultWriteObject();
            out.writeDouble(latLng.latitude);
            out.writeDouble(latLng.longitude);
        }
    }

    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        latLng = new LatLng(in.readDouble(), in.readDouble());
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }
}
