/*
 * Shows the HSL tuning parameters as a row of round color swatches. Each bound row paints the
 * item's color as an oval background. It marks the row selected when the item equals the
 * controller's current tab. An unselected row whose value differs from its default gets a ring in
 * a darker shade of its color. A tap passes the item to the controller's selectTab, and binding
 * does nothing until setController has supplied a TuneHslMenu.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.weltetec.depthEditor.databinding.RecycleItemEditBottomTuneHslParamItemBinding;

import java.util.ArrayList;
import java.util.Objects;

import app.ui.adapter.GenericListAdapter;

import app.shader.DensityUtil;

import color.HsvColorConverter;

public class TuneHslParamsAdapter extends GenericListAdapter<_2ndLMenuTuneHSLParamsTabConfigModel> {
    /**
     * Scratch HSV buffer reused by every holder's bind, so drawing a ring allocates no array; each
     * ring bind overwrites it completely.
     */
    public float[] hsvValues = new float[3];

    // controller
    public TuneHslMenu controller;

    /**
     * Starts with an empty list; rows appear only once the base adapter's items are filled.
     */
    public TuneHslParamsAdapter() {
        super(new ArrayList<>());
    }

    public void setController(TuneHslMenu controller) {
        this.controller = controller;
    }

    @Override
    public void onBindViewHolder(@NonNull GenericListAdapter<_2ndLMenuTuneHSLParamsTabConfigModel>.GenericViewHolder holder, int position) {
        // onCreateViewHolder always returns a ParamViewHolder, so this dispatches to its bind with
        // the item at that position.
        holder.bind(position, items.get(position));
    }

    @NonNull
    @Override
    public GenericListAdapter<_2ndLMenuTuneHSLParamsTabConfigModel>.GenericViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecycleItemEditBottomTuneHslParamItemBinding binding = RecycleItemEditBottomTuneHslParamItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new ParamViewHolder(binding);
    }

    public class ParamViewHolder extends GenericListAdapter<_2ndLMenuTuneHSLParamsTabConfigModel>.GenericViewHolder {
        public RecycleItemEditBottomTuneHslParamItemBinding binding;

        public ParamViewHolder(@NonNull RecycleItemEditBottomTuneHslParamItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position, _2ndLMenuTuneHSLParamsTabConfigModel item) {
            // Without a controller there is no selection or default state to compare against, so
            // the recycled row keeps whatever it last showed.
            if (controller == null) {
                return;
            }

            if (item != null) {
                ShapeDrawable shapeDrawable = new ShapeDrawable();
                shapeDrawable.setShape(new OvalShape());

                shapeDrawable.getPaint().setColor(item.color);

                binding.ivParamIcon.setBackground(shapeDrawable);
            }

            // Objects.equals means a null current tab leaves every non-null item unselected.
            boolean itemSelected = Objects.equals(controller.currentTab, item);
            boolean isDefaultParams = controller.isDefaultParam(item.paramKey, item.color);
            if (itemSelected) {
                binding.rlParam.setSelected(true);
                binding.ivUsed.setVisibility(View.GONE);
            } else {
                binding.rlParam.setSelected(false);

                // The ring appears only on rows that are both unselected and changed from their
                // default; a selected row hides it even when changed.
                if (!isDefaultParams) {
                    binding.ivUsed.setVisibility(View.VISIBLE);

                    GradientDrawable outerDrawable = new GradientDrawable();
                    outerDrawable.setShape(GradientDrawable.OVAL);

                    HsvColorConverter.colorToHsv(item.color, hsvValues);
                    // Halving the V channel darkens the color and keeps hue and saturation; a
                    // value of 0.8 becomes 0.4.
                    hsvValues[2] *= 0.5f;
                    @ColorInt
                    final int darkerColor = HsvColorConverter.hsvToColor(hsvValues);

                    // The 2 dp stroke width is converted to pixels so the ring is the same
                    // physical thickness on any screen density.
                    outerDrawable.setStroke(DensityUtil.dp2px(2.0f), darkerColor);
                    binding.ivUsed.setImageDrawable(outerDrawable);
                } else {
                    binding.ivUsed.setVisibility(View.GONE);
                }
            }

            // The listener is reset on every bind, so a recycled view always reports the item it
            // currently shows.
            itemView.setOnClickListener(v -> onItemClick(item, v));
        }

        public final void onItemClick(_2ndLMenuTuneHSLParamsTabConfigModel item, View v) {
            if (controller != null) {
                controller.selectTab(item);
            }
        }
    }
}
