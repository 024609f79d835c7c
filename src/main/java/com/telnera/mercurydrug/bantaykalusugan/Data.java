package com.telnera.mercurydrug.bantaykalusugan;

/**
 * Plain holder for one schedule row, keeping the branch, phone and date strings as received.
 */
public class Data {
    public String branchName;
    public String tel;
    public String date;

    public Data(String branchName, String tel, String date) {
        this.branchName = branchName;
        this.tel = tel;
        this.date = date;
    }
}
