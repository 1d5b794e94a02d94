/*
 * Holds one saved editing preset: a type flag, an id, a name, a thumbnail, a version and a
 * RenderModel of edit values. New beans get a random UUID and a fresh RenderModel. The copy
 * constructor copies the fields but points at the same RenderModel object as the source, so edits
 * made through either bean show in both. setRenderModel never swaps that object; it copies values
 * into it and then strips a set of tune settings.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.projectEditSettingView.bean;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneSelneTroModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneRenvoVoModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo;

import java.util.UUID;

public class RecipeBean {
    /**
     * Values for the type field; the no-argument constructor uses TYPE_DEF.
     */
    public static final int TYPE_DEF = 0;
    public static final int TYPE_TUNE = 1;

    private int type;
    private String id;
    private String recipeName;
    private RenderModel renderModel;
    private String thumbnail;
    private int version;

    public RecipeBean() {
        this(TYPE_DEF);
    }

    public RecipeBean(int type) {
        this.type = type;
        // A fresh random UUID string, so two beans built this way never share an id unless setId
        // or the copy constructor sets one.
        this.id = UUID.randomUUID().toString();
        // 初始化默认编辑数值
        this.renderModel = new RenderModel();
    }

    public RecipeBean(RecipeBean recipeBean) {
        this.id = recipeBean.id;
        // Reference assignment, not a copy: both beans now hold one RenderModel.
        this.renderModel = recipeBean.renderModel;
        this.type = recipeBean.type;
        this.thumbnail = recipeBean.thumbnail;
        this.recipeName = recipeBean.recipeName;
        this.version = recipeBean.version;
    }

    public String getId() {
        return id;
    }

    public String getRecipeName() {
        return recipeName;
    }

    public RenderModel getRenderModel() {
        return renderModel;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRecipeName(String recipeName) {
        this.recipeName = recipeName;
    }

    /**
     * Copies the incoming values into the model this bean already owns, so code holding that model
     * keeps seeing current values. It then turns off HDR, AI denoise and AI retouch, returns the
     * TuneRenvoVoModel and TuneSelneTroModel to a new instance's values, and empties every
     * ValvoVelInfo's record list. The preset therefore never carries those settings over from the
     * source model.
     */
    public void setRenderModel(RenderModel renderModel) {
        this.renderModel.copyValueFrom(renderModel);
        this.renderModel.getTuneModel().getWelveRioModel().setHdrUsed(false);
        this.renderModel.getTuneModel().setAiDenoiseUsed(false);
        // Copying from a new instance resets the values while keeping the same child object in
        // place.
        this.renderModel.getTuneModel().getTuneRenvoVoModel().copyValueFrom(new TuneRenvoVoModel());
        this.renderModel.getTuneModel().getTuneSelneTroModel().copyValueFrom(new TuneSelneTroModel());
        this.renderModel.getTuneModel().setAiRetouchEnabled(false);
        for (ValvoVelInfo valvoVelInfo : this.renderModel.getTuneModel().getValvoVelModel().getValvoVelInfoList()) {
            valvoVelInfo.getLanvaVoModel().getLanvaVoRecordModelList().clear();
        }
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
