/*
 * Holds the current conditions from the condition element: a numeric code plus date, temperature
 * and description text kept as raw strings. WeatherXmlHandler sets all of these fields except
 * summary, which changes only through setSummary.
 */
package com.welrovan.GTlauncher2.weather.model;

public final class Condition {

    /**
     * WeatherXmlHandler fills this with Integer.valueOf, so a missing or non-numeric code
     * attribute aborts the parse instead of leaving 0.
     */
    private int code;
    private String date;
    private String temp;
    private String text;
    private String summary;

    public final String getText()
    {
        return text;
    }

    public final void setText(String text)
    {
        this.text = text;
    }

    public final int getCode()
    {
        return code;
    }

    public final void setCode(int code)
    {
        this.code = code;
    }
    
    public final String getTemp()
    {
        return temp;
    }

    public final void setTemp(String temp)
    {
        this.temp = temp;
    }

    public final String getDate() {
    	return date;
    }
    
    public final void setDate(String date) {
    	this.date = date;
    }
    
    public final String getSummary() {
        return summary;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }
}
