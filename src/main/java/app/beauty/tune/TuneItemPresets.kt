/*
 * Holds fixed tables of BeautyParamConfigModel entries, each built from an Int id, a string
 * resource, a drawable resource and, where given, the named isTwoWay and isVip flags. Face-shape
 * entries sit in itemsByCategory under keys 0 to 4. Skin, touch-up, thick-skin, automatic body and
 * manual body items each get a list of their own. Three whitecam lists reuse many of the same ids
 * with other drawables and flags. Kotlin builds all tables once, in declaration order, on first
 * access to the object, and three whitecam entries depend on VipManager switches read at that
 * moment.
 */
package app.beauty.tune

import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback

import app.tune.beauty.BeautyParamConfigModel
import vip.VipManager

import java.util.ArrayList
import java.util.HashMap

/**
 * Because the initializers below call VipManager.getInstance(), the first touch of TuneItemPresets
 * from anywhere requires VipManager to answer its switch queries. Every list here is a mutable
 * ArrayList shared by all callers. Adding, removing or reordering entries through one reference
 * therefore changes what every other reader of the same property sees.
 */
object TuneItemPresets {
    /**
     * Starts as an empty list. Being a var, it can be replaced by a whole new list, and code that
     * kept the previous reference goes on reading the previous contents rather than the
     * replacement.
     */
    var cachedItems: ArrayList<BeautyParamConfigModel> = arrayListOf()
    /**
     * Int-keyed lookup that starts empty. A HashMap keeps one value per key, and several ids
     * repeat across the tables below with different flags, for example 600 in category 0 and in
     * whitecamFaceItems. Storing two models under the same Int keeps only the one put last.
     */
    var itemsById: HashMap<Int, BeautyParamConfigModel> = hashMapOf()
    /**
     * Callbacks that each receive a list of models. The val fixes which ArrayList this is, but
     * callers can still add or remove callbacks. It starts with no callbacks, so anything
     * iterating it before registration does nothing.
     */
    val categoryListeners = arrayListOf<ResultCallback<List<BeautyParamConfigModel>>>()

