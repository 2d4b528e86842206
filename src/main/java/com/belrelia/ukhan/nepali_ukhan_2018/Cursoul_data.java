/*
 * Holds the one text that a cover flow row shows; CoverFlowAdapter reads it through getName.
 */
package com.belrelia.ukhan.nepali_ukhan_2018;

/**
 * One entry of the cover flow in Home2Activity: the text shown. The image resource that the
 * constructor takes is always 0 (none), so it is not kept.
 */
public class Cursoul_data {
    private String name;

    public Cursoul_data(int imageSource, String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
