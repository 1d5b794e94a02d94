/*
 * Holds per-face retouch strengths as floats plus two mask file paths, and routes reads and writes
 * through an integer edit mode. editMode picks which single field getIntensity and the
 * one-argument updateIntensity touch, so callers set editMode first and then read or write; the
 * two-argument overload takes the mode directly. isAdjusted, isFaceAdjusted and isTheSameAsAno
 * summarize or compare the whole set, while copyValueFrom, the copy constructor and reset move
 * values between instances or back to zero.
 */
package com.prilaren.beautycam.gl.renderdata;

import android.text.TextUtils;

public class BeautyInfo
{
    /**
     * Every intensity starts at 0f; the adjusted checks treat 0 as untouched, and for all but
     * skinIntensity only positive values count.
     */
    public float smoothIntensity;
    public float skinTextureIntensity;
    public float teethIntensity;
    public float eyebagIntensity;
    public float nasolabialIntensity;
    public float acneIntensity;
    public float highlightIntensity;
    public float matteIntensity;
    public float eyesBrightenIntensity;
    public float lipsBrightenIntensity;
    public float skinIntensity;
    public float tuningIntensity;
    public float clarityIntensity;
    public float evenIntensity;
    // Face plump, set by the flash presets (EditFlashNode, FlashPostRenderer).
    public float facePlumpIntensity;

    /**
     * The mask paths are compared by content in isTheSameAsAno and set to null by reset; two null
     * paths count as equal.
     */
    public String moleMaskFilePath;
    public String skinMaskFilePath;

    /**
     * -1 matches no case in the switches, so getIntensity returns 0f and the one-argument
     * updateIntensity does nothing until a mode is assigned; reset puts it back to -1.
     */
    public int editMode = -1;
    /**
     * Copied by copyValueFrom and the copy constructor and cleared by reset; isAdjusted and
     * isTheSameAsAno do not look at it.
     */
    public boolean disableRender = false;

    /**
     * Leaves every field at its declared default.
     */
    public BeautyInfo()
    {
    }

    /**
     * Copies field by field from beautyInfo; a null argument throws NullPointerException on the
     * first read, unlike copyValueFrom, which ignores null. The mask path Strings are shared by
     * reference.
     */
    public BeautyInfo(BeautyInfo beautyInfo)
    {
        this.smoothIntensity = beautyInfo.smoothIntensity;
        this.skinTextureIntensity = beautyInfo.skinTextureIntensity;
        this.teethIntensity = beautyInfo.teethIntensity;
        this.eyebagIntensity = beautyInfo.eyebagIntensity;
        this.nasolabialIntensity = beautyInfo.nasolabialIntensity;
        this.acneIntensity = beautyInfo.acneIntensity;
        this.highlightIntensity = beautyInfo.highlightIntensity;
        this.matteIntensity = beautyInfo.matteIntensity;
        this.eyesBrightenIntensity = beautyInfo.eyesBrightenIntensity;
        this.lipsBrightenIntensity = beautyInfo.lipsBrightenIntensity;
        this.skinIntensity = beautyInfo.skinIntensity;
        this.tuningIntensity = beautyInfo.tuningIntensity;
        this.moleMaskFilePath = beautyInfo.moleMaskFilePath;
        this.skinMaskFilePath = beautyInfo.skinMaskFilePath;
        this.disableRender = beautyInfo.disableRender;
        this.clarityIntensity = beautyInfo.clarityIntensity;
        this.facePlumpIntensity = beautyInfo.facePlumpIntensity;
    }

    /**
     * Overwrites this instance in place, so references already held elsewhere see the new values;
     * a null source is ignored and leaves everything unchanged.
     */
    public void copyValueFrom(BeautyInfo beautyInfo)
    {
        if (beautyInfo == null)
            return;
        this.smoothIntensity = beautyInfo.smoothIntensity;
        this.skinTextureIntensity = beautyInfo.skinTextureIntensity;
        this.teethIntensity = beautyInfo.teethIntensity;
        this.eyebagIntensity = beautyInfo.eyebagIntensity;
        this.nasolabialIntensity = beautyInfo.nasolabialIntensity;
        this.acneIntensity = beautyInfo.acneIntensity;
        this.highlightIntensity = beautyInfo.highlightIntensity;
        this.matteIntensity = beautyInfo.matteIntensity;
        this.eyesBrightenIntensity = beautyInfo.eyesBrightenIntensity;
        this.lipsBrightenIntensity = beautyInfo.lipsBrightenIntensity;
        this.skinIntensity = beautyInfo.skinIntensity;
        this.tuningIntensity = beautyInfo.tuningIntensity;
        this.moleMaskFilePath = beautyInfo.moleMaskFilePath;
        this.skinMaskFilePath = beautyInfo.skinMaskFilePath;
        this.disableRender = beautyInfo.disableRender;
        this.clarityIntensity = beautyInfo.clarityIntensity;
        this.facePlumpIntensity = beautyInfo.facePlumpIntensity;
    }