    /**
     * Maps category keys 0 to 4 to their entry lists: 13 entries for key 0 (ids 100 to 114 plus
     * 600), 7 for key 1 (200s), 5 for key 2 (300s), 8 for key 3 (400s) and 5 for key 4 (500s).
     * Within a list the order is as written, not sorted by id, so key 0 begins 600, 100, 102, 101.
     * A missing key, such as 5, makes get return null. HashMap makes no promise about key
     * iteration order, so code should look up by key rather than rely on iteration.
     */
    val itemsByCategory = hashMapOf(
        0 to arrayListOf(
            BeautyParamConfigModel(
                600,
                R.string.page_edit_beauty_shape_shrink,
                R.drawable.edit_tune_icon_shrink,
                isVip = true
            ),
            BeautyParamConfigModel(
                100,
                R.string.json_page_edit_face_width,
                R.drawable.edit_tune_icon_face_slim,
                isTwoWay = true
            ),
            BeautyParamConfigModel(
                102,
                R.string.json_page_edit_beauty_custom_slim,
                R.drawable.edit_tune_icon_face_width,
                isTwoWay = true
            ),
            BeautyParamConfigModel(
                101,
                R.string.page_edit_beauty_shape_check,
                R.drawable.edit_tune_icon_face_check,
                isTwoWay = true
            ),
            BeautyParamConfigModel(
                103,
                R.string.json_page_edit_beauty_custom_jaw,
                R.drawable.edit_tune_icon_face_jaw
            ),
            BeautyParamConfigModel(
                113,
                R.string.camera_portrait_mode_beauty_midface,
                R.drawable.edit_tune_icon_face_midface,
                isVip = true
            ),
            BeautyParamConfigModel(
                114,
                R.string.page_edit_beauty_shape_lower,
                R.drawable.edit_tune_icon_face_lower
            ),
            BeautyParamConfigModel(
                106,
                R.string.camera_portrait_mode_beauty_vface,
                R.drawable.edit_tune_icon_face_v,
                isTwoWay = true,
                isVip = false
            ),
            BeautyParamConfigModel(
                105,
                R.string.json_page_edit_face_cheekbones,
                R.drawable.edit_tune_icon_face_cheekbones,
                isTwoWay = true,
                isVip = true,
            ),
            BeautyParamConfigModel(
                107,
                R.string.json_page_edit_face_hairline,
                R.drawable.edit_tune_icon_face_hairline,
                isTwoWay = true,
                isVip = true,
            ),
            BeautyParamConfigModel(
                108,
                R.string.json_page_edit_face_top,
                R.drawable.edit_tune_icon_face_top,
                isTwoWay = true,
                isVip = true,
            ),
            BeautyParamConfigModel(
                104,
                R.string.camera_portrait_mode_beauty_chin,
                R.drawable.edit_tune_icon_face_chin_length,
                isVip = true
            ),
            BeautyParamConfigModel(
                111,
                R.string.camera_portrait_mode_beauty_headtop,
                R.drawable.edit_tune_icon_face_head_top,
                isVip = true
            ),
        ),
        1 to arrayListOf(
            BeautyParamConfigModel(
                200,
                R.string.json_page_edit_nose_size,
                R.drawable.edit_tune_icon_nose_size,
                isTwoWay = false,
            ),
            BeautyParamConfigModel(
                203,
                R.string.page_edit_beauty_shape_narrow,
                R.drawable.edit_tune_icon_nose_narrow,
                isTwoWay = true,
                isVip = true
            ),
            BeautyParamConfigModel(
                201,
                R.string.page_edit_beauty_shape_width,
                R.drawable.edit_tune_icon_nose_width,
                isTwoWay = true,
                isVip = true,
            ),
            BeautyParamConfigModel(
                204,
                R.string.json_page_edit_nose_tip,
                R.drawable.edit_tune_icon_nose_tip,
                isTwoWay = true,
                isVip = true,
            ),
            BeautyParamConfigModel(
                205,
                R.string.json_page_edit_nose_nasion,
                R.drawable.edit_tune_icon_nose_nasion,
                isTwoWay = true,
                isVip = true,
            ),
            BeautyParamConfigModel(
                206,
                R.string.json_page_edit_nose_philtrum,
                R.drawable.edit_tune_icon_nose_philtrum,
                isVip = true
            ),
            BeautyParamConfigModel(
                208,
                R.string.json_page_edit_nose_position,
                R.drawable.edit_tune_icon_nose_position,
                isVip = true
            ),
        ),
        2 to arrayListOf(
            BeautyParamConfigModel(
                300,
                R.string.page_edit_beauty_shape_size,
                R.drawable.edit_tune_icon_custom_size,
                isTwoWay = true
            ),
            BeautyParamConfigModel(
                301,
                R.string.json_page_edit_lips_upper,
                R.drawable.edit_tune_icon_lips_upper,
                isTwoWay = true,
                isVip = true,
            ),
            BeautyParamConfigModel(
                302,
                R.string.json_page_edit_lips_lower,
                R.drawable.edit_tune_icon_lips_lower,
                isTwoWay = true,
                isVip = true,
            ),
            BeautyParamConfigModel(
                303,
                R.string.json_page_edit_lips_height,
                R.drawable.edit_tune_icon_lips_height,
                isTwoWay = true,
                isVip = true
            ),
            BeautyParamConfigModel(
                305,
                R.string.json_page_edit_lips_width,
                R.drawable.edit_tune_icon_lips_width,
                isTwoWay = true,
                isVip = true
            ),
        ),
        3 to arrayListOf(
            BeautyParamConfigModel(
                400,
                R.string.json_page_edit_eyes_size,
                R.drawable.edit_tune_icon_eyes_size,
                isTwoWay = true
            ),
            BeautyParamConfigModel(
                407,
                R.string.page_edit_beauty_shape_pupil,
                R.drawable.edit_tune_icon_eyes_pupil,
                isTwoWay = true,
                isVip = true
            ),
            BeautyParamConfigModel(
                412,
                R.string.json_page_edit_skin_Eyelid,
                R.drawable.edit_tune_icon_eyes_eyelid,
                isTwoWay = true,
                isVip = true
            ),
            BeautyParamConfigModel(
                402,
                R.string.json_page_edit_eyes_angle,
                R.drawable.edit_tune_icon_eyes_angle,
                isTwoWay = true,
                isVip = true
            ),
            BeautyParamConfigModel(
                404,
                R.string.json_page_edit_eyes_width,
                R.drawable.edit_tune_icon_eyes_width,
                isTwoWay = true,
                isVip = true
            ),
            BeautyParamConfigModel(
                405,
                R.string.json_page_edit_eyes_distance,
                R.drawable.edit_tune_icon_eyes_distance,
                isTwoWay = true,
                isVip = true
            ),
            BeautyParamConfigModel(
                401,
                R.string.camera_portrait_mode_beauty_eyeheight,
                R.drawable.edit_tune_icon_eye_height,
                isTwoWay = true,
                isVip = true
            ),
            BeautyParamConfigModel(
                406,
                R.string.camera_portrait_mode_beauty_lowerlids,
                R.drawable.edit_tune_icon_eyes_lower_lids,
                isTwoWay = true,
                isVip = true
            ),
        ),
        4 to arrayListOf(
            BeautyParamConfigModel(
                500,
                R.string.json_page_edit_eyebrows_thick,
                R.drawable.edit_tune_icon_eyebrows_thick,
                isTwoWay = true,
            ),
            BeautyParamConfigModel(
                501,
                R.string.json_page_edit_eyebrows_lift,
                R.drawable.edit_tune_icon_eyebrows_lift,
                isTwoWay = true,
                isVip = true,
            ),
            BeautyParamConfigModel(
                502,
                R.string.json_page_edit_eyebrows_angle,
                R.drawable.edit_tune_icon_eyebrows_angle,
                isTwoWay = true,
                isVip = true,
            ),
            BeautyParamConfigModel(
                504,
                R.string.json_page_edit_eyebrows_length,
                R.drawable.edit_tune_icon_eyebrows_length,
                isTwoWay = true,
                isVip = true,
            ),
            BeautyParamConfigModel(
                505,
                R.string.json_page_edit_eyebrows_distance,
                R.drawable.edit_tune_icon_eyebrows_distance,
                isTwoWay = true,
                isVip = true,
            ),
        )
    )

