/*
 * Holds one forecast day: day name, date, condition code and text, and low and high temperatures,
 * plus the woeid and integer id that ForecastDao uses as its row key. WeatherXmlHandler fills only
 * the attribute fields from each forecast element, so woeid and id stay null and 0 until something
 * else sets them.
 */
package com.welrovan.GTlauncher2.weather.model;

public final class Forecast {

    private String date;
    private String day;
    private int code;
    private String text;
    /**
     * low and high are kept as text exactly as they come from the attribute or the database
     * column.
     */
    private String low;
    private String high;
    private String woeid;
    /**
     * ForecastDao writes this as the id column and matches it together with woeid when updating.
     */
    private int id;
    private int index = 0;
    
    public Forecast() {}
    
    public final String getText()
    {
        return text;
    }
    
    public final void setText(String text)
    {
        this.text = text;
    }
    
    public final String getDay()
    {
        return day;
    }

    public final void setDay(String day)
    {
        this.day = day;
    }
    
    public final int getCode()
    {
        return code;
    }

    public final void setCode(int code)
    {
        this.code = code;
    }
    
    public final String getLow() {
    	return low;
    }
    
    public final void setLow(String low)
    {
        this.low = low;
    }
    
    public final String getHigh() {
    	return high;
    }
    
    public final void setHigh(String high)
    {
        this.high = high;
    }
    
    public final String getDate() {
        return date;
    }
    
    public final void setDate(String date) {
    	this.date = date;
    }
    
    public final void setWoeid(String woeid) {
    	this.woeid = woeid;
    }
    
    public final String getWoeid() {
    	return woeid;
    }
    
    public final int getId() {
    	return id;
    }
    
    public final void setId(int id) {
    	this.id = id;
    }
}
