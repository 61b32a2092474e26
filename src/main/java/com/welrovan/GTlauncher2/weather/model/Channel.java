/*
 * Gathers one weather feed: its woeid and header text, plus the nested Location, Units, Wind,
 * Atmosphere, Astronomy, Condition and forecast list. WeatherXmlHandler fills the fields during a
 * parse and attaches the forecasts at endDocument. ChannelDao stores only woeid, title and
 * pubDate, and rebuilds Channels that have just those three. Several fields have setters only and
 * are not read back through this class.
 */
package com.welrovan.GTlauncher2.weather.model;

import java.util.ArrayList;

public final class Channel {

    private String woeid;
    private String title;
    private String language;
    private String link;
    private String lastBuildDate;
    /**
     * Null until WeatherXmlHandler reaches the end of the matching element; Channels rebuilt by
     * ChannelDao leave it and the other nested objects null.
     */
    private Location location;
    private Units units;
    private Wind wind;
    private Atmosphere atmosphere;
    private Astronomy astronomy;
    private Condition condition;
    private String pubDate;
    private ArrayList<Forecast> forecasts;
    /**
     * Starts false and is read and changed only through isLoaded and setLoaded.
     */
    private boolean loaded = false;

    public Channel() {}

    public final boolean isLoaded() {
    	return loaded;
    }
    
    public final void setLoaded(boolean loaded) {
    	this.loaded = loaded;
    }
    
    public final String getWoeid()
    {
        return woeid;
    }
    /**
     * The parameter is named id but it sets woeid, the key that ChannelDao queries and updates by.
     */
    public final void setWoeid(String id)
    {
        this.woeid = id;
    }
    
    public final String getTitle()
    {
        return title;
    }
    
    public final void setTitle(String title)
    {
        this.title = title;
    }
    
    public final void setLanguage(String language) {
    	this.language = language;
    }
    
    public final void setLink(String link) {
    	this.link = link;
    }
    
    public final void setLastBuildDate(String lastBuildDate) {
    	this.lastBuildDate = lastBuildDate;
    }
    
    public final String getPubDate() {
    	return pubDate;
    }
    
    public final void setPubDate(String pubDate) {
    	this.pubDate = pubDate;
    }
    
    public final Location getLocation()
    {
        return location;
    }
    
    public final void setLocation(Location location)
    {
        this.location = location;
    }
    
    public final void setWind(Wind wind)
    {
        this.wind = wind;
    }
    
    public final Units getUnits() {
    	return units;
    }
    
    public final void setUnits(Units units) {
    	this.units = units;
    }
    
    public final void setAtmosphere(Atmosphere atmosphere) {
    	this.atmosphere = atmosphere;
    }
    
    public final void setAstronomy(Astronomy astronomy) {
    	this.astronomy = astronomy;
    }
    
    public final Condition getCondition()
    {
        return condition;
    }
    
    public final void setCondition(Condition condition)
    {
        this.condition = condition;
    }
    
    /**
     * Returns the stored list itself, so a caller's changes show up in this Channel. It stays null
     * until setForecasts is called, as it does for Channels built by ChannelDao.
     */
    public final ArrayList<Forecast> getForecasts()
    {
        return forecasts;
    }
    
    public final void setForecasts(ArrayList<Forecast> forecasts)
    {
        this.forecasts = forecasts;
    }
}
