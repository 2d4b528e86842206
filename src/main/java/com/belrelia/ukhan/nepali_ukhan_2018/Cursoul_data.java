package com.belrelia.ukhan.nepali_ukhan_2018;

/**
 * One entry of the cover flow in Home2Activity: an image resource (0 when there is none) and the
 * text shown.
 */
public class Cursoul_data {
    private int imageSource;
    private String name;

    public Cursoul_data(int imageSource, String name) {
        this.imageSource = imageSource;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
