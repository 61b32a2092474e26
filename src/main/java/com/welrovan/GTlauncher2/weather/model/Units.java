/*
 * Holds the unit labels from the units element. WeatherXmlHandler sets temperature, distance,
 * pressure and speed from its attributes, while unit has its own getter and setter and is not
 * filled by the parser. Only temperature and unit can be read back through this class.
 */
package com.welrovan.GTlauncher2.weather.model;

public final class Units {

    private String temperature;
    private String distance;
    private String pressure;
    private String speed;
    private String unit;

    public final String getTemperature()
    {
        return temperature;
    }
    
    public final void setTemperature(String temperature)
    {
        this.temperature = temperature;
    }
    
    public final void setDistance(String distance) {
    	this.distance = distance;
    }
    
    public final void setPressure(String pressure) {
    	this.pressure = pressure;
    }
    
    public final void setSpeed(String speed) {
    	this.speed = speed;
    }
    
    public final String getUnit() {
    	return unit;
    }
    
    public final void setUnit(String unit) {
    	this.unit = unit;
    }
}
