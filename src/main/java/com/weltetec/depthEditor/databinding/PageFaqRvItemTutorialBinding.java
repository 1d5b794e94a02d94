/*
 * Binds the page_faq_rv_item_tutorial layout, a question-and-answer entry with three image views,
 * three inner ConstraintLayouts and two text views, all held as final fields beside the root
 * ConstraintLayout. Both inflate overloads inflate the layout, optionally attach it to a parent,
 * and then call bind. bind looks up all eight children in a fixed order, and any one of them
 * missing stops the lookup. The first missing id is then reported through
 * NullChecks.throwNullPointer, so a binding is built only when the whole item is present.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageFaqRvItemTutorialBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivAnswer;

  public final ImageView ivQuestion;

  public final ImageView ivShowAnswer;

  public final ConstraintLayout layoutTutorialAnswer;

  public final ConstraintLayout qaContainer;

  public final ConstraintLayout titleShowAnswer;

  public final TextView tvTutorialAnswer;

  public final TextView tvTutorialTitle;

  private PageFaqRvItemTutorialBinding(ConstraintLayout rootView,
      ImageView ivAnswer, ImageView ivQuestion,
      ImageView ivShowAnswer, ConstraintLayout layoutTutorialAnswer,
      ConstraintLayout qaContainer, ConstraintLayout titleShowAnswer,
      TextView tvTutorialAnswer, TextView tvTutorialTitle) {
    this.rootView = rootView;
    this.ivAnswer = ivAnswer;
    this.ivQuestion = ivQuestion;
    this.ivShowAnswer = ivShowAnswer;
    this.layoutTutorialAnswer = layoutTutorialAnswer;
    this.qaContainer = qaContainer;
    this.titleShowAnswer = titleShowAnswer;
    this.tvTutorialAnswer = tvTutorialAnswer;
    this.tvTutorialTitle = tvTutorialTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageFaqRvItemTutorialBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout params and unattached. When this
    // view is used inside a scrolling list, the three-argument overload with the list's parent and
    // false is the form that supplies those params.
    return inflate(inflater, null, false);
  }

  public static PageFaqRvItemTutorialBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false ensures root is the item's own view, which bind casts to
    // ConstraintLayout. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.page_faq_rv_item_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageFaqRvItemTutorialBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // findChildViewById searches below rootView, not rootView itself, so none of these eight ids
      // may belong to the root.
      id = R.id.iv_answer;
      ImageView ivAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswer == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.iv_show_answer;
      ImageView ivShowAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivShowAnswer == null) {
        break missingId;
      }

      // layoutTutorialAnswer, qaContainer and titleShowAnswer are ConstraintLayouts found below
      // the root. They are separate from rootView, which holds the outer item.
      id = R.id.layout_tutorial_answer;
      ConstraintLayout layoutTutorialAnswer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTutorialAnswer == null) {
        break missingId;
      }

      id = R.id.qa_container;
      ConstraintLayout qaContainer = ViewBindings.findChildViewById(rootView, id);
      if (qaContainer == null) {
        break missingId;
      }

      id = R.id.title_show_answer;
      ConstraintLayout titleShowAnswer = ViewBindings.findChildViewById(rootView, id);
      if (titleShowAnswer == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_answer;
      TextView tvTutorialAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialAnswer == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_title;
      TextView tvTutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialTitle == null) {
        break missingId;
      }

      // The constructor argument order must match its parameter list. Several parameters share a
      // type (three ImageViews, three ConstraintLayouts, two TextViews), so a swapped pair would
      // still compile but bind the wrong views.
      return new PageFaqRvItemTutorialBinding((ConstraintLayout) rootView, ivAnswer, ivQuestion,
          ivShowAnswer, layoutTutorialAnswer, qaContainer, titleShowAnswer, tvTutorialAnswer,
          tvTutorialTitle);
    }
    // id holds the lookup that broke out of the block. If iv_answer is found but iv_question is
    // not, the message names iv_question and the remaining six ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Callers get null only if throwNullPointer returns without throwing.
    return null;
  }
}
