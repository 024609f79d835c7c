/*
 * Holds a customer's profile as plain strings, each with a getter and setter: first and last name,
 * mailing address, email, two contact numbers, birth date, gender and civil status. It is
 * Serializable, so it can be passed whole between screens. Checkout extends it, so an order
 * carries all these customer values too.
 */
package com.telnera.mercurydrug.model;

import java.io.Serializable;

public class User implements Serializable {

    /**
     * Getter and setter names follow the field spelling, so renaming a field means renaming both.
     */
    private String costumerFirstName;
    private String costumerLastName;
    private String mailingAddress;
    private String email;
    private String contactNumber1;
    private String contactNumber2;
    /**
     * Birth date, gender and civil status are free strings; nothing here parses or limits them.
     */
    private String birthDate;
    private String gender;
    private String civilStatus;

    public String getCostumerFirstName() {
        return costumerFirstName;
    }

    public void setCostumerFirstName(String costumerFirstName) {
        this.costumerFirstName = costumerFirstName;
    }

    public String getCostumerLastName() {
        return costumerLastName;
    }

    public void setCostumerLastName(String costumerLastName) {
        this.costumerLastName = costumerLastName;
    }

    public String getMailingAddress() {
        return mailingAddress;
    }

    public void setMailingAddress(String mailingAddress) {
        this.mailingAddress = mailingAddress;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getContactNumber1() {
        return contactNumber1;
    }

    public void setContactNumber1(String contactNumber1) {
        this.contactNumber1 = contactNumber1;
    }

    public String getContactNumber2() {
        return contactNumber2;
    }

    public void setContactNumber2(String contactNumber2) {
        this.contactNumber2 = contactNumber2;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCivilStatus() {
        return civilStatus;
    }

    public void setCivilStatus(String civilStatus) {
        this.civilStatus = civilStatus;
    }
}
