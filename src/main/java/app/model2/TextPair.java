/*
 * Two nullable strings that are copied and compared together; copies share the String references,
 * which is harmless because Java strings are immutable.
 */
package app.model2;

import android.text.TextUtils;

public class TextPair {
    public String firstText;
    public String secondText;

    public TextPair() {
    }

    public TextPair(TextPair another) {
        firstText = another.firstText;
        secondText = another.secondText;
    }

    public void copyFrom(TextPair another) {
        firstText = another.firstText;
        secondText = another.secondText;
    }

    
    public String getFirstText() {
        return firstText;
    }

    
    public String getSecondText() {
        return secondText;
    }

    
    /**
     * Both texts must match under TextUtils.equals, where two nulls are equal but null and "" are
     * not, so a pair from the no-argument constructor differs from one whose texts were set to "".
     */
    public boolean isSameAs(TextPair another) {
        if (!TextUtils.equals(firstText, another.firstText)) {
            return false;
        }
        if (!TextUtils.equals(secondText, another.secondText)) {
            return false;
        }
        return true;
    }

    
    public void setFirstText(String firstText) {
        this.firstText = firstText;
    }

    
    public void setSecondText(String secondText) {
        this.secondText = secondText;
    }
}
