/*
 * Maps numeric reshape ids to ReshapeType values, filled once when the object is first used. The
 * ids are grouped by hundreds after their enum names: 1–4 shape, 100s face, 200s nose, 300s lips,
 * 400s eyes and 500s eyebrows. getReshapeType never returns null; any id not put here falls back
 * to RESHAPE_TYPE_SHAPE.
 */
package app.reshape2

import app.bezier.ReshapeType

object ReshapeTypeMap {

    /**
     * Only written in the init block, so after construction it is only read.
     */
    private val typeMap: HashMap<Int, ReshapeType> = HashMap()

    /**
     * Order of the puts does not matter for a HashMap; what matters is that each id appears once,
     * since a second put for the same id would replace the first.
     */
    init {
        // The shape group starts at 1, so id 0 is unmapped and resolves to RESHAPE_TYPE_SHAPE.
        typeMap[1] = ReshapeType.RESHAPE_TYPE_SHAPE_NATURAL
        typeMap[2] = ReshapeType.RESHAPE_TYPE_SHAPE_OVAL
        typeMap[3] = ReshapeType.RESHAPE_TYPE_SHAPE_RECTANGLE
        typeMap[4] = ReshapeType.RESHAPE_TYPE_SHAPE_JAWLINE

        typeMap[100] = ReshapeType.RESHAPE_TYPE_FACE_SHAVE
        typeMap[101] = ReshapeType.RESHAPE_TYPE_FACE_JAWBONE
        typeMap[102] = ReshapeType.RESHAPE_TYPE_FACE_SLIM
        typeMap[103] = ReshapeType.RESHAPE_TYPE_FACE_NARROW
        typeMap[104] = ReshapeType.RESHAPE_TYPE_FACE_CHIN
        typeMap[105] = ReshapeType.RESHAPE_TYPE_FACE_CHEEKBONE
        typeMap[106] = ReshapeType.RESHAPE_TYPE_FACE_V
        typeMap[107] = ReshapeType.RESHAPE_TYPE_FACE_HAIRLINE
        typeMap[109] = ReshapeType.RESHAPE_TYPE_FACE_TEMPLE
        typeMap[110] = ReshapeType.RESHAPE_TYPE_FACE_SHARP
        typeMap[111] = ReshapeType.RESHAPE_TYPE_FACE_TOP
        // Put after 111, but lookup by key is unaffected; the face group covers 100 to 111 without
        // gaps.
        typeMap[108] = ReshapeType.RESHAPE_TYPE_FACE_FOREHEAD

        // The nose group runs 200 to 208 with no gaps.
        typeMap[200] = ReshapeType.RESHAPE_TYPE_NOSE_SIZE
        typeMap[201] = ReshapeType.RESHAPE_TYPE_NOSE_WIDTH
        typeMap[202] = ReshapeType.RESHAPE_TYPE_NOSE_BRIDGE
        typeMap[203] = ReshapeType.RESHAPE_TYPE_NOSE_WIDE
        typeMap[204] = ReshapeType.RESHAPE_TYPE_NOSE_TIP
        typeMap[205] = ReshapeType.RESHAPE_TYPE_NOSE_NASION
        typeMap[206] = ReshapeType.RESHAPE_TYPE_NOSE_PHILTRUM
        typeMap[207] = ReshapeType.RESHAPE_TYPE_NOSE_LENGTH
        typeMap[208] = ReshapeType.RESHAPE_TYPE_NOSE_POSITION

        typeMap[300] = ReshapeType.RESHAPE_TYPE_LIPS_SIZE
        typeMap[301] = ReshapeType.RESHAPE_TYPE_LIPS_UPPER
        typeMap[302] = ReshapeType.RESHAPE_TYPE_LIPS_LOWER
        typeMap[303] = ReshapeType.RESHAPE_TYPE_LIPS_HEIGHT
        typeMap[304] = ReshapeType.RESHAPE_TYPE_LIPS_SMILE
        typeMap[305] = ReshapeType.RESHAPE_TYPE_LIPS_WIDTH

        // The eye group runs 400 to 412 with no gaps.
        typeMap[400] = ReshapeType.RESHAPE_TYPE_EYE_ENLARGE
        typeMap[401] = ReshapeType.RESHAPE_TYPE_EYE_HEIGHT
        typeMap[402] = ReshapeType.RESHAPE_TYPE_EYE_ANGLE
        typeMap[403] = ReshapeType.RESHAPE_TYPE_EYE_RISE
        typeMap[404] = ReshapeType.RESHAPE_TYPE_EYE_WIDTH
        typeMap[405] = ReshapeType.RESHAPE_TYPE_EYE_DISTANCE
        typeMap[406] = ReshapeType.RESHAPE_TYPE_EYE_DROP
        typeMap[407] = ReshapeType.RESHAPE_TYPE_EYE_PUPIL
        typeMap[408] = ReshapeType.RESHAPE_TYPE_EYE_INNER
        typeMap[409] = ReshapeType.RESHAPE_TYPE_EYE_OUTER
        typeMap[410] = ReshapeType.RESHAPE_TYPE_EYE_POSITION
        typeMap[411] = ReshapeType.RESHAPE_TYPE_EYE_SMILEY
        typeMap[412] = ReshapeType.RESHAPE_TYPE_EYE_MUSCLE

        typeMap[500] = ReshapeType.RESHAPE_TYPE_EYEBROW_THICK
        typeMap[501] = ReshapeType.RESHAPE_TYPE_EYEBROW_LIFT
        typeMap[502] = ReshapeType.RESHAPE_TYPE_EYEBROW_TILT
        typeMap[503] = ReshapeType.RESHAPE_TYPE_EYEBROW_SHAPE
        typeMap[504] = ReshapeType.RESHAPE_TYPE_EYEBROW_LENGTH
        typeMap[505] = ReshapeType.RESHAPE_TYPE_EYEBROW_DISTANCE
        typeMap[506] = ReshapeType.RESHAPE_TYPE_EYEBROW_RAISE

        // These three continue the face range after 111, so the face ids run 100 to 114; a new
        // face id must start at 115.
        typeMap[112] = ReshapeType.RESHAPE_TYPE_UPPER_FACE
        typeMap[113] = ReshapeType.RESHAPE_TYPE_MIDDLE_FACE
        typeMap[114] = ReshapeType.RESHAPE_TYPE_LOWER_FACE
    }

    /**
     * For example, 203 gives RESHAPE_TYPE_NOSE_WIDE, while 115 or 600 finds no entry and gives
     * RESHAPE_TYPE_SHAPE.
     */
    fun getReshapeType(id: Int): ReshapeType {
        return typeMap[id] ?: ReshapeType.RESHAPE_TYPE_SHAPE
    }
}