    /**
     * Thirteen skin entries, all with ids below 100, in written order 0, 14, 5, 3, 2, 7, 22, 6, 9,
     * 11, 18, 20, 1. Ten of them set isVip. Ids 0, 14 and 22 pass no flags, so they take the
     * constructor's defaults. No entry here sets isTwoWay. Ids 5 and 20 appear in no other table
     * in this object.
     */
    val skinItems = arrayListOf(
        BeautyParamConfigModel(
            0,
            R.string.json_page_edit_beauty_custom_even,
            R.drawable.edit_tune_icon_custom_even
        ),
        BeautyParamConfigModel(
            14,
            R.string.json_page_edit_beauty_custom_skin,
            R.drawable.edit_tune_icon_custom_skin
        ),
        BeautyParamConfigModel(
            5,
            R.string.json_page_edit_beauty_custom_acne,
            R.drawable.custom_acne1,
            isVip = true
        ),
        BeautyParamConfigModel(
            3,
            R.string.json_page_edit_beauty_custom_nasolabial,
            R.drawable.custom_nasolabiai,
            isVip = true
        ),
        BeautyParamConfigModel(
            2,
            R.string.json_page_edit_beauty_custom_eyebag,
            R.drawable.custom_eyebag,
            isVip = true
        ),
        BeautyParamConfigModel(
            7,
            R.string.json_page_edit_skin_Matte,
            R.drawable.edit_tune_icon_custom_degreasing,
            isVip = true
        ),
        BeautyParamConfigModel(
            22,
            R.string.camera_portrait_mode_beauty_clear,
            R.drawable.edit_tune_icon_clear
        ),
        BeautyParamConfigModel(
            6,
            R.string.page_edit_beauty_skin_texture,
            R.drawable.edit_tune_icon_custom_texture,
            isVip = true
        ),
        BeautyParamConfigModel(
            9,
            R.string.page_edit_beauty_skin_highlight,
            R.drawable.edit_tune_icon_custom_highlight,
            isVip = true
        ),
        BeautyParamConfigModel(
            11,
            R.string.page_edit_beauty_skin_lips,
            R.drawable.edit_tune_icon_custom_lips,
            isVip = true
        ),
        BeautyParamConfigModel(
            18,
            R.string.page_edit_beauty_skin_brighten,
            R.drawable.edit_tune_icon_custom_brighten,
            isVip = true
        ),
        BeautyParamConfigModel(
            20,
            R.string.page_edit_beauty_skin_whiten,
            R.drawable.edit_tune_icon_custom_whiten,
            isVip = true
        ),
        BeautyParamConfigModel(
            1,
            R.string.camera_portrait_mode_beauty_whiteteeth,
            R.drawable.edit_tune_icon_white_teeth,
            isVip = true
        ),
    )

