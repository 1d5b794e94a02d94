/*
 * Holds face-shape intensities for six facial regions plus a full-face value. editMode picks which
 * region getIntensity and updateIntensity read or write. The full-face setter overwrites all six
 * regions at once.
 */
package com.prilaren.beautycam.gl.renderdata;

public class StereoInfo {

    /**
     * The default -1 matches no case, so getIntensity returns 0f and updateIntensity changes
     * nothing until a code from 700 to 705 is set.
     */
    public int editMode = -1;

    public float browIntensity;
    public float cheekIntensity;
    public float foreheadIntensity;
    public float jawIntensity;
    public float mouthIntensity;
    public float noseIntensity;

    public float fullFaceIntensity;

    public boolean disableRender = false;

    /**
     * Maps 700–705 to brow, cheek, forehead, jaw, mouth and nose in that order; for example,
     * editMode 703 returns jawIntensity. Any other code returns 0f.
     */
    public float getIntensity() {
        switch (editMode) {
            case 700:
                return browIntensity;
            case 701:
                return cheekIntensity;
            case 702:
                return foreheadIntensity;
            case 703:
                return jawIntensity;
            case 704:
                return mouthIntensity;
            case 705:
                return noseIntensity;
        }
        return 0f;
    }

    public void updateIntensity(float intensity){
        switch (editMode) {
            case 700:
                browIntensity = intensity;
                break;
            case 701:
                cheekIntensity = intensity;
                break;
            case 702:
                foreheadIntensity = intensity;
                break;
            case 703:
                jawIntensity = intensity;
                break;
            case 704:
                mouthIntensity = intensity;
                break;
            case 705:
                noseIntensity = intensity;
                break;
        }
    }

    /**
     * Copies all seven intensities but not editMode or disableRender. A null source leaves this
     * object unchanged.
     */
    public void copyValueFrom(StereoInfo data){
        if(data == null){
            return;
        }
        browIntensity = data.browIntensity;
        cheekIntensity = data.cheekIntensity;
        foreheadIntensity = data.foreheadIntensity;
        jawIntensity = data.jawIntensity;
        mouthIntensity = data.mouthIntensity;
        noseIntensity = data.noseIntensity;
        fullFaceIntensity = data.fullFaceIntensity;
    }

    /**
     * fullFaceIntensity is not checked, but a nonzero full-face value still counts because
     * updateFullFaceIntensity copies it into all six regions. The int literal 0 is widened to
     * float, so it compares the same as 0f.
     */
    public boolean isAdjusted(){
        return browIntensity != 0f
                || cheekIntensity != 0
                || foreheadIntensity != 0f
                || jawIntensity != 0f
                || mouthIntensity != 0f
                || noseIntensity != 0;
    }

    /**
     * fullFaceIntensity keeps its old value; only the six regions are zeroed.
     */
    public void reset(){
        browIntensity = 0f;
        cheekIntensity = 0f;
        foreheadIntensity = 0f;
        jawIntensity = 0f;
        mouthIntensity = 0f;
        noseIntensity = 0f;
    }

    /**
     * Discards any per-region edits; for example, 0.4 sets every region to 0.4.
     */
    public void updateFullFaceIntensity(float intensity){
        fullFaceIntensity = intensity;
        browIntensity = fullFaceIntensity;
        cheekIntensity = fullFaceIntensity;
        foreheadIntensity = fullFaceIntensity;
        jawIntensity = fullFaceIntensity;
        mouthIntensity = fullFaceIntensity;
        noseIntensity = fullFaceIntensity;
    }
}