    /**
     * Looks up the field tied to the current editMode, e.g. editMode 17 returns
     * eyesBrightenIntensity and 22 returns clarityIntensity; any mode not listed, including the
     * default -1, falls through to 0f.
     */
    public float getIntensity()
    {
        switch (editMode)
        {
            case 0:
                return smoothIntensity;
            case 1:
                return teethIntensity;
            case 6:
                return skinTextureIntensity;
            case 2:
                return eyebagIntensity;
            case 3:
                return nasolabialIntensity;
            case 5:
                return acneIntensity;
            case 9:
                return highlightIntensity;
            case 7:
                return matteIntensity;
            case 17:
                return eyesBrightenIntensity;
            case 11:
                return lipsBrightenIntensity;
            case 13:
                return tuningIntensity;
            case 14:
                return skinIntensity;
            case 10:
                return evenIntensity;
            case 22:
                return clarityIntensity;
        }
        return 0.0f;
    }

    /**
     * True when any face field counts as adjusted or tuningIntensity is positive; tuningIntensity
     * is tested here because isFaceAdjusted leaves it out.
     */
    public boolean isAdjusted()
    {
        return isFaceAdjusted() || tuningIntensity > 0;
    }

    /**
     * Checks the one field picked by seekBarEditMode, using the same mode-to-field table as
     * getIntensity; unlisted modes give false.
     */
    public boolean isAdjusted(int seekBarEditMode)
    {
        switch (seekBarEditMode)
        {
            case 0:
                return smoothIntensity > 0;
            case 1:
                return teethIntensity > 0;
            case 6:
                return skinTextureIntensity > 0;
            case 2:
                return eyebagIntensity > 0;
            case 3:
                return nasolabialIntensity > 0;
            case 5:
                return acneIntensity > 0;
            case 9:
                return highlightIntensity > 0;
            case 7:
                return matteIntensity > 0;
            case 17:
                return eyesBrightenIntensity > 0;
            case 11:
                return lipsBrightenIntensity > 0;
            case 13:
                return tuningIntensity > 0;
            case 14:
                // skinIntensity is the one field tested by magnitude, so a negative value such as
                // -0.3f counts as adjusted, while -0.3f in any other field would not; differences
                // under 0.000001f are treated as zero.
                return Math.abs(skinIntensity - 0.0f) > 0.000001f;
            case 10:
                return evenIntensity > 0;
            case 22:
                return clarityIntensity > 0;
        }
        return false;
    }

    /**
     * True if any face field leaves its untouched state: positive for the ordinary intensities, or
     * a skinIntensity whose absolute value exceeds 0.000001f.
     */
    public boolean isFaceAdjusted()
    {
        return smoothIntensity > 0 || skinTextureIntensity > 0
                || teethIntensity > 0
                || eyebagIntensity > 0
                || nasolabialIntensity > 0
                || acneIntensity > 0
                || highlightIntensity > 0
                || matteIntensity > 0
                || eyesBrightenIntensity > 0
                || lipsBrightenIntensity > 0
                || clarityIntensity > 0
                || Math.abs(skinIntensity - 0.0f) > 0.000001f
                ;
    }

    /**
     * Compares the float fields with ==, so 0.0f and -0.0f count as equal and a NaN never matches,
     * and compares the mask paths with TextUtils.equals, where two nulls are equal. The argument
     * must not be null.
     */
    public boolean isTheSameAsAno(BeautyInfo beautyInfo)
    {
        return smoothIntensity == beautyInfo.smoothIntensity &&
                skinTextureIntensity == beautyInfo.skinTextureIntensity &&
                teethIntensity == beautyInfo.teethIntensity &&
                eyebagIntensity == beautyInfo.eyebagIntensity &&
                nasolabialIntensity == beautyInfo.nasolabialIntensity &&
                acneIntensity == beautyInfo.acneIntensity &&
                highlightIntensity == beautyInfo.highlightIntensity &&
                matteIntensity == beautyInfo.matteIntensity &&
                eyesBrightenIntensity == beautyInfo.eyesBrightenIntensity &&
                lipsBrightenIntensity == beautyInfo.lipsBrightenIntensity &&
                skinIntensity == beautyInfo.skinIntensity &&
                tuningIntensity == beautyInfo.tuningIntensity &&
                clarityIntensity == beautyInfo.clarityIntensity &&
                TextUtils.equals(this.moleMaskFilePath, beautyInfo.moleMaskFilePath) &&
                TextUtils.equals(this.skinMaskFilePath, beautyInfo.skinMaskFilePath);
    }

