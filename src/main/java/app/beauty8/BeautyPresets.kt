/*
 * Defines the fixed beauty catalog for the DSLR camera panel: three category lists of parameter
 * models, a preset list built from them, and three float-weight tables keyed by item id.
 * Everything is built once, in declaration order, on first access to the object, so presetList
 * sees the category lists as they stand at that point. Two of the lists add one item only if
 * VipManager reports beauty as unlocked at that moment. Every key in the weight tables is one of
 * the integer ids passed first to the item models.
 */
package app.beauty8

import app.tune.beauty.BeautyParamConfigModel
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyParamsState
import vip.VipManager

object BeautyPresets {
    val TYPE_NONE = 0
    val LEVEL_NONE = 0
    val OFFSET_ZERO = 0
    val TYPE_PRESET = 1
    val TYPE_SOFT = 2
    val MODE_ONE = 1
    val MODE_TWO = 2
    val MODE_THREE = 3
    val NO_SELECTION = -1
    val TYPE_SINGLE = 1
    val TYPE_DOUBLE = 2
    val TYPE_TRIPLE = 3

    // The names the panel, its adapter and its state read: list item types (presets, the
    // divider, single params), the four category ids, and the empty selections.
    val typeMultiple = TYPE_PRESET
    val typeSoft = TYPE_SOFT
    val typeNoneValue = TYPE_NONE
    /**
     * typeNone takes LEVEL_NONE rather than TYPE_NONE; both are 0, as are typeNoneValue and
     * levelNone.
     */
    val typeNone = LEVEL_NONE
    /**
     * The category ids 1 to 3 reuse the values of the item types, so typeSingle equals
     * typeMultiple and typeDouble equals typeSoft; a value alone does not say which kind it is.
     */
    val typeSingle = MODE_ONE
    val typeDouble = MODE_TWO
    val typePreset = MODE_THREE
    val levelNone = LEVEL_NONE
    val noSelection = NO_SELECTION

    /**
     * The first argument is the item id; only some items pass the later positional arguments, and
     * the rest take the constructor's defaults.
     */
    val SHAPE_ITEMS = arrayListOf(
        BeautyParamConfigModel(
            600,
            R.string.page_edit_beauty_shape_shrink,
            R.drawable.edit_tune_icon_shrink,
            false,
            0f,
            false,
            true
        ),
        BeautyParamConfigModel(
            102, R.string.json_page_edit_beauty_custom_slim, R.drawable.edit_tune_icon_face_slim,
            false,
            0f,
            true
        ),
        BeautyParamConfigModel(
            103,
            R.string.json_page_edit_beauty_custom_jaw,
            R.drawable.edit_tune_icon_custom_jaw
        ),
        BeautyParamConfigModel(
            114,
            R.string.page_edit_beauty_shape_lower,
            R.drawable.edit_tune_icon_face_lower
        )
    )

    val SKIN_ITEMS = arrayListOf<BeautyParamConfigModel>().apply {
        add(

            BeautyParamConfigModel(
                0,
                R.string.json_page_edit_beauty_custom_even,
                R.drawable.edit_tune_icon_custom_even
            )
        )
        add(
            BeautyParamConfigModel(
                14,
                R.string.json_page_edit_beauty_custom_skin,
                R.drawable.edit_tune_icon_custom_skin
            )
        )
        // isBeautyUnlocked is read only once, during object initialization, so this list keeps or
        // lacks the id 3 item for the rest of the process even if the unlock state changes later.
        if (VipManager.getInstance().isBeautyUnlocked) {
            add(
                BeautyParamConfigModel(
                    3,
                    R.string.json_page_edit_beauty_custom_nasolabial,
                    R.drawable.edit_tune_icon_custom_nasolabiai
                )

            )
        }
        add(
            BeautyParamConfigModel(
                700, R.string.page_edit_beauty_skin_touch_up,
                R.drawable.edit_tune_icon_custom_touchu_up, false, 0f, false, true
            )
        )
    }

    val NOSE_EYE_ITEMS = arrayListOf<BeautyParamConfigModel>().apply {
        add(
            BeautyParamConfigModel(
                203,
                R.string.page_edit_beauty_shape_narrow,
                R.drawable.edit_tune_icon_nose_narrow,
                false,
                0f,
                true,
                true
            )
        )
        add(
            BeautyParamConfigModel(
                201,
                R.string.page_edit_beauty_shape_width,
                R.drawable.edit_tune_icon_nose_width,
                false,
                0f,
                true
            )
        )
        add(
            BeautyParamConfigModel(
                407,
                R.string.page_edit_beauty_shape_pupil,
                R.drawable.edit_tune_icon_eyes_pupil,
                false,
                0f,
                true
            )
        )

        add(
            BeautyParamConfigModel(
                412,
                R.string.json_page_edit_skin_Eyelid, R.drawable.edit_tune_icon_eyes_eyelid,
                false,
                0f,
                true
            )
        )

        // Same one-time check as in SKIN_ITEMS, here for the id 11 item.
        if (VipManager.getInstance().isBeautyUnlocked) {
            add(
                BeautyParamConfigModel(
                    11,
                    R.string.page_edit_beauty_skin_lips,
                    R.drawable.edit_tune_icon_custom_lips,
                )
            )
        }
        add(
            BeautyParamConfigModel(
                18,
                R.string.page_edit_beauty_skin_brighten,
                R.drawable.edit_tune_icon_custom_brighten
            )
        )
    }

