package com.selmelin.util;

import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;

/**
 * Reads attribute values of compiled XML that may be resource references.
 */
public class XmlUtils {

    /**
     * The literal value, or the text of an @string reference.
     */
    public static String getString(XmlResourceParser parser, int index) {
        int resId = parser.getAttributeResourceValue(index, 0);
        return resId != 0 ? AppContext.getString(resId) : parser.getAttributeValue(index);
    }

    /**
     * The referenced drawable, or null when the value is no reference.
     */
    public static Drawable getDrawable(XmlResourceParser parser, int index) {
        int resId = parser.getAttributeResourceValue(index, 0);
        return resId != 0 ? AppContext.getDrawable(resId) : null;
    }
}
