/*
 * Serializable bean for one promotion: three ws text lines, rs lines, an ar line, an image file
 * name and two start/end date pairs. Every value is kept as a raw string with a plain getter and
 * setter. No value is parsed or validated, so a caller that compares dates or loads the image must
 * do its own checks.
 */
package com.telnera.mercurydrug.model;

import java.io.Serializable;

public class Promo implements Serializable {
    /**
     * Each field starts out null and stays null until its setter runs, so any getter may return
     * null for a piece that a promotion lacks.
     */
    private String ws_line1;
    private String ws_line2;
    private String ws_line3;
    private String rs_line1;
    private String rs_line2_4;
    private String fileimage;
    private String ar_line1;
    /**
     * The dates stay plain strings, and nothing ensures that they parse or that a start date comes
     * before its matching end date.
     */
    private String start_date_1;
    private String end_date_1;
    private String start_date_2;
    private String end_date_2;

    public String getWs_line1() {
        return ws_line1;
    }

    public void setWs_line1(String ws_line1) {
        this.ws_line1 = ws_line1;
    }

    public String getWs_line2() {
        return ws_line2;
    }

    public void setWs_line2(String ws_line2) {
        this.ws_line2 = ws_line2;
    }

    public String getWs_line3() {
        return ws_line3;
    }

    public void setWs_line3(String ws_line3) {
        this.ws_line3 = ws_line3;
    }

    public String getRs_line1() {
        return rs_line1;
    }

    public void setRs_line1(String rs_line1) {
        this.rs_line1 = rs_line1;
    }

    public String getRs_line2_4() {
        return rs_line2_4;
    }

    public void setRs_line2_4(String rs_line2_4) {
        this.rs_line2_4 = rs_line2_4;
    }

    public String getFileimage() {
        return fileimage;
    }

    public void setFileimage(String fileimage) {
        this.fileimage = fileimage;
    }

    public String getAr_line1() {
        return ar_line1;
    }

    public void setAr_line1(String ar_line1) {
        this.ar_line1 = ar_line1;
    }

    public String getStart_date_1() {
        return start_date_1;
    }

    public void setStart_date_1(String start_date_1) {
        this.start_date_1 = start_date_1;
    }

    public String getEnd_date_1() {
        return end_date_1;
    }

    public void setEnd_date_1(String end_date_1) {
        this.end_date_1 = end_date_1;
    }

    public String getStart_date_2() {
        return start_date_2;
    }

    public void setStart_date_2(String start_date_2) {
        this.start_date_2 = start_date_2;
    }

    public String getEnd_date_2() {
        return end_date_2;
    }

    public void setEnd_date_2(String end_date_2) {
        this.end_date_2 = end_date_2;
    }
}
