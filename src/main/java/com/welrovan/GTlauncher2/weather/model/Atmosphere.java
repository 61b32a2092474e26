/*
 * Holds the humidity, visibility, pressure and rising strings that WeatherXmlHandler copies from
 * the atmosphere element, with setters only. The values stay as raw attribute text, unparsed, and
 * are null when an attribute is absent from the element.
 */
package com.welrovan.GTlauncher2.weather.model;

public final class Atmosphere {

    private String visibility;
    private String humidity;
    private String pressure;
    private String rising;

    public final void setHumidity(String humidity)
    {
        this.humidity = humidity;
    }
    
    public final void setVisibility(String visibility)
    {
        this.visibility = visibility;
    }
    
    public final void setPressure(String pressure)
    {
        this.pressure = pressure;
    }
    
    public final void setRising(String rising) {
    	this.rising = rising;
    }
}
