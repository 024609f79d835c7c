/*
 * Form screen whose header text is fixed to Price Inquiry.
 */
package com.telnera.mercurydrug.services;

public class PriceInquiryActivity extends FormActivity{

    public PriceInquiryActivity() {
        super( "Price Inquiry" );
    }
}