    /**
     * A one-entry list holding id 700. The same id is built again, as a separate model with a
     * whitecam drawable, inside whitecamSkinItems. Changing one instance does not affect the
     * other.
     */
    val touchUpItems = arrayListOf(
        BeautyParamConfigModel(
            700,
            R.string.page_edit_beauty_skin_touch_up,
            R.drawable.edit_tune_icon_custom_touchu_up,
            isVip = true
        )
    )

    /**
     * A one-entry list holding id 900, flagged isVip. This id appears in no other table here.
     */
    val thickSkinItems = arrayListOf(
        BeautyParamConfigModel(
            900,
            R.string.page_edit_beauty_skin_thick,
            R.drawable.edit_tune_icon_custom_thick,
            isVip = true
        )
    )

    /**
     * Eleven automatic body entries, ordered 801, 802, 800, then 803 through 810, so the list
     * position is not the id minus 800. Id 800 uses the same string and drawable resources as id
     * 600 in category 0 but has its own id. Id 801 is the only entry here without isVip.
     */
    val bodyAutoItems = arrayListOf(
        BeautyParamConfigModel(
            801,
            R.string.edit_body_shaping_function_auto_slimbody,
            R.drawable.edit_tune_icon_body_slim
        ),
        BeautyParamConfigModel(
            802,
            R.string.edit_body_shaping_function_auto_slimwaist,
            R.drawable.edit_tune_icon_body_waist,
            isVip = true
        ),
        BeautyParamConfigModel(
            800,
            R.string.page_edit_beauty_shape_shrink,
            R.drawable.edit_tune_icon_shrink,
            isVip = true
        ),
        BeautyParamConfigModel(
            803,
            R.string.edit_body_shaping_function_auto_enhancechest,
            R.drawable.edit_tune_icon_body_breast,
            isVip = true
        ),
        BeautyParamConfigModel(
            804,
            R.string.edit_body_shaping_function_auto_enhancehips,
            R.drawable.edit_tune_icon_body_chest,
            isVip = true
        ),
        BeautyParamConfigModel(
            805,
            R.string.edit_body_shaping_function_auto_flattenabs,
            R.drawable.edit_tune_icon_body_tummy,
            isVip = true
        ),
        BeautyParamConfigModel(
            806,
            R.string.edit_body_shaping_function_auto_slimarms,
            R.drawable.edit_tune_icon_body_arms,
            isVip = true
        ),
        BeautyParamConfigModel(
            807,
            R.string.edit_body_shaping_function_auto_slimlegs,
            R.drawable.edit_tune_icon_body_slim_legs,
            isVip = true
        ),
        BeautyParamConfigModel(
            808,
            R.string.edit_body_shaping_function_auto_swanneck,
            R.drawable.edit_tune_icon_body_neck,
            isVip = true
        ),
        BeautyParamConfigModel(
            809,
            R.string.edit_body_shaping_function_auto_slimshoulders,
            R.drawable.edit_tune_icon_body_shoulders,
            isVip = true
        ),
        BeautyParamConfigModel(
            810,
            R.string.edit_body_shaping_function_auto_sharpshoulders,
            R.drawable.edit_tune_icon_body_square,
            isVip = true
        ),
    )

    /**
     * Two manual body entries, 890 and 891. Neither passes isTwoWay or isVip, so both flags come
     * from the constructor's defaults.
     */
    val bodyManualItems = arrayListOf(
        BeautyParamConfigModel(
            890,
            R.string.edit_body_shaping_function_manual_slim,
            R.drawable.edit_tune_icon_body_slimbody
        ),
        BeautyParamConfigModel(
            891,
            R.string.edit_body_shaping_function_manual_expansion,
            R.drawable.edit_tune_icon_body_expand
        ),
    )

