/*
 * A stored store record, built by StoreParser from one store in the reply, with flat address
 * fields and coordinates.
 */
package com.vellefen.eresept.model;

import io.realm.RealmObject;

/**
 * A store with its address and position.
 */
public class Pharmacy extends RealmObject {

    private String name;
    private String displayName;
    /**
     * The address fields are empty strings when the reply's address object lacked them.
     */
    private String line1;
    private String postalCode;
    private String town;
    /**
     * latitude and longitude are NaN when the reply lacked them or held non-numbers, since
     * StoreParser reads them with optDouble; check them with Double.isNaN before using them.
     */
    private double latitude;
    private double longitude;

    public Pharmacy(final String name, final String displayName, final String line1, final String postalCode, final String town, final double latitude, final double longitude) {
        this.name = name;
        this.displayName = displayName;
        this.line1 = line1;
        this.postalCode = postalCode;
        this.town = town;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getLine1() {
        return line1;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getTown() {
        return town;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
