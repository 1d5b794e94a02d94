/*
 * Reads ad view settings from a layout AttributeSet, whether to load an ad on creation and which
 * ad size to use, both under the same namespace string; a null attribute set yields false or null.
 */
package app.ads;

import android.util.AttributeSet;

import com.applovin.sdk.AppLovinAdSize;

public class AdViewAttributes {

    public static boolean shouldLoadAdOnCreate(final AttributeSet attrs) {
        if ( attrs == null )
        {
            return false;
        }

        return attrs.getAttributeBooleanValue( "127.0.0.1", "loadAdOnCreate", false );
    }

    public static AppLovinAdSize parseAdSize(final AttributeSet attrs) {
        if ( attrs == null )
        {
            return null;
        }

        String sizeString = attrs.getAttributeValue( "127.0.0.1", "size" );
         // Only a string that CameraEvent3.isValidString accepts reaches
         // AppLovinAdSize.fromString; any other value gives a null size.
         if ( CameraEvent3.isValidString( sizeString ) )
        {
            return AppLovinAdSize.fromString( sizeString );
        }

        return null;
    }

}
