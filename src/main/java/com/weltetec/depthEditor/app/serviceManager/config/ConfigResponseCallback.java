/*
 * Handles the downloaded text of one ConfigLoader's file. It first obtains AppConfigVersion, then
 * on the loader's local executor checks that the JSON parses, writes it under a directory named by
 * the config version, bumps the shared success counter and runs onSuccess. onFinish runs when the
 * counter reaches configVersion, and remoteLoading is cleared on every path.
 */
package com.weltetec.depthEditor.app.serviceManager.config;

import com.alibaba.fastjson.JSON;
import com.weltetec.depthEditor.app.serviceManager.config.bean.AppConfigVersion;

import app.util2.FileUtils2;
import app.util2.LogUtils;

import app.context2.AppContextHolder;

import httperror.RequestError;

import network.AudioSourceFactory;

public class ConfigResponseCallback implements AudioSourceFactory.Callback<String> {

    private final ConfigLoader outer;
    private final Runnable onSuccess;
    private final Runnable onFinish;

    public ConfigResponseCallback(ConfigLoader configLoader, Runnable onSuccess, Runnable onFinish) {
        this.outer = configLoader;
        this.onSuccess = onSuccess;
        this.onFinish = onFinish;
    }

    @Override
    public void onResponse(String json) {
        // The version names the target directory, so saving waits for it; after a failed version
        // load it is 0.
        AppConfigVersionManager.getInstance().requestConfig(new ResultCallback<AppConfigVersion>() {
            @Override
            public void onResult(AppConfigVersion result) {
                // Running on the loader's local executor orders the write with that loader's local
                // reads.
                outer.localExecutor.execute(() -> {
                    try {
                        if (outer.singleObject) {
                            // The parsed result is discarded; a parse error skips saving, counting
                            // and both runnables.
                            JSON.parseObject(json, ConfigLoader.getType(outer));
                        } else {
                            JSON.parseArray(json, ConfigLoader.getType(outer));
                        }
                        // Example: version 3 and file config.json are written to the files
                        // directory under 3/config.json.
                        FileUtils2.writeText(json, AppContextHolder.application.getFilesDir() + "/" + result.version + "/" + outer.getFileName());

                        // 记录当前下载完成的配置个数
                        AppConfigVersionManager.getInstance().onConfigLoaded();

                        LogUtils.logVerbose("配置下载", "onResponse:getLoadConfigSuccessCount " +
                                AppConfigVersionManager.getInstance().getLoadSuccessCount().get());

                        LogUtils.logVerbose("配置下载", "onResponse:name " + outer.getFileName());

                        // 配置单个下载成功的回调
                        if (onSuccess != null) {
                            onSuccess.run();
                        }

                        // 只有所有配置下载完成才会执行
                        if (AppConfigVersionManager.getInstance().getLoadSuccessCount().get() ==
                                AppConfigVersionManager.getInstance().getConfigVersion()) {
                            if (onFinish != null) {
                                onFinish.run();
                            }
                        }
                        outer.remoteLoading = false;
                    } catch (Exception e) {
                        outer.remoteLoading = false;
                    }
                });
            }
        });
    }

    @Override
    public void onFailure(RequestError e) {
        // A failed request only clears the flag, so a later startOnlineSync can retry.
        outer.remoteLoading = false;
    }
}