    /**
     * Returns every intensity to 0f, clears both mask paths, sets editMode back to -1 and
     * re-enables rendering, matching the state of a freshly built instance.
     */
    public void reset()
    {
        this.smoothIntensity = 0f;
        this.skinTextureIntensity = 0f;
        this.teethIntensity = 0f;
        this.eyebagIntensity = 0f;
        this.nasolabialIntensity = 0f;
        this.acneIntensity = 0f;
        this.highlightIntensity = 0f;
        this.matteIntensity = 0f;
        this.eyesBrightenIntensity = 0f;
        this.lipsBrightenIntensity = 0f;
        this.skinIntensity = 0f;
        this.tuningIntensity = 0f;
        this.moleMaskFilePath = null;
        this.skinMaskFilePath = null;
        this.editMode = -1;
        this.disableRender = false;
        this.clarityIntensity = 0f;
        this.evenIntensity = 0f;
        this.facePlumpIntensity = 0f;
    }

    /**
     * Takes a boxed Boolean, so passing null throws NullPointerException on unboxing.
     */
    public void setDisableRender(Boolean disableRender)
    {
        this.disableRender = disableRender;
    }

    /**
     * Lists the fields for logging; mask paths are quoted and a null path prints as 'null'.
     */
    @Override
    public String toString()
    {
        return "BeautyInfo{" +
                "smoothIntensity=" + smoothIntensity +
                ", skinTextureIntensity=" + skinTextureIntensity +
                ", teethIntensity=" + teethIntensity +
                ", clarityIntensity=" + clarityIntensity +
                ", eyebagIntensity=" + eyebagIntensity +
                ", nasolabialIntensity=" + nasolabialIntensity +
                ", acneIntensity=" + acneIntensity +
                ", highlightIntensity=" + highlightIntensity +
                ", matteIntensity=" + matteIntensity +
                ", eyesBrightenIntensity=" + eyesBrightenIntensity +
                ", lipsBrightenIntensity=" + lipsBrightenIntensity +
                ", skinIntensity=" + skinIntensity +
                ", tuningIntensity=" + tuningIntensity +
                ", evenIntensity=" + evenIntensity +
                ", moleMaskFilePath='" + moleMaskFilePath + '\'' +
                ", skinMaskFilePath='" + skinMaskFilePath + '\'' +
                ", editMode=" + editMode +
                ", disableRender=" + disableRender +
                '}';
    }

    /**
     * Writes intensity into the field selected by editMode, e.g. with editMode 14 a call with
     * -0.2f sets skinIntensity to -0.2f; unlisted modes leave the object unchanged. No clamping is
     * done, so the caller owns the range.
     */
    public void updateIntensity(float intensity)
    {
        switch (editMode)
        {
            case 0:
                this.smoothIntensity = intensity;
                break;
            case 1:
                this.teethIntensity = intensity;
                break;
            case 6:
                this.skinTextureIntensity = intensity;
                break;
            case 2:
                this.eyebagIntensity = intensity;
                break;
            case 3:
                this.nasolabialIntensity = intensity;
                break;
            case 5:
                this.acneIntensity = intensity;
                break;
            case 9:
                this.highlightIntensity = intensity;
                break;
            case 7:
                this.matteIntensity = intensity;
                break;
            case 17:
                this.eyesBrightenIntensity = intensity;
                break;
            case 11:
                this.lipsBrightenIntensity = intensity;
                break;
            case 13:
                this.tuningIntensity = intensity;
                break;
            case 14:
                this.skinIntensity = intensity;
                break;
            case 10:
                this.evenIntensity = intensity;
                break;
            case 22:
                this.clarityIntensity = intensity;
                break;
        }
    }

    /**
     * Same table as the one-argument form, but driven by the editMode parameter, which shadows the
     * field; the stored editMode is neither read nor changed.
     */
    public void updateIntensity(float intensity, int editMode)
    {
        switch (editMode)
        {
            case 0:
                this.smoothIntensity = intensity;
                break;
            case 1:
                this.teethIntensity = intensity;
                break;
            case 6:
                this.skinTextureIntensity = intensity;
                break;
            case 2:
                this.eyebagIntensity = intensity;
                break;
            case 3:
                this.nasolabialIntensity = intensity;
                break;
            case 5:
                this.acneIntensity = intensity;
                break;
            case 9:
                this.highlightIntensity = intensity;
                break;
            case 7:
                this.matteIntensity = intensity;
                break;
            case 17:
                this.eyesBrightenIntensity = intensity;
                break;
            case 11:
                this.lipsBrightenIntensity = intensity;
                break;
            case 13:
                this.tuningIntensity = intensity;
                break;
            case 14:
                this.skinIntensity = intensity;
                break;
            case 10:
                this.evenIntensity = intensity;
                break;
            case 22:
                this.clarityIntensity = intensity;
                break;
        }
    }
}