    val PRESET_NATURE =
        DSLRBeautyParamsState(
            TYPE_SINGLE,
            BeautyParamConfigModel(
                1,
                R.string.camera_dslr_mode_beauty_preset_nature,
                R.drawable.edit_tune_icon_dslr_nature
            )
        )

    private val PRESET_SOFTGLOW =
        DSLRBeautyParamsState(
            TYPE_SINGLE,
            BeautyParamConfigModel(
                2,
                R.string.camera_dslr_mode_beauty_preset_softglow,
                R.drawable.edit_tune_icon_dslr_softglow
            )
        )

    /**
     * This one instance, id -100 with TYPE_DOUBLE, is added to presetList three times, once before
     * each category block.
     */
    private val PRESET_SCULPT =
        DSLRBeautyParamsState(
            TYPE_DOUBLE,
            BeautyParamConfigModel(
                -100,
                R.string.camera_dslr_mode_beauty_preset_sculptPro,
                R.drawable.edit_tune_icon_dslr_sculptpro
            )
        )

    /**
     * These return the same mutable lists, not copies; changes made through them do not reach
     * presetList, which was filled at initialization.
     */
    val shapeItems get() = SHAPE_ITEMS
    val skinItems get() = SKIN_ITEMS
    val noseEyeItems get() = NOSE_EYE_ITEMS

    /**
     * Order: ids 1, 2 and 3, then PRESET_SCULPT before each of the skin, shape and nose-eye blocks
     * in turn. When unlocked that gives 3 + 1 + 4 + 1 + 4 + 1 + 6 = 20 entries; when locked, 3 + 1
     * + 3 + 1 + 4 + 1 + 5 = 18.
     */
    val presetList = arrayListOf<DSLRBeautyParamsState>().apply {
        add(PRESET_NATURE)
        add(PRESET_SOFTGLOW)
        // A third TYPE_SINGLE preset with id 3, sharing PRESET_SCULPT's text and icon but not its
        // id or type.
        add(
            DSLRBeautyParamsState(
                TYPE_SINGLE,
                BeautyParamConfigModel(
                    3,
                    R.string.camera_dslr_mode_beauty_preset_sculptPro,
                    R.drawable.edit_tune_icon_dslr_sculptpro
                )
            )
        )
        add(PRESET_SCULPT)
        // Each item is wrapped as TYPE_NONE around the result of copy(), not around the category
        // list's own model.
        SKIN_ITEMS.forEach {
            add(DSLRBeautyParamsState(TYPE_NONE, it.copy()))
        }
        add(PRESET_SCULPT)
        SHAPE_ITEMS.forEach {
            add(DSLRBeautyParamsState(TYPE_NONE, it.copy()))
        }
        add(PRESET_SCULPT)
        NOSE_EYE_ITEMS.forEach {
            add(DSLRBeautyParamsState(TYPE_NONE, it.copy()))
        }
    }

    /**
     * Maps item id to weight; get returns null for ids that are not listed, such as 600, 700 or
     * 203, which appear in none of the three maps. This map has 6 entries, the alternative map 11
     * and NOSE_WEIGHTS 7.
     */
    val SKIN_WEIGHTS = hashMapOf<Int, Float>().apply {
        put(0, 0.3f)
        put(14, 0.2f)
        put(3, 0.2f)
        put(102, 0.15f)
        put(201, 0.2f)
        put(407, 0.1f)
    }

    val SKIN_WEIGHTS_ALT = hashMapOf<Int, Float>().apply {
        put(0, 0.3f)
        put(14, 0.2f)
        put(3, 0.3f)
        put(102, 0.2f)
        put(103, 0.1f)
        // The only negative weight in the three maps.
        put(114, -0.15f)
        put(201, 0.3f)
        put(407, 0.2f)
        put(412, 0.2f)
        put(11, 0.3f)
        put(18, 0.2f)
    }

    val NOSE_WEIGHTS = hashMapOf<Int, Float>().apply {
        put(0, 0.3f)
        put(14, 0.15f)
        put(3, 0.2f)
        put(102, 0.2f)
        put(201, 0.35f)
        put(407, 0.2f)
        put(412, 0.15f)
    }
}
