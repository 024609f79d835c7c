/*
 * Gathers a card's holder name and address, number, issuing bank, security code and expiry date
 * through setters; nothing here reads them back or checks their format.
 */
package com.telnera.mercurydrug.model;

import java.io.Serializable;

public class CreditCard implements Serializable {

    private String cardholderName;
    private String cardholderAddress;
    private String cardNumber;
    private String issuingBank;
    private String securityCode;
    /**
     * The expiry date is a plain string, so any format is accepted.
     */
    private String expiryDate;

    public void setCardholderName(String cardholderName) {
        this.cardholderName = cardholderName;
    }

    public void setCardholderAddress(String cardholderAddress) {
        this.cardholderAddress = cardholderAddress;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setIssuingBank(String issuingBank) {
        this.issuingBank = issuingBank;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }
}
