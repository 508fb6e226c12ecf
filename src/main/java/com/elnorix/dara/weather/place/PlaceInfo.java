package com.elnorix.dara.weather.place;

import java.io.Serializable;

/**
 * Written with Java serialization. All four fields travel with it: place name, address, and note
 * and label, which CityDatabase fills with the latitude and the longitude.
 */
public class PlaceInfo implements Serializable {
    private String placeName;
    private String address;
    private String note;
    private String label;

    public String getPlaceName() {
        return placeName;
    }

    public String getAddress() {
        return address;
    }

    public String getNote() {
        return note;
    }

    public String getLabel() {
        return label;
    }

    public void setPlaceName(String placeName){
        this.placeName = placeName;
    }

    public void setLabel(String label){
        this.label = label;
    }
    public void setNote(String note){
        this.note = note;
    }
    public void setAddress(String address){
        this.address = address;
    }
}