    /**
     * Twelve entries reusing every category 0 id except 100, in a different order and with
     * whitecam drawables. No entry sets isTwoWay, so all of them take the default instead of the
     * true that ids 101, 102, 105, 106, 107 and 108 carry in category 0. The isVip flags also
     * differ. Id 113 is VIP in category 0 but not here, and id 106 is VIP here but explicitly
     * false in category 0.
     */
    val whitecamFaceItems = arrayListOf(
        BeautyParamConfigModel(
            600,
            R.string.page_edit_beauty_shape_shrink,
            R.drawable.edit_tune_icon_whitecam_face_shrink,
            isVip = true
        ),
        BeautyParamConfigModel(
            102,
            R.string.json_page_edit_beauty_custom_slim,
            R.drawable.edit_tune_icon_whitecam_face_slim
        ),
        BeautyParamConfigModel(
            101,
            R.string.page_edit_beauty_shape_check,
            R.drawable.edit_tune_icon_whitecam_face_check
        ),
        BeautyParamConfigModel(
            107,
            R.string.json_page_edit_face_hairline,
            R.drawable.edit_tune_icon_whitecam_face_hairline,
            isVip = true,
        ),
        BeautyParamConfigModel(
            108,
            R.string.json_page_edit_face_top,
            R.drawable.edit_tune_icon_whitecam_face_top,
            isVip = true,
        ),
        BeautyParamConfigModel(
            111,
            R.string.camera_portrait_mode_beauty_headtop,
            R.drawable.edit_tune_icon_whitecam_face_head_top,
            isVip = true
        ),
        BeautyParamConfigModel(
            103,
            R.string.json_page_edit_beauty_custom_jaw,
            R.drawable.edit_tune_icon_whitecam_face_jaw
        ),
        BeautyParamConfigModel(
            114,
            R.string.page_edit_beauty_shape_lower,
            R.drawable.edit_tune_icon_whitecam_face_lower
        ),
        BeautyParamConfigModel(
            113,
            R.string.camera_portrait_mode_beauty_midface,
            R.drawable.edit_tune_icon_whitecam_face_midface
        ),
        BeautyParamConfigModel(
            106,
            R.string.camera_portrait_mode_beauty_vface,
            R.drawable.edit_tune_icon_whitecam_face_v,
            isVip = true
        ),
        BeautyParamConfigModel(
            104,
            R.string.camera_portrait_mode_beauty_chin,
            R.drawable.edit_tune_icon_whitecam_face_chin_length,
            isVip = true
        ),
        BeautyParamConfigModel(
            105,
            R.string.json_page_edit_face_cheekbones,
            R.drawable.edit_tune_icon_whitecam_face_cheekbones,
            isVip = true,
        ),
    )

    // Items whose switch is off are left out of the list entirely.
    val whitecamSkinItems = ArrayList(listOfNotNull(
        BeautyParamConfigModel(
            0,
            R.string.json_page_edit_beauty_custom_even,
            R.drawable.edit_tune_icon_whitecam_custom_even
        ),
        BeautyParamConfigModel(
            14,
            R.string.json_page_edit_beauty_custom_skin,
            R.drawable.edit_tune_icon_whitecam_custom_skin_color
        ),
        BeautyParamConfigModel(
            23,
            R.string.camera_portrait_mode_beauty_complexion,
            R.drawable.edit_tune_icon_whitecam_complexion,
            isVip = true
        ),
        BeautyParamConfigModel(
            7,
            R.string.json_page_edit_skin_Matte,
            R.drawable.edit_tune_icon_whitecam_matte,
            isVip = true
        ),
        if (VipManager.getInstance().isWhitecamClearEnabled()) {
            // Id 22 is present only if isWhitecamClearEnabled() returned true when the object was
            // initialized. Leaving it out moves every later entry up one index. For example, id 2
            // sits at index 5 with the switch on and at index 4 with it off. Code must therefore
            // find entries by id rather than by a fixed position.
            BeautyParamConfigModel(
                22,
                R.string.camera_portrait_mode_beauty_clear,
                R.drawable.edit_tune_icon_whitecam_clear
            )
        } else null,
        BeautyParamConfigModel(
            2,
            R.string.json_page_edit_beauty_custom_eyebag,
            R.drawable.edit_tune_icon_whitecam_custom_eyebag
        ),
        if (VipManager.getInstance().isWhitecamRetouchEnabled()) {
            // Id 3 depends on isWhitecamRetouchEnabled(), the same switch that decides id 11 in
            // whitecamNoseEyeLipItems, so both lists gain or lose an entry together. The size of
            // this list runs from 10, with both switches on, to 9 with one off, to 8 with both
            // off. For example, with clear on and retouch off, it holds 0, 14, 23, 7, 22, 2, 700,
            // 9, 1.
            BeautyParamConfigModel(
                3,
                R.string.json_page_edit_beauty_custom_nasolabial,
                R.drawable.edit_tune_icon_whitecam_nasolabiai
            )
        } else null,
        BeautyParamConfigModel(
            700,
            R.string.page_edit_beauty_skin_touch_up,
            R.drawable.edit_tune_icon_whitecam_custom_touchu_up,
            isVip = true
        ),
        BeautyParamConfigModel(
            9,
            R.string.page_edit_beauty_skin_highlight,
            R.drawable.edit_tune_icon_whitecam_custom_highlight,
            isVip = true
        ),
        BeautyParamConfigModel(
            1,
            R.string.camera_portrait_mode_beauty_whiteteeth,
            R.drawable.edit_tune_icon_whitecam_white_teeth
        ),
    ))

