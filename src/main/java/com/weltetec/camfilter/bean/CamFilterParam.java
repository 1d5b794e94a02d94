/*
 * Carries the settings for one camera filter: an integer id, a LUT intensity and an
 * AdjustRenderArgs instance, with copyValueFrom taking all three from another param. Most of the
 * class is a catalog of public constants, integer filter ids in several numeric ranges plus string
 * ids, and nothing here maps one kind to the other. The setters store what they are given without
 * checking ranges or ids.
 */
package com.weltetec.camfilter.bean;

import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;

public class CamFilterParam {

    /**
     * Bounds named for lutIntensity; setLutIntensity does not clamp to them, so callers must keep
     * values between 0.0 and 1.0 themselves.
     */
    public static final float LUT_INTENSITY_MIN = 0.0f;
    public static final float LUT_INTENSITY_MAX = 1.0f;

    //滤镜ID
    public static final int NIKON_FILTER_ID = 300001;
    public static final int CANON_FILTER_ID = 300002;
    public static final int FUJI_FILTER_ID = 300003;
    public static final int SONY_FILTER_ID = 300004;
    public static final int OLYMPUS_FILTER_ID = 300005;
    public static final int PENTAX_FILTER_ID = 300006;
    public static final int PANASONIC_FILTER_ID = 300007;
    public static final int RICOH_FILTER_ID = 300008;
    public static final int KODAK_FILTER_ID = 300009;
    public static final int SIGMA_FILTER_ID = 300010;

    /**
     * The three Lycra ids continue the 3000xx sequence straight after SIGMA_FILTER_ID, and their
     * string counterparts follow below.
     */
    public static final int LYCRA_BLACK_FILTER_ID = 300011;
    public static final int LYCRAS_NATURE_ID = 300012;
    public static final int LYCRA_BRIGHT_FILTER_ID = 300013;

    public static final String ID_LYCRA_BRIGHT = "lycra_bright";
    public static final String ID_LYCRA_BLACK = "lycra_black";
    public static final String ID_LYCRAS_NATURE = "lycras_nature";

    public static final String ID_HASSELBLAD_01 = "hasselblad_01";
    public static final String ID_HASSELBLAD_02 = "hasselblad_02";

    /**
     * Integer ids for the two Hasselblad string ids above; they are paired only by name, and
     * nothing in this class links them.
     */
    public static final int HASSELBLAD_01_ID = 300014;
    public static final int HASSELBLAD_02_ID = 300015;

    public static final int FUJI_XPRO_01_ID = 300016;
    public static final int FUJI_XPRO_02_ID = 300017;

    public static final int GR2_ID = 300018;

    /**
     * Ids from 300019 to 300050 run without gaps; ASTEROID through DUNE drop the _ID suffix but
     * belong to the same series.
     */
    public static final int HAMADA_ID = 300019;
    public static final int FRANQUI_ID = 300020;
    public static final int FREITAS_ID = 300021;
    public static final int KZHANG_ID = 300022;
    public static final int KAWASHIMA_ID = 300023;
    public static final int KAWAUCHI_ID = 300024;
    public static final int KISHIN_ID = 300025;
    public static final int LAMO_ID = 300026;
    public static final int LEITER_ID = 300027;
    public static final int MIKA_ID = 300028;
    public static final int MOGI_ID = 300029;
    public static final int MONTAGARD_ID = 300030;
    public static final int NGUAN_ID = 300031;
    public static final int SVARBOVA_ID = 300032;
    public static final int BUDAPEST_ID = 300033;
    public static final int FR_DISPATCH_ID = 300034;
    public static final int STALIN_ID = 300035;
    public static final int PEREGRINE_ID = 300036;
    public static final int SPIVET_ID = 300037;
    public static final int AMELIE_ID = 300038;
    public static final int ANGELS_ID = 300039;
    public static final int SCHINDLER_ID = 300040;
    public static final int HERO_ID = 300041;
    public static final int SHADOW_ID = 300042;
    public static final int MOONRISE_ID = 300043;
    public static final int LOGC_ID = 300044;
    public static final int SLOGC_ID = 300045;
    public static final int ASTEROID = 300046;
    public static final int DARJEELING = 300047;
    public static final int KD_2 = 300048;
    public static final int MCCURRY = 300049;
    public static final int DUNE = 300050;

    /**
     * Preset ids are not declared in numeric order and leave gaps. For example, PRESET_HAS1,
     * PRESET_HAS2 and PRESET_BLOOM (300066, 300067, 300062) come after PRESET_FIREWORK (300078),
     * and 300051 is not used here. Every integer id in this class is distinct, so any of them can
     * serve as a key.
     */
    public static final int PRESET_CLEAR = 300052;
    public static final int PRESET_ISLAND = 300057;
    public static final int PRESET_SUNNY = 300059;
    public static final int PRESET_XF2 = 300069;
    public static final int PRESET_A7RIV = 300070;
    public static final int PRESET_XF1 = 300071;
    public static final int PRESET_MILLENNIUM = 300072;
    public static final int PRESET_NEGATIVE_FILM = 300075;
    public static final int PRESET_SUMMER_BLUE = 300076;
    public static final int PRESET_VIVID_SUMMER = 300077;
    public static final int PRESET_FIREWORK = 300078;
    public static final int PRESET_HAS1 = 300066;
    public static final int PRESET_HAS2 = 300067;
    public static final int PRESET_BLOOM = 300062;
    public static final int PRESET_THEME_PARK = 300081;
    public static final int PRESET_FLASH = 300080;
    public static final int PRESET_FLOURISH = 300082;
    public static final int PRESET_TRANQUIL = 300083;
    public static final int PRESET_SUNSHINE = 300084;
    public static final int PRESET_SUNSET = 300085;
    public static final int PRESET_DCG9 = 300086;


