/*
 * SAX handler that builds one Channel from a weather feed document. startElement either creates a
 * model object and fills it from the element's attributes, or records in currentElement which text
 * field comes next. characters accumulates text and writes it into that Channel field, and
 * endElement attaches the finished object to the Channel or appends a forecast to the list.
 * endDocument hands the list to the Channel, and getChannel, read after the parse, returns null
 * when no title was seen or the title is "City not found". startDocument resets nothing, so a
 * handler reused for a second parse keeps adding to the same Channel and forecast list.
 */
package com.welrovan.GTlauncher2.weather.service;

import com.welrovan.GTlauncher2.weather.model.Astronomy;
import com.welrovan.GTlauncher2.weather.model.Atmosphere;
import com.welrovan.GTlauncher2.weather.model.Channel;
import com.welrovan.GTlauncher2.weather.model.Condition;
import com.welrovan.GTlauncher2.weather.model.Forecast;
import com.welrovan.GTlauncher2.weather.model.Location;
import com.welrovan.GTlauncher2.weather.model.Units;
import com.welrovan.GTlauncher2.weather.model.Wind;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class WeatherXmlHandler extends DefaultHandler {

    // =========================================== 
    // Fields 
    // =========================================== 

    private int currentElement;
    // The text since the last tag: the parser may hand one element's text over in several calls.
    private final StringBuilder text = new StringBuilder();
    /**
     * Created once with the handler and only filled, never replaced; getChannel returns this
     * object itself.
     */
    private Channel channel = new Channel();
    /**
     * Each of these fields holds the object for the most recently started element of its name
     * until endElement attaches it; the objects stay in their fields afterwards.
     */
    private Location location;
    private Units units; 
    private Wind wind; 
    private Atmosphere atmosphere; 
    private Astronomy astronomy; 
    /**
     * Replaced at each forecast start tag and appended at its end tag, so each forecast element
     * adds one entry to the list.
     */
    private Forecast forecast;
    /**
     * Collects forecasts in document order; it becomes the Channel's list only at endDocument.
     */
    private ArrayList forecasts;
    private Condition condition;
    
    /**
     * The woeid comes from the caller because the parse never sets it; the Forecasts created
     * during the parse get no woeid or id.
     */
    public WeatherXmlHandler(String woeid) {	
    	channel.setLoaded(false);
        channel.setWoeid(woeid);
        forecasts = new ArrayList();
        this.currentElement = 0;
    }
    
    // =========================================== 
    // Methods 
    // =========================================== 

    @Override
    public final void startDocument() {
    }
    
    /**
     * Elements are matched by localName alone, so every title element writes the Channel title
     * wherever it appears, and the last one in the document wins. Elements with no match leave
     * currentElement unchanged.
     */
    @Override
    public final void startElement(String uri, String localName, String name, Attributes attributes) 
    { 
    	// Drops text left over from the previous element, so the new element's field starts from
    	// empty.
    	text.setLength(0);
    	if (localName.equals("title")) {
    		// currentElement tells characters which field to fill. Only 1, 2, 3, 10 and 13 store
    		// text; the other codes are ignored there.
    		this.currentElement = 1;
    	} else if (localName.equals("language")) {
    		this.currentElement = 2;
    	} else if (localName.equals("link")) {
    		this.currentElement = 13;
    	} else if (localName.equals("lastBuildDate")) {
    		this.currentElement = 3;
    	} else if (localName.equals("location")) {
            // Attribute-only elements get codes 4 to 8, 11 and 12, which characters ignores.
            location = new Location();
            location.setCity(attributes.getValue("city"));
            location.setRegion(attributes.getValue("region"));
            location.setCountry(attributes.getValue("country"));
        	this.currentElement = 4;
        } else if (localName.equals("units")) {
            units = new Units();
            units.setTemperature(attributes.getValue("temperature"));
            units.setDistance(attributes.getValue("distance"));
            units.setPressure(attributes.getValue("pressure"));
            units.setSpeed(attributes.getValue("speed"));
        	this.currentElement = 5;
        } else if (localName.equals("wind")) {
            wind = new Wind();
            wind.setChill(attributes.getValue("chill"));
            wind.setDirection(attributes.getValue("direction"));
            wind.setSpeed(attributes.getValue("speed"));
        	this.currentElement = 6;
        } else if (localName.equals("atmosphere")) {
            atmosphere = new Atmosphere();
            atmosphere.setHumidity(attributes.getValue("humidity"));
            atmosphere.setVisibility(attributes.getValue("visibility"));
            atmosphere.setPressure(attributes.getValue("pressure"));
            atmosphere.setRising(attributes.getValue("rising"));
        	this.currentElement = 7;
        } else if (localName.equals("astronomy")) {
            astronomy = new Astronomy();
            astronomy.setSunrise(attributes.getValue("sunrise"));
            astronomy.setSunset(attributes.getValue("sunset"));
        	this.currentElement = 8;
        } else if (localName.equals("pubDate")) {
        	this.currentElement = 10;
        } else if (localName.equals("condition")) {
        	condition = new Condition();
        	condition.setText(attributes.getValue("text"));
        	// Integer.valueOf throws NumberFormatException when the code attribute is missing or
        	// not a number, which aborts the whole parse from inside the handler.
        	condition.setCode(Integer.valueOf(attributes.getValue("code")));
        	condition.setTemp(attributes.getValue("temp"));
        	condition.setDate(attributes.getValue("date"));
        	this.currentElement = 11;
        } else if (localName.equals("forecast")) {
        	forecast = new Forecast();
        	forecast.setDay(attributes.getValue("day"));
        	forecast.setDate(attributes.getValue("date"));
        	forecast.setLow(attributes.getValue("low"));
        	forecast.setHigh(attributes.getValue("high"));
        	forecast.setText(attributes.getValue("text"));
        	forecast.setCode(Integer.valueOf(attributes.getValue("code")));
        	this.currentElement = 12;
        }
    }

    @Override
    public final void endElement(String uri, String localName, String name) 
    {
        // Text after an end tag, such as whitespace, belongs to no field.
        currentElement = 0;
        text.setLength(0);
        // Objects are attached at their end tags, once all of their attributes have been read at
        // the start tag.
        if (localName.equals("location") && location != null) {
            channel.setLocation(location);
        } else if (localName.equals("units") && units != null) {
            channel.setUnits(units);
        } else if (localName.equals("wind") && wind != null) {
            channel.setWind(wind);
        } else if (localName.equals("atmosphere") && atmosphere != null) {
            channel.setAtmosphere(atmosphere);
        } else if (localName.equals("astronomy") && astronomy != null) {
            channel.setAstronomy(astronomy);
        } else if (localName.equals("condition") && condition != null) {
            channel.setCondition(condition);
        } else if (localName.equals("forecast") && forecast != null) {
        	// Forecasts go into the list rather than the Channel; the list is attached once, at
        	// endDocument.
        	forecasts.add(forecast);
        }
    } 

    @Override
    public final void characters(char[] ch, int start, int length) 
    {
        // Each call writes the whole text gathered since the last tag, so a field delivered in
        // pieces holds the complete text after the last piece. For example, "Par" then "is" first
        // set the title to "Par" and then to "Paris".
        text.append(ch, start, length);
        String val = text.toString();
        
        // This check runs on the text of any element, including elements whose text characters
        // otherwise ignores; the handler only ever sets the flag, never clears it.
        if (val.equals("City not found")) {
            WeatherUtils.cityNotFound = true;
        }
        switch (currentElement) {
	        case 1:
	            channel.setTitle(val);
	            break;
	        case 2:
	            channel.setLanguage(val);
	            break;
	        case 3:
	        	channel.setLastBuildDate(val);
	            break;
	        case 4:
	            break;
	        case 10:
	        	channel.setPubDate(val);
	            break;
	        case 13:
	        	channel.setLink(val);
	            break;
	        // Attribute-only elements and text after end tags come here; that text is still
	        // accumulated but stored in no field.
	        default:
	            return;
        }
    } 

    @Override
    public final void endDocument() {
    	// The list is handed over only here, so a parse that stops with an exception leaves the
    	// Channel's forecasts null.
    	channel.setForecasts(forecasts);
    }
    
    // =========================================== 
    // Getter 
    // =========================================== 
    
    public final Channel getChannel()    {
    	// Returns null both when no title was parsed, as after an empty document, and when the
    	// last title element's text is exactly "City not found".
    	if (channel == null || channel.getTitle() == null || channel.getTitle().equals("City not found")) {
    		return null;
    	}else {
    		return channel;
    	}
    }

}
