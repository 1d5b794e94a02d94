/*
 * Wraps the bottom-menu layout in a view binding: inflate builds the view tree from a layout
 * resource and hands its root to bind. bind looks up thirty-nine required child views by id and
 * keeps them, with the root, in public final fields. It checks the children one at a time in a
 * fixed order and stops at the first one that is absent, so a binding object exists only once
 * every child has been found. Callers either inflate fresh views or call bind on a tree already
 * inflated from the same layout. They then reach widgets through the fields and the root through
 * getRoot.
 */
package com.weltetec.depthEditor.databinding;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentElvoLiaBottomMenuBinding implements ViewBinding {
    /**
     * The layout's root, kept private and exposed only through getRoot; it is the same view bind
     * received, cast to ConstraintLayout.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    /**
     * Every child field is public and final and is set once by the private constructor from views
     * bind has already found non-null, so code holding a binding can use them without null checks.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout clBlurIcon;
    public final androidx.constraintlayout.widget.ConstraintLayout clBlurTab;
    public final androidx.constraintlayout.widget.ConstraintLayout clBottomPanel;
    public final androidx.constraintlayout.widget.ConstraintLayout clColorIcon;
    public final androidx.constraintlayout.widget.ConstraintLayout clColorTab;
    public final androidx.constraintlayout.widget.ConstraintLayout clNavPanel;
    public final androidx.constraintlayout.widget.ConstraintLayout clPreset1;
    public final androidx.constraintlayout.widget.ConstraintLayout clPreset2;
    public final androidx.constraintlayout.widget.ConstraintLayout clPreset3;
    public final androidx.constraintlayout.widget.ConstraintLayout clSecondLevelBottomPanel;
    public final androidx.constraintlayout.widget.ConstraintLayout clSkinIcon;
    public final androidx.constraintlayout.widget.ConstraintLayout clSkinTab;
    public final android.widget.ImageView ivBlur;
    public final android.widget.ImageView ivCancel;
    public final android.widget.ImageView ivColor;
    public final android.widget.ImageView ivDone;
    public final android.widget.ImageView ivPresetEditIcon1;
    public final android.widget.ImageView ivPresetEditIcon2;
    public final android.widget.ImageView ivPresetEditIcon3;
    public final android.widget.ImageView ivPresetFace01;
    public final android.widget.ImageView ivPresetFace02;
    public final android.widget.ImageView ivPresetFace03;
    public final android.widget.ImageView ivSkin;
    public final android.widget.LinearLayout llAiText;
    public final com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.bottomMenuFragment.ScrollOperateView sv;
    public final com.prilaren.aecommon.text.AppUILightTextView tvBlur;
    public final com.prilaren.aecommon.text.AppUILightTextView tvBottomTitle;
    public final com.prilaren.aecommon.text.AppUILightTextView tvColor;
    public final com.prilaren.aecommon.text.AppUILightTextView tvDebugSize;
    public final com.prilaren.aecommon.text.AppUILightTextView tvPreset1;
    public final com.prilaren.aecommon.text.AppUILightTextView tvPreset2;
    public final com.prilaren.aecommon.text.AppUILightTextView tvPreset3;
    public final com.prilaren.aecommon.text.AppUILightTextView tvProgress;
    public final com.prilaren.aecommon.text.AppUILightTextView tvReset;
    public final com.prilaren.aecommon.text.AppUILightTextView tvSkin;
    /**
     * These last four fields are plain Views because bind stores the result of findChildViewById
     * for them without a cast, so the layout may use any view class for these ids.
     */
    public final android.view.View vLine;
    public final android.view.View vMask1;
    public final android.view.View vMask2;
    public final android.view.View vMask3;

    /**
     * Takes the root plus each child in field order. Many arguments share a type, so swapping two
     * here or in the call inside bind would still compile but wire the wrong views. Being private,
     * it is reached only through bind.
     */
    private FragmentElvoLiaBottomMenuBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.constraintlayout.widget.ConstraintLayout clBlurIcon, androidx.constraintlayout.widget.ConstraintLayout clBlurTab, androidx.constraintlayout.widget.ConstraintLayout clBottomPanel, androidx.constraintlayout.widget.ConstraintLayout clColorIcon, androidx.constraintlayout.widget.ConstraintLayout clColorTab, androidx.constraintlayout.widget.ConstraintLayout clNavPanel, androidx.constraintlayout.widget.ConstraintLayout clPreset1, androidx.constraintlayout.widget.ConstraintLayout clPreset2, androidx.constraintlayout.widget.ConstraintLayout clPreset3, androidx.constraintlayout.widget.ConstraintLayout clSecondLevelBottomPanel, androidx.constraintlayout.widget.ConstraintLayout clSkinIcon, androidx.constraintlayout.widget.ConstraintLayout clSkinTab, android.widget.ImageView ivBlur, android.widget.ImageView ivCancel, android.widget.ImageView ivColor, android.widget.ImageView ivDone, android.widget.ImageView ivPresetEditIcon1, android.widget.ImageView ivPresetEditIcon2, android.widget.ImageView ivPresetEditIcon3, android.widget.ImageView ivPresetFace01, android.widget.ImageView ivPresetFace02, android.widget.ImageView ivPresetFace03, android.widget.ImageView ivSkin, android.widget.LinearLayout llAiText, com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.bottomMenuFragment.ScrollOperateView sv, com.prilaren.aecommon.text.AppUILightTextView tvBlur, com.prilaren.aecommon.text.AppUILightTextView tvBottomTitle, com.prilaren.aecommon.text.AppUILightTextView tvColor, com.prilaren.aecommon.text.AppUILightTextView tvDebugSize, com.prilaren.aecommon.text.AppUILightTextView tvPreset1, com.prilaren.aecommon.text.AppUILightTextView tvPreset2, com.prilaren.aecommon.text.AppUILightTextView tvPreset3, com.prilaren.aecommon.text.AppUILightTextView tvProgress, com.prilaren.aecommon.text.AppUILightTextView tvReset, com.prilaren.aecommon.text.AppUILightTextView tvSkin, android.view.View vLine, android.view.View vMask1, android.view.View vMask2, android.view.View vMask3) {
        this.rootView = rootView;
        this.clBlurIcon = clBlurIcon;
        this.clBlurTab = clBlurTab;
        this.clBottomPanel = clBottomPanel;
        this.clColorIcon = clColorIcon;
        this.clColorTab = clColorTab;
        this.clNavPanel = clNavPanel;
        this.clPreset1 = clPreset1;
        this.clPreset2 = clPreset2;
        this.clPreset3 = clPreset3;
        this.clSecondLevelBottomPanel = clSecondLevelBottomPanel;
        this.clSkinIcon = clSkinIcon;
        this.clSkinTab = clSkinTab;
        this.ivBlur = ivBlur;
        this.ivCancel = ivCancel;
        this.ivColor = ivColor;
        this.ivDone = ivDone;
        this.ivPresetEditIcon1 = ivPresetEditIcon1;
        this.ivPresetEditIcon2 = ivPresetEditIcon2;
        this.ivPresetEditIcon3 = ivPresetEditIcon3;
        this.ivPresetFace01 = ivPresetFace01;
        this.ivPresetFace02 = ivPresetFace02;
        this.ivPresetFace03 = ivPresetFace03;
        this.ivSkin = ivSkin;
        this.llAiText = llAiText;
        this.sv = sv;
        this.tvBlur = tvBlur;
        this.tvBottomTitle = tvBottomTitle;
        this.tvColor = tvColor;
        this.tvDebugSize = tvDebugSize;
        this.tvPreset1 = tvPreset1;
        this.tvPreset2 = tvPreset2;
        this.tvPreset3 = tvPreset3;
        this.tvProgress = tvProgress;
        this.tvReset = tvReset;
        this.tvSkin = tvSkin;
        this.vLine = vLine;
        this.vMask1 = vMask1;
        this.vMask2 = vMask2;
        this.vMask3 = vMask3;
    }

    /**
     * Narrows the ViewBinding return type, so callers get the ConstraintLayout root without
     * casting.
     */
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root receives no layout parameters from a container and the
     * caller must add it to one themselves.
     */
    public static FragmentElvoLiaBottomMenuBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so that the inflater returns the layout's own root rather
     * than parent, which is what bind needs, while a non-null parent still supplies layout
     * parameters for that root. When attachToParent is true the root is added afterwards, so
     * parent must then be non-null or addView throws a NullPointerException.
     */
    public static FragmentElvoLiaBottomMenuBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.fragment_magic_enhance_bottom_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a required view is missing the root has already been
        // attached to parent when the failure is reported.
        return bind(root);
    }

    /**
     * Resolves each required child by id below rootView (ViewBindings.findChildViewById skips
     * rootView itself) and casts it to its field type. rootView must be the root of this layout
     * and a ConstraintLayout. A view that has the right id but another class makes the cast throw
     * ClassCastException instead of taking the missing-view path.
     */
    public static FragmentElvoLiaBottomMenuBinding bind(android.view.View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        // The labeled block is an early exit: each null lookup breaks out to the error path after
        // it, and only falling through to the end builds the binding. Lookups run in field order,
        // so only the first missing view is reported; for example, if both cl_blur_icon and
        // iv_done are absent, the message names cl_blur_icon because it is looked up first.
        missingId: {
            // Every lookup follows one pattern: set id, find, cast, break on null. A new required
            // view needs this step, a field and a constructor argument in the matching position.
            id = R.id.cl_blur_icon;
            androidx.constraintlayout.widget.ConstraintLayout clBlurIcon = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBlurIcon == null) {
                break missingId;
            }

            id = R.id.cl_blur_tab;
            androidx.constraintlayout.widget.ConstraintLayout clBlurTab = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBlurTab == null) {
                break missingId;
            }

            id = R.id.cl_bottom_panel;
            androidx.constraintlayout.widget.ConstraintLayout clBottomPanel = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBottomPanel == null) {
                break missingId;
            }

            id = R.id.cl_color_icon;
            androidx.constraintlayout.widget.ConstraintLayout clColorIcon = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clColorIcon == null) {
                break missingId;
            }

            id = R.id.cl_color_tab;
            androidx.constraintlayout.widget.ConstraintLayout clColorTab = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clColorTab == null) {
                break missingId;
            }

            id = R.id.cl_nav_panel;
            androidx.constraintlayout.widget.ConstraintLayout clNavPanel = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clNavPanel == null) {
                break missingId;
            }

            // The preset ids come in numbered sets of containers, edit icons, face images, texts
            // and masks, and each member of each set is required.
            id = R.id.cl_preset_1;
            androidx.constraintlayout.widget.ConstraintLayout clPreset1 = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clPreset1 == null) {
                break missingId;
            }

            id = R.id.cl_preset_2;
            androidx.constraintlayout.widget.ConstraintLayout clPreset2 = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clPreset2 == null) {
                break missingId;
            }

            id = R.id.cl_preset_3;
            androidx.constraintlayout.widget.ConstraintLayout clPreset3 = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clPreset3 == null) {
                break missingId;
            }

            // There are no optional views here, so a layout variant lacking any one of these ids,
            // this panel included, cannot be bound at all.
            id = R.id.cl_second_level_bottom_panel;
            androidx.constraintlayout.widget.ConstraintLayout clSecondLevelBottomPanel = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clSecondLevelBottomPanel == null) {
                break missingId;
            }

            id = R.id.cl_skin_icon;
            androidx.constraintlayout.widget.ConstraintLayout clSkinIcon = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clSkinIcon == null) {
                break missingId;
            }

            id = R.id.cl_skin_tab;
            androidx.constraintlayout.widget.ConstraintLayout clSkinTab = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clSkinTab == null) {
                break missingId;
            }

            // The image lookups start here. A layout that declares one of these ids on a view that
            // is not an ImageView fails at the cast, not at the null check.
            id = R.id.iv_blur;
            android.widget.ImageView ivBlur = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBlur == null) {
                break missingId;
            }

            id = R.id.iv_cancel;
            android.widget.ImageView ivCancel = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.iv_color;
            android.widget.ImageView ivColor = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivColor == null) {
                break missingId;
            }

            id = R.id.iv_done;
            android.widget.ImageView ivDone = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDone == null) {
                break missingId;
            }

            id = R.id.iv_preset_edit_icon_1;
            android.widget.ImageView ivPresetEditIcon1 = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPresetEditIcon1 == null) {
                break missingId;
            }

            id = R.id.iv_preset_edit_icon_2;
            android.widget.ImageView ivPresetEditIcon2 = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPresetEditIcon2 == null) {
                break missingId;
            }

            // This id is spelled iv_preset_edit_icon3, without the underscore the first two
            // edit-icon ids use, so the layout's id must keep this exact spelling to be found.
            id = R.id.iv_preset_edit_icon3;
            android.widget.ImageView ivPresetEditIcon3 = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPresetEditIcon3 == null) {
                break missingId;
            }

            id = R.id.iv_preset_face01;
            android.widget.ImageView ivPresetFace01 = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPresetFace01 == null) {
                break missingId;
            }

            id = R.id.iv_preset_face02;
            android.widget.ImageView ivPresetFace02 = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPresetFace02 == null) {
                break missingId;
            }

            id = R.id.iv_preset_face03;
            android.widget.ImageView ivPresetFace03 = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPresetFace03 == null) {
                break missingId;
            }

            id = R.id.iv_skin;
            android.widget.ImageView ivSkin = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSkin == null) {
                break missingId;
            }

            id = R.id.ll_ai_text;
            android.widget.LinearLayout llAiText = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llAiText == null) {
                break missingId;
            }

            // Cast to the custom scroll view type, so the layout must create that class or a
            // subclass for the id sv.
            id = R.id.sv;
            com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.bottomMenuFragment.ScrollOperateView sv = (com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.bottomMenuFragment.ScrollOperateView) ViewBindings.findChildViewById(rootView, id);
            if (sv == null) {
                break missingId;
            }

            // Each text lookup casts to AppUILightTextView, so a plain TextView under one of these
            // ids would throw at the cast.
            id = R.id.tv_blur;
            com.prilaren.aecommon.text.AppUILightTextView tvBlur = (com.prilaren.aecommon.text.AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBlur == null) {
                break missingId;
            }

            // The top-menu binding also uses tv_bottom_title. Each bind searches only beneath its
            // own root, so the shared id does not make the two lookups collide.
            id = R.id.tv_bottom_title;
            com.prilaren.aecommon.text.AppUILightTextView tvBottomTitle = (com.prilaren.aecommon.text.AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBottomTitle == null) {
                break missingId;
            }

            id = R.id.tv_color;
            com.prilaren.aecommon.text.AppUILightTextView tvColor = (com.prilaren.aecommon.text.AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvColor == null) {
                break missingId;
            }

            // This view is required like the others: a layout without tv_debug_size makes bind
            // stop here.
            id = R.id.tv_debug_size;
            com.prilaren.aecommon.text.AppUILightTextView tvDebugSize = (com.prilaren.aecommon.text.AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDebugSize == null) {
                break missingId;
            }

            id = R.id.tv_preset_1;
            com.prilaren.aecommon.text.AppUILightTextView tvPreset1 = (com.prilaren.aecommon.text.AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPreset1 == null) {
                break missingId;
            }

            id = R.id.tv_preset_2;
            com.prilaren.aecommon.text.AppUILightTextView tvPreset2 = (com.prilaren.aecommon.text.AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPreset2 == null) {
                break missingId;
            }

            id = R.id.tv_preset_3;
            com.prilaren.aecommon.text.AppUILightTextView tvPreset3 = (com.prilaren.aecommon.text.AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPreset3 == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            com.prilaren.aecommon.text.AppUILightTextView tvProgress = (com.prilaren.aecommon.text.AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            com.prilaren.aecommon.text.AppUILightTextView tvReset = (com.prilaren.aecommon.text.AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            id = R.id.tv_skin;
            com.prilaren.aecommon.text.AppUILightTextView tvSkin = (com.prilaren.aecommon.text.AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSkin == null) {
                break missingId;
            }

            // These four lookups take findChildViewById's result as a plain View with no cast, so
            // only presence is checked and they cannot throw ClassCastException.
            id = R.id.v_line;
            android.view.View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.v_mask_1;
            android.view.View vMask1 = ViewBindings.findChildViewById(rootView, id);
            if (vMask1 == null) {
                break missingId;
            }

            id = R.id.v_mask_2;
            android.view.View vMask2 = ViewBindings.findChildViewById(rootView, id);
            if (vMask2 == null) {
                break missingId;
            }

            id = R.id.v_mask_3;
            android.view.View vMask3 = ViewBindings.findChildViewById(rootView, id);
            if (vMask3 == null) {
                break missingId;
            }

            // Reached only when all thirty-nine lookups returned non-null. The root is cast last,
            // so a root that is not a ConstraintLayout is detected only after every child has been
            // found.
            return new FragmentElvoLiaBottomMenuBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, clBlurIcon, clBlurTab, clBottomPanel, clColorIcon, clColorTab, clNavPanel, clPreset1, clPreset2, clPreset3, clSecondLevelBottomPanel, clSkinIcon, clSkinTab, ivBlur, ivCancel, ivColor, ivDone, ivPresetEditIcon1, ivPresetEditIcon2, ivPresetEditIcon3, ivPresetFace01, ivPresetFace02, ivPresetFace03, ivSkin, llAiText, sv, tvBlur, tvBottomTitle, tvColor, tvDebugSize, tvPreset1, tvPreset2, tvPreset3, tvProgress, tvReset, tvSkin, vLine, vMask1, vMask2, vMask3);
        }
        // Any break lands here with id still holding the failed lookup. getResourceName turns it
        // into the full package:type/entry name used in the message.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Runs only if the call above returns, so bind yields either a complete binding or null,
        // never one with some views missing.
        return null;
    }
}
