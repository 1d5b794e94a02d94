/*
 * Defines string key constants for beauty and face-shape settings; the JvmName annotation makes
 * Java callers reach them as static fields of CameraBeautyConfigurationKt.
 */
@file:JvmName("CameraBeautyConfigurationKt")

package com.weltetec.depthEditor.app.page.camera.model

const val BEAUTY_SMOOTH = "smooth"
const val BEAUTY_SKIN = "skin"
const val BEAUTY_ACNE = "acne"
const val BEAUTY_HIGHLIGHT = "highlight"
const val BEAUTY_STEREO_BROW = "stereo_brow"
const val SHAPE_FACE_SLIM = "face_slim"
const val SHAPE_FACE_LOWER = "face_lower"
const val SHAPE_HEAD_SHRINK = "head_shrink"
const val SHAPE_NOSE_NARROW = "nose_narrow"
const val BEAUTY__LUT = "lut"
const val BEAUTY_FACE_PLUMP = "face_plump"
