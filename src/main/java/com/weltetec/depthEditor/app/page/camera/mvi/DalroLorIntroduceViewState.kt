package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.DalroLorBean

/**
 *    Desc: DSLR 镜头介绍
 */
data class DalroLorIntroduceViewState(
    var show: Boolean = false,

    var dataList: List<DalroLorBean> = arrayListOf(),
    var pagePosition: Int = 0,

    )
