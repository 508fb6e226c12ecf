package com.elnorix.dara.weather.place;

import java.io.Serializable;

/**
 * Written with Java serialization. Both stored fields, place name and address, travel with it.
 */
public class PlaceInfo implements Serializable {
    private String placeName;
    private String address;

    public String getPlaceName() {
        return placeName;
    }

    public String getAddress() {
        return address;
    }

    public void setPlaceName(String placeName){
        this.placeName = placeName;
    }

    public void setLabel(String label){

    }
    public void setNote(String note){

    }
    public void setAddress(String address){
        this.address = address;
    }
}
