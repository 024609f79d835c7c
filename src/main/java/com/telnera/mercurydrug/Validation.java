/*
 * Static form checks: validateFields rejects only null or empty text, and validateEmail also
 * requires a match against Android's email address pattern.
 */
package com.telnera.mercurydrug;

import android.text.TextUtils;
import android.util.Patterns;

public class Validation {
    public static boolean validateFields(String message){
        if(TextUtils.isEmpty(message)) return false;
        return true;
    }

    public static boolean validateEmail(String email){
        if(TextUtils.isEmpty(email)) return false;
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) return false;
        return true;
    }
}
