/*
 * Binds the second user-letter dialog layout: a ConstraintLayout root with a close ImageView, an
 * inner letter ConstraintLayout and title and content text views. inflate inflates without
 * attaching, adds the root to the parent only on request, then calls bind. bind looks up the four
 * children in a fixed order and stops at the first one missing.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageAlbumUserLetter2DialogViewBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final ImageView btnClose;

  public final ConstraintLayout letterLayout;

  public final AppUIRegularTextView tvContent;

  public final AppUIRegularTextView tvTitle;

  private PageAlbumUserLetter2DialogViewBinding(ConstraintLayout rootView,
      ImageView btnClose, ConstraintLayout letterLayout,
      AppUIRegularTextView tvContent, AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.letterLayout = letterLayout;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageAlbumUserLetter2DialogViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageAlbumUserLetter2DialogViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.accordion.pro.camera.R while most ids come from
    // com.prilaren.hpe.R; each id must match the one in the inflated layout.
    View root = inflater.inflate(
        com.accordion.pro.camera.R.layout.page_album_user_letter_2_dialog_view, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException, so that
    // pairing must not be passed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageAlbumUserLetter2DialogViewBinding bind(View rootView) {
    int id;
    // The break exits this labeled block, so code after it runs only when a lookup returned null;
    // the successful path returns from inside the block.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // If both btn_close and letter_layout were absent, the break at the first check fires, and
      // the message names only btn_close.
      id = com.accordion.pro.camera.R.id.letter_layout;
      ConstraintLayout letterLayout = ViewBindings.findChildViewById(rootView, id);
      if (letterLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppUIRegularTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUIRegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a root of any other type
      // throws ClassCastException here.
      return new PageAlbumUserLetter2DialogViewBinding((ConstraintLayout) rootView, btnClose,
          letterLayout, tvContent, tvTitle);
    }
    // getResourceName gives the id in package:type/entry form, which is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if NullChecks.throwNullPointer returns; bind, and both inflate overloads
    // through it, then hand back null.
    return null;
  }
}
