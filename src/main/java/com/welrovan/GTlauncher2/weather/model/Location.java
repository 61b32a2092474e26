/*
 * Holds the city, region, country and time zone of a channel. WeatherXmlHandler sets city, region
 * and country from the location element's attributes but never the time zone, so getTimezone
 * returns null for parsed data unless setTimezone is called.
 */
package com.welrovan.GTlauncher2.weather.model;

public final class Location {

    private String city;
    private String region;
    private String country;
    private String timezone;

    public final String getCity()
    {
        return city;
    }

    public final void setCity(String city)
    {
        this.city = city;
    }
    
    public final void setRegion(String region) {
    	this.region = region;
    }
    
    public final String getCountry()
    {
        return country;
    }

    public final void setCountry(String country)
    {
        this.country = country;
    }
    
    public final String getTimezone()
    {
        return timezone;
    }

    public final void setTimezone(String timezone)
    {
        this.timezone = timezone;
    }
    
}
