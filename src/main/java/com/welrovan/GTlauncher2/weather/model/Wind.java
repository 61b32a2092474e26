/*
 * Holds the chill, direction and speed attribute strings that WeatherXmlHandler reads from the
 * wind element; it has setters only.
 */
package com.welrovan.GTlauncher2.weather.model;

public final class Wind {

    private String chill;
    private String direction;
    private String speed;

    public final void setChill(String chill)
    {
        this.chill = chill;
    }

    public final void setDirection(String direction) {
    	this.direction = direction;
    }
    
    public final void setSpeed(String speed) {
    	this.speed = speed;
    }
    
}