    /**
     * String ids differ in case: "Canon" and "Nikon" are capitalised while "fuji" and "sony" are
     * lower case. String.equals is case-sensitive, so a lookup must use each value exactly as
     * written.
     */
    public static final String ID_CANON = "Canon";
    public static final String ID_NIKON = "Nikon";
    public static final String ID_FUJI = "fuji";
    public static final String ID_SONY = "sony";
    public static final String ID_OLYMPUS = "Olympus";
    public static final String ID_PENTAX = "Pentax";
    public static final String ID_PANASONIC = "panasonic";
    public static final String ID_RICOH = "ricoh";
    public static final String ID_KODAK = "kodak";
    public static final String ID_SIGMA = "sigma";

    public static final String ID_FUJI_XPRO_01 = "fuji_xpro_01";
    public static final String ID_FUJI_XPRO_02 = "fuji_xpro_02";

    public static final String ID_GR2 = "gr2";

    /**
     * Unlike the other string ids, this one contains spaces and has no integer id beside it in
     * this class.
     */
    public static final String ID_OUT_OF_FOCUS = "Out of Focus";


    /**
     * These ND ids and SF_ND_01 sit in the 3001xx range, above every preset id.
     */
    public static final int SM_ND_04 = 300104;
    public static final int SM_ND_05 = 300105;
    /**
     * SF_ND_03 and SF_ND_02 lie in the 2013xx range, away from SF_ND_01 (300101), and SF_ND_03
     * holds the larger value of the two.
     */
    public static final int SF_ND_03 = 201302;
    public static final int SF_ND_02 = 201301;
    public static final int SF_ND_01 = 300101;


    //camfilter 中的滤镜 id
    public static final int FILTER_HOT_CANON = 400001;
    /**
     * Hot ids run from 400001 to 400015 without gaps and share no values with the 3000xx ids for
     * the same names, such as FUJI_FILTER_ID.
     */
    public static final int FILTER_HOT_fuji = 400002;
    public static final int FILTER_HOT_hamada = 400003;
    public static final int FILTER_HOT_fr_dispatch = 400004;
    public static final int FILTER_HOT_kodak = 400005;
    public static final int FILTER_HOT_svarbova = 400006;
    public static final int FILTER_HOT_olympus = 400007;
    public static final int FILTER_HOT_hasselblad_01 = 400008;
    public static final int FILTER_HOT_hasselblad_02 = 400009;
    public static final int FILTER_HOT_leiter = 400010;
    public static final int FILTER_HOT_kawashima = 400011;
    public static final int FILTER_HOT_stalin = 400012;
    public static final int FILTER_HOT_freitas = 400013;
    public static final int FILTER_HOT_lamo = 400014;
    public static final int FILTER_HOT_CCD2 = 400015;

    /**
     * Street ids use a separate five-digit 610xx range.
     */
    public static final int STREET_01 = 61001;
    public static final int STREET_02 = 61002;
    public static final int STREET_03 = 61003;
    public static final int STREET_04 = 61004;


    /**
     * Starts at 0, which matches none of the ids above, until setId or copyValueFrom sets it.
     */
    private int id;
    /**
     * Starts at LUT_INTENSITY_MIN.
     */
    private float lutIntensity = 0.0f;
    /**
     * Created with the object because copyValueFrom calls into it, so it must stay non-null.
     */
    private AdjustRenderArgs adjustRenderArgs = new AdjustRenderArgs();



    /**
     * Copies the id and intensity, then has this param's own AdjustRenderArgs take from's values,
     * so this object keeps its instance instead of sharing from's. from must not be null.
     */
    public void copyValueFrom(CamFilterParam from){
        this.id = from.id;
        this.lutIntensity = from.lutIntensity;
        this.adjustRenderArgs.copyValueFrom(from.adjustRenderArgs);
    }

    /**
     * Returns the live instance, so changes made through it apply to this param.
     */
    public AdjustRenderArgs getAdjustRenderArgs() {
        return adjustRenderArgs;
    }

    public int getId() {
        return id;
    }

    public float getLutIntensity() {
        return lutIntensity;
    }

    /**
     * Replaces the instance, so this param then shares it with the caller, and later copyValueFrom
     * calls write into that shared object.
     */
    public void setAdjustRenderArgs(AdjustRenderArgs adjustRenderArgs) {
        this.adjustRenderArgs = adjustRenderArgs;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLutIntensity(float lutIntensity) {
        this.lutIntensity = lutIntensity;
    }
}