    /**
     * Mixes nose ids (203, 201, 204, 206), eye ids (407, 412, 406, 401, 400), lip ids (300, 303)
     * and the skin ids 18 and 11 into one list. It holds 13 entries when the retouch switch was on
     * at initialization and 12 when it was off. Id 400 here uses the
     * camera_portrait_mode_beauty_eye_size string, not the one used for id 400 under category key
     * 3.
     */
    val whitecamNoseEyeLipItems = ArrayList(listOfNotNull(
        BeautyParamConfigModel(
            203,
            R.string.page_edit_beauty_shape_narrow,
            R.drawable.edit_tune_icon_whitecam_nose_narrow,
            isVip = true
        ),
        BeautyParamConfigModel(
            201,
            R.string.page_edit_beauty_shape_width,
            R.drawable.edit_tune_icon_whitecam_nose_width
        ),
        BeautyParamConfigModel(
            204,
            R.string.json_page_edit_nose_tip,
            R.drawable.edit_tune_icon_whitecam_nose_tip
        ),
        BeautyParamConfigModel(
            206,
            R.string.json_page_edit_nose_philtrum,
            R.drawable.edit_tune_icon_whitecam_nose_philtrum,
            isVip = true
        ),
        BeautyParamConfigModel(
            407,
            R.string.page_edit_beauty_shape_pupil,
            R.drawable.edit_tune_icon_whitecam_eyes_pupil
        ),
        BeautyParamConfigModel(
            412,
            R.string.json_page_edit_skin_Eyelid,
            R.drawable.edit_tune_icon_whitecam_eyes_eyelid,
            isVip = true
        ),
        BeautyParamConfigModel(
            406,
            R.string.camera_portrait_mode_beauty_lowerlids,
            R.drawable.edit_tune_icon_whitecam_eyes_lower_lids,
            isVip = true
        ),
        BeautyParamConfigModel(
            18,
            R.string.page_edit_beauty_skin_brighten,
            R.drawable.edit_tune_icon_whitecam_custom_brighten
        ),
        BeautyParamConfigModel(
            401,
            R.string.camera_portrait_mode_beauty_eyeheight,
            R.drawable.edit_tune_icon_whitecam_eye_height
        ),
        BeautyParamConfigModel(
            400,
            R.string.camera_portrait_mode_beauty_eye_size,
            R.drawable.edit_tune_icon_whitecam_eyes_size
        ),
        BeautyParamConfigModel(
            300,
            R.string.page_edit_beauty_shape_size,
            R.drawable.edit_tune_icon_whitecam_lips_size
        ),
        BeautyParamConfigModel(
            303,
            R.string.json_page_edit_lips_height,
            R.drawable.edit_tune_icon_whitecam_lips_height,
            isVip = true
        ),
        if (VipManager.getInstance().isWhitecamRetouchEnabled()) {
            // Id 11 is the last element, so dropping it when the retouch switch is off shortens
            // the list without shifting the index of any earlier entry. It is also the only
            // whitecam lips model, and it has no isVip flag, unlike id 11 in skinItems.
            BeautyParamConfigModel(
                11,
                R.string.page_edit_beauty_skin_lips,
                R.drawable.edit_tune_icon_whitecam_custom_lips
            )
        } else null,
    ))
}
