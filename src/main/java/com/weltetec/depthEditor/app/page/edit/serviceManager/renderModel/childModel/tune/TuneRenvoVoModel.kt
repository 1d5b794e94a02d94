/*
 * Records whether ultra HD and portrait HD modes were used, with copy, default-check and equality
 * helpers built only on these two flags.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune

class TuneRenvoVoModel(
    var ultraHDModeUsed: Boolean = false,
    var portraitHDModeUsed: Boolean = false,
) {

    fun copy(): TuneRenvoVoModel {
        val renvoVoModel = TuneRenvoVoModel()
        renvoVoModel.copyValueFrom(this)
        return renvoVoModel
    }

    /**
     * A null source is ignored and leaves both flags unchanged.
     */
    fun copyValueFrom(ano: TuneRenvoVoModel?) {
        if (ano == null) {
            return
        }
        this.ultraHDModeUsed = ano.ultraHDModeUsed
        this.portraitHDModeUsed = ano.portraitHDModeUsed
    }


    fun isDefaultValue(): Boolean {
        return !ultraHDModeUsed && !portraitHDModeUsed
    }

    /**
     * A null model never counts as the same.
     */
    fun isTheSameAsAno(ano: TuneRenvoVoModel?): Boolean {
        if (ano == null) {
            return false
        }
        return ultraHDModeUsed == ano.ultraHDModeUsed
                && portraitHDModeUsed == ano.portraitHDModeUsed
    }


}
