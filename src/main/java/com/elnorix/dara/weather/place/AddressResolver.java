/*
 * Turns a latitude and longitude into a one-line address with Android's Geocoder, asking for at
 * most one match and returning its first address line.
 */
package com.elnorix.dara.weather.place;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

public class AddressResolver {
    private final Geocoder geocoder;

    public AddressResolver(Context context) {
        geocoder = new Geocoder(context);
    }

    public String resolveAddress(LatLng latLng) {
        // "Waiting" is returned when no address is found or when the lookup throws IOException.
        String res = "Waiting";
        try {
            List<Address> addressList = geocoder.getFromLocation(latLng.latitude,latLng.longitude,1);
            if (addressList.size() > 0) {
                Address address = addressList.get(0);
                res = address.getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }
}
