/*
 * One string that starts as "", is copied by reference and is compared with TextUtils.equals.
 */
package app.model2;

import android.text.TextUtils;

public class TextProperty {

    public String text = "";

    public TextProperty() {
    }

    public TextProperty(TextProperty another) {
        text = another.text;
    }

    public void copyFrom(TextProperty another) {
        text = another.text;
    }

    
    public String getText() {
        return text;
    }

    
    public boolean isSameAs(TextProperty another) {
        if (!TextUtils.equals(text, another.text)) {
            return false;
        }
        return true;
    }

    
    /**
     * Null is accepted, and isSameAs then treats it as different from the initial "".
     */
    public void setText(String text) {
        this.text = text;
    }
}
