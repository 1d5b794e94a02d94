/*
 * Binds the lens list-item layout. Either inflate overload inflates the layout resource and passes
 * the result to bind, which looks up eleven child views by id and wraps them with the root in one
 * object. The lookups run in the declared order, and id always holds the id of the view being
 * checked. When one is absent, control leaves the labeled block with that id, and its resource
 * name goes into the error message. A binding is only built when every lookup succeeds, so each
 * public field refers to a view found under the root.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemEditBottomLensListInfoBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivIconDownload;

    public final ImageView ivIconDownloading;

    public final ImageView ivLensIcon;

    public final ImageView ivLensThumb;

    public final ImageView ivVipLens;

    public final RelativeLayout rlCustomLogo;

    public final RelativeLayout rlExternalLens;

    public final RelativeLayout rlInternalLens;

    public final RelativeLayout topContainer;

    public final AppUILightTextView tvLensName;

    public final ImageView vNewTag;

    /**
     * Private, so bind is the only way to get an instance; it passes each view exactly as found.
     */
    private RecycleItemEditBottomLensListInfoBinding(RelativeLayout rootView,
            ImageView ivIconDownload, ImageView ivIconDownloading,
            ImageView ivLensIcon, ImageView ivLensThumb,
            ImageView ivVipLens, RelativeLayout rlCustomLogo,
            RelativeLayout rlExternalLens, RelativeLayout rlInternalLens,
            RelativeLayout topContainer, AppUILightTextView tvLensName,
            ImageView vNewTag) {
        this.rootView = rootView;
        this.ivIconDownload = ivIconDownload;
        this.ivIconDownloading = ivIconDownloading;
        this.ivLensIcon = ivLensIcon;
        this.ivLensThumb = ivLensThumb;
        this.ivVipLens = ivVipLens;
        this.rlCustomLogo = rlCustomLogo;
        this.rlExternalLens = rlExternalLens;
        this.rlInternalLens = rlInternalLens;
        this.topContainer = topContainer;
        this.tvLensName = tvLensName;
        this.vNewTag = vNewTag;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has nothing to derive the root's layout parameters from, and
     * nothing is attached.
     */
    public static RecycleItemEditBottomLensListInfoBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes false for attaching; when attachToParent is true the root is added
     * with addView afterwards, which needs a non-null parent.
     */
    public static RecycleItemEditBottomLensListInfoBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycle_item_edit_bottom_lens_list_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecycleItemEditBottomLensListInfoBinding bind(View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // Example: if the first four icons resolve but iv_vip_lens does not, id is
        // R.id.iv_vip_lens at the break, and the six views after it are not searched.
        missingId: {
            id = R.id.iv_icon_download;
            ImageView ivIconDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIconDownload == null) {
                break missingId;
            }

            id = R.id.iv_icon_downloading;
            ImageView ivIconDownloading = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIconDownloading == null) {
                break missingId;
            }

            id = R.id.iv_lens_icon;
            ImageView ivLensIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLensIcon == null) {
                break missingId;
            }

            id = R.id.iv_lens_thumb;
            ImageView ivLensThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLensThumb == null) {
                break missingId;
            }

            id = R.id.iv_vip_lens;
            ImageView ivVipLens = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVipLens == null) {
                break missingId;
            }

            id = R.id.rl_custom_logo;
            RelativeLayout rlCustomLogo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlCustomLogo == null) {
                break missingId;
            }

            id = R.id.rl_external_lens;
            RelativeLayout rlExternalLens = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlExternalLens == null) {
                break missingId;
            }

            id = R.id.rl_internal_lens;
            RelativeLayout rlInternalLens = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlInternalLens == null) {
                break missingId;
            }

            id = R.id.top_container;
            RelativeLayout topContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            id = R.id.tv_lens_name;
            // The casts assume each id maps to a view of the listed type; a view of another type
            // fails at the cast rather than through the missing-id message.
            AppUILightTextView tvLensName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLensName == null) {
                break missingId;
            }

            id = R.id.v_new_tag;
            ImageView vNewTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vNewTag == null) {
                break missingId;
            }

            // The root itself is cast to RelativeLayout, so bind only accepts a root of that type,
            // and no id is checked for the root.
            return new RecycleItemEditBottomLensListInfoBinding((RelativeLayout) rootView,
                    ivIconDownload, ivIconDownloading, ivLensIcon, ivLensThumb, ivVipLens,
                    rlCustomLogo, rlExternalLens, rlInternalLens, topContainer, tvLensName,
                    vNewTag);
        }
        // id is the last one assigned before the break, so the name is that of the first child not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Only reached if the helper call above returns normally.
        return null;
    }
}
