/*
 * Holds the sunrise and sunset text that WeatherXmlHandler copies from the astronomy element's
 * attributes; it has setters only.
 */
package com.welrovan.GTlauncher2.weather.model;

public final class Astronomy {

    private String sunset;
    private String sunrise;
    
    public final void setSunrise(String sunrise)
    {
        this.sunrise = sunrise;
    }
    
    public final void setSunset(String sunset) {
    	this.sunset = sunset;
    }
}
