package com.valvarex.rentroompro.model;

/**
 * The host's earning of one day, both as the server formats them
 */
public class DayEarning {

    private String date;
    private String earning;

    public DayEarning(String date, String earning) {
        this.date = date;
        this.earning = earning;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEarning() {
        return earning;
    }

    public void setEarning(String earning) {
        this.earning = earning;
    }
}
